/*
 * Base class with character search helpers for TitleCaser: indexOfMatch returns the first index
 * from a start position whose character satisfies a CharMatcher, and the matcher constants cover
 * letters or digits and the '@' sign.
 */
package app.text.title;

public class TextScanner {

    protected int indexOfMatch(String text, int start, CharMatcher match) {
        if (text == null) {
            return -1;
        }
        // A start at or past the end of the text returns -1, while a negative start makes charAt
        // throw StringIndexOutOfBoundsException.
        for (int i=start; i<text.length(); ++i) {
            char c = text.charAt(i);
            if (match.matches(c)) {
                return i;
            }
        }
        return -1;
    }

    protected char toUpperAt(String text, int index) {
        return Character.toUpperCase(text.charAt(index));
    }


    protected interface CharMatcher {

        CharMatcher ALPHANUMERIC = new CharMatcher() {
            @Override
            public boolean matches(char ch) {
                return Character.isAlphabetic(ch) || Character.isDigit(ch);
            }
        };

        CharMatcher AT_SIGN = new CharMatcher() {
            @Override
            public boolean matches(char ch) {
                return ch == '@';
            }
        };

        boolean matches(char ch);
    }

}
