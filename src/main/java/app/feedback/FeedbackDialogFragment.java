/*
 * Dialog fragment that builds a new FeedbackComposer from the hosting activity each time
 * onCreateDialog runs and returns the dialog it creates.
 */
package app.feedback;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class FeedbackDialogFragment extends DialogFragment {

    public FeedbackDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Context context = getActivity();
        FeedbackComposer composer = new FeedbackComposer(context);
        return composer.createDialog();
    }
}
