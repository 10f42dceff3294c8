package app.date;

import l.c.a.t.j_2;

public abstract class DateFormatter {

    public String formatInCurrentZone(long timestamp) {
        l.c.a.b_2 joda = new l.c.a.b_2(timestamp);
        return j_2.c().e(joda);
    }

    public String formatInUtc(long timestamp) {
        l.c.a.b_2 joda = new l.c.a.b_2(timestamp);
        return j_2.a().e(joda);
    }

    /**
     * Convert the timestamp into a displayable string, choosing the format
     * by comparing the timestamp with the current date.
     *
     * @param timestamp timestamp to render
     * @return textual representation of the timestamp
     */
    public String formatRelative(long timestamp) {
        l.c.a.q.a_2 now = l.c.a.b_2.u().A();
        l.c.a.b_2 date = new l.c.a.b_2(timestamp);
        // The checks run in order, so a timestamp that passes the first one never reaches the
        // comparison of k() values.
        if (date.i(now)) {
            return formatTimeOnly(timestamp);
        } else if (date.k() == now.k()) {
            return formatDateAndTime(timestamp);
        } else {
            return formatDateOnly(timestamp);
        }
    }

    /**
     * @return the elapsed time in hours since start of the epoch.
     */
    public long elapsedHours(long epochMilliseconds) {
        // Integer division truncates toward zero. For example, 7,199,999 ms gives 1, and -1 ms
        // gives 0, not -1.
        return (epochMilliseconds / 1000 / 60 / 60);
    }

    public abstract String formatDateAndTime(long timestamp);

    public abstract String formatDateOnly(long timestamp);

    public abstract String formatShortDate(long timestamp);

    public abstract String formatTimeOnly(long timestamp);
}
