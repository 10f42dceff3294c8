/*
 * Static helpers that hash one or two strings with 128-bit Murmur3. Each part is encoded in the
 * platform default charset, and the first eight bytes of the digest are returned as a long.
 */
package app.ids;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.charset.Charset;

public class StableHashes {

    private static final HashFunction hashFunction = Hashing.murmur3_128();

    public StableHashes() {
    }

    private static long hashAll(String... components) {
        Hasher hasher = hashFunction.newHasher();
        for (String component : components) {
            // Null parts are skipped, so hashPair(null, "a") equals hashText("a"). Parts are fed
            // back to back with no separator, so ("ab", "c") and ("a", "bc") give the same value.
            if (component == null) {
                continue;
            }
            hasher.putString(component, Charset.defaultCharset());
        }
        return hasher.hash().asLong();
    }

    public static long hashKey(String keyName) {
        return hashAll(keyName);
    }

    public static long hashText(String text) {
        return hashAll(text);
    }

    public static long hashPair(String first, String second) {
        return hashAll(first, second);
    }
}
