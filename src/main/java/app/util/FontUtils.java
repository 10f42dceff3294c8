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

    public static Typeface typefaceFor(boolean read) {
        return read ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
    }

    public static int getThemeColor(int colorRes) {
        return ContextCompat.getColor(OxMail.getInstance(), colorRes);
    }
}
