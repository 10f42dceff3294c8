package app.analytics;

/**
 * Posted when a search is sent: the query text and the number of spaces in it. The tracker only
 * reports the query's length and the space count.
 */
public class SendSearchEvent {
    final String query;
    final int whitespaces;

    public SendSearchEvent(String query, int whitespaces) {
        this.query = query;
        this.whitespaces = whitespaces;
    }

    public String getQuery() {
        return query;
    }

    public int getWhitespaces() {
        return whitespaces;
    }
}
