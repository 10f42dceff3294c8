/*
 * Holds a static configure hook that receives a FeedbackDialogFragment.
 */
package app.feedback;

public final class FeedbackDialogs {

    public static final void configure(FeedbackDialogFragment fragment) {
    }
}
