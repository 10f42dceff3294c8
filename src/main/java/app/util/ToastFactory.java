package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Creates toasts; injected so that callers can be given another factory.
 */
public class ToastFactory {

    public Toast makeToast(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }

    public Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
