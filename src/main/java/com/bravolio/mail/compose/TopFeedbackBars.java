/*
 * Builds top-of-screen TSnackbar feedback bars with a left icon, a background colour and a close
 * button. makeBar and makeBarWithText share buildBar for the icon, background and message styling,
 * then set the message and call styleCloseAction. The error helpers fix the background to
 * bg_feedback_error and the icon to ic_attention, and the short variants also fix the duration to
 * LENGTH_SHORT. Callers get the bar back and must show it themselves.
 */
package com.bravolio.mail.compose;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bravolio.mobile.oxmail.R;

public class TopFeedbackBars {

    /**
     * Every colour and integer below is read through this view's context resources.
     */
    protected static Resources resourcesOf(View view) {
        return view.getContext().getResources();
    }

    public static TSnackbar makeBar(View view, int backgroundColor, int textResource, int messageTextResource, int duration) {
        Resources resources = resourcesOf(view);
        TSnackbar snackbar = buildBar(view, backgroundColor, textResource, resources, duration);
        // The message is set after buildBar, because buildBar creates the bar with an empty
        // string.
        snackbar.setText(messageTextResource);
        styleCloseAction(snackbar, resources);
        return snackbar;
    }

    public static TSnackbar makeBarWithText(View view, int backgroundColor, int textResource, String message, int duration) {
        Resources resources = resourcesOf(view);
        TSnackbar snackbar = buildBar(view, backgroundColor, textResource, resources, duration);
        snackbar.setText(message);
        styleCloseAction(snackbar, resources);
        return snackbar;
    }

    public static TSnackbar makeError(View view, int messageTextResource, int duration) {
        return makeBar(view, R.color.bg_feedback_error, R.drawable.ic_attention, messageTextResource, duration);
    }

    public static TSnackbar makeErrorWithText(View view, String messageText, int duration) {
        return makeBarWithText(view, R.color.bg_feedback_error, R.drawable.ic_attention, messageText, duration);
    }

    public static TSnackbar makeErrorShort(View view, int messageTextResource) {
        return makeError(view, messageTextResource, TSnackbar.LENGTH_SHORT);
    }

    public static TSnackbar makeErrorTextShort(View view, String messageText) {
        return makeErrorWithText(view, messageText, TSnackbar.LENGTH_SHORT);
    }

    /**
     * Turns snackbar's action into a close button that dismisses the snackbar.
     * @param snackbar the snackbar to style.
     * @param resources the resources to retrieve the text color from.
     */
    protected static void styleCloseAction(TSnackbar snackbar, Resources resources) {
        TextView textView = snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_action);
        textView.setVisibility(View.VISIBLE);

        // Both minimum widths go to 0 so the action shrinks to the close icon alone.
        textView.setMinWidth(0);
        textView.setMinimumWidth(0);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        textView.setTextColor(resources.getColor(R.color.text_feedback));
        // Gives the close button a fixed, non-localised content description.
        textView.setContentDescription("topfeedbackbar_close");
    }

    /**
     * Create and style a TSnackbar, without closeAction and text for now.
     * @param view The view.
     * @param backgroundColor The background color.
     * @param textResource The icon drawable resource.
     * @param resources The resources (package).
     * @param duration The duration to display this TSnackbar.
     * @return The styled TSnackbar.
     */
    private static TSnackbar buildBar(View view, int backgroundColor, int textResource, Resources resources, int duration) {
        TSnackbar snackbar = TSnackbar.make(view, "", duration);
        // textResource is used as the icon drawable; its width and padding come from integer
        // resources.
        snackbar.setIconLeft(textResource, resources.getInteger(R.integer.width_top_feedback_bar_icon));
        snackbar.setIconPadding(resources.getInteger(R.integer.padding_top_feedback_bar_icon));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(resources.getColor(backgroundColor));

        TextView textView = snackbarView.findViewById(com.karumi.dexter.R.id.snackbar_text);
        textView.setTextColor(resources.getColor(R.color.text_feedback));
        // Message height is capped at the lines_top_feedback_bar count, and longer text is cut to
        // that many lines.
        textView.setMaxLines(resources.getInteger(R.integer.lines_top_feedback_bar));
        return snackbar;
    }
}
