package app.text;

/**
 * Prepares an HTML mail body for sending: characters outside the Basic Multilingual Plane
 * (emoji and other surrogate pairs) become numeric character references, so backends that
 * store only 3-byte UTF-8 keep them.
 */
public final class TextEncoder {

    private TextEncoder() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)) {
                out.append("&#").append(cp).append(';');
            } else {
                out.append((char) cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
