package app.contacts;

import com.google.common.primitives.Longs;

import java.nio.charset.Charset;

public class ContactKeyCodec {

    /**
     * ISO-8859-1 maps each byte to one char, so the bytes survive the round trip.
     */
    private static final Charset charset = Charset.forName("ISO-8859-1");

    public String encodeId(long contactId) {
        byte[] bytes = Longs.toByteArray(contactId);
        return new String("a://" + new String(bytes, charset));
    }

    public long decodeId(String contactKey) {
        // skip the "a://" prefix
        return Longs.fromByteArray(contactKey.substring(4).getBytes(charset));
    }
}
