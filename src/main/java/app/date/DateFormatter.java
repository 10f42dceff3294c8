package app.date;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.ISODateTimeFormat;

public abstract class DateFormatter {

    public String formatInCurrentZone(long timestamp) {
        DateTime joda = new DateTime(timestamp);
        return ISODateTimeFormat.dateTime().print(joda);
    }

    public String formatInUtc(long timestamp) {
        DateTime joda = new DateTime(timestamp);
        return ISODateTimeFormat.dateTime().withZoneUTC().print(joda);
    }

    /**
     * Convert the timestamp into a displayable string, choosing the format
     * by comparing the timestamp with the current date.
     *
     * @param timestamp timestamp to render
     * @return textual representation of the timestamp
     */
    public String formatRelative(long timestamp) {
        AbstractDateTime now = DateTime.now().withTimeAtStartOfDay();
        DateTime date = new DateTime(timestamp);
        // The checks run in order, so a timestamp that passes the first one never reaches the
        // comparison of getYear() values.
        if (date.isAfter(now)) {
            return formatTimeOnly(timestamp);
        } else if (date.getYear() == now.getYear()) {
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
