package app.util;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.bravolio.mail.application.OxMail;

/**
 * Typeface and colour of list texts: unread items are bold.
 */
public final class FontUtils {

    private FontUtils() {
    }

    /** Every caller passes the item's unread state (the rows' setSubject/setDate/setSender). */
    public static Typeface typefaceFor(boolean unread) {
        return unread ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    public static int getThemeColor(int colorRes) {
        return ContextCompat.getColor(OxMail.getInstance(), colorRes);
    }
}
