package app.util;

/**
 * Escapes search terms for SQL LIKE patterns that declare ESCAPE '\'.
 */
public final class EscapeUtils {

    private EscapeUtils() {
    }

    /**
     * "50%_a\b" gives "50\%\_a\\b".
     */
    public static String escapeLikePattern(String term) {
        return term.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
