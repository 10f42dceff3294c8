/*
 * Builds up to two upper-case initials from a text with TextScanner's searches, writing them into
 * the caller's StringBuffer; the second initial is dropped when it falls at or after an '@'.
 */
package app.text.title;

public class TitleCaser extends TextScanner {

    private static String EMPTY = "";

    private interface WordBreak extends CharMatcher {

        /**
         * Any character that is not a letter or digit ends a word, so whitespace, '.', '-' and '@'
         * all count as separators.
         */
        WordBreak SEPARATOR = new WordBreak() {
            @Override
            public boolean matches( char ch ) {
                return ! ALPHANUMERIC.matches( ch );
            }
        };
    }

    public String capitalize( StringBuffer sb, String text )
    {
        // Null, empty, or text with no letter or digit returns the empty string and leaves sb
        // untouched; otherwise sb's previous contents are overwritten.
        int word = indexOfMatch(text, 0, CharMatcher.ALPHANUMERIC);
        if (word == -1) {
            return EMPTY;
        } else {
            // initial of the first word
            Character first = toUpperAt( text, word);
            sb.setLength(1);
            sb.setCharAt(0, first);

            // initial of the second word, if there is one and it comes before any '@'
            int end = indexOfMatch(text, word, WordBreak.SEPARATOR);
            if (end != -1) {
                int at = indexOfMatch(text, word, CharMatcher.AT_SIGN);
                int second = indexOfMatch(text, end, CharMatcher.ALPHANUMERIC);
                if (second != -1) {
                    if (at == -1 || second < at) {
                        sb.setLength(2);
                        sb.setCharAt(1, toUpperAt( text, second));
                    }
                }
            }
            return sb.toString();
        }
    }
}
