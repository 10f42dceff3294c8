/*
 * Implements the DateFormatter formats with DateUtils.formatDateTime, each method choosing only a
 * flag set and using the stored Context for locale-aware output.
 */
package app.date;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * A date formatter implementation that relies on Android specific utilities.
 */
public class AndroidDateFormatter extends DateFormatter {

    final Context context;

    public AndroidDateFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String formatDateAndTime(long date) {
        // These flags give an abbreviated month and the day with the year suppressed, and no time
        // flag is set.
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    @Override
    public String formatDateOnly(long date) {
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    @Override
    public String formatShortDate(long date) {
        // The only format here that shows both the date with year and the time of day.
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    @Override
    public String formatTimeOnly(long date) {
        return DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_TIME);
    }
}
