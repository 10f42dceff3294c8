/*
 * Builds MaterialDialog instances from Android string resources or plain text. The showDialog
 * overloads resolve the content resource to a String and pass it to a buildDialog overload,
 * supplying dismissCallback where a button has no handler of its own. The buildDialog overloads
 * set the content, the button labels and the callbacks, add a title only when one is given, and
 * make every dialog non-cancelable. Each method returns the built dialog and leaves showing it to
 * the caller.
 */
package app.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class Dialogs {

  public static MaterialDialog showDialog(Context context, int headerResId, int contentResId,
      int okResId, int cbResId, MaterialDialog.SingleButtonCallback okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, headerResId, text, okResId, cbResId, okCallback, dismissCallback());
  }

  public static MaterialDialog showDialog(Context context, int headerResId, int contentResId,
      int okResId, MaterialDialog.SingleButtonCallback okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, headerResId, text, okResId, okCallback);
  }

  /**
   * A null header is passed here, so the dialog is built without a title.
   */
  public static MaterialDialog showDialog(Context context, int contentResId, int okResId, MaterialDialog.SingleButtonCallback okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, null, text, okResId, okCallback);
  }

  public static MaterialDialog showDialog(Context context, int headerResId, String text,
      int okResId) {
    // The only button just dismisses the dialog, which matters because cancelable(false) leaves
    // the buttons as the only way to close it.
    return buildDialog(context, headerResId, text, okResId, dismissCallback());
  }

  public static MaterialDialog buildDialog(Context context, Integer headerResId, String text,
      int okResId, int cbResId,
      MaterialDialog.SingleButtonCallback okCallback, MaterialDialog.SingleButtonCallback cancelCallback) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.content(text);
    builder.positiveText(okResId);
    builder.negativeText(cbResId);
    builder.onPositive(okCallback);
    builder.onNegative(cancelCallback);
    // With cancelable set to false, back presses and taps outside the dialog do not close it; only
    // the button callbacks act.
    builder.cancelable(false);
    // headerResId is a boxed Integer so that null can mean no title, and the int overloads autobox
    // a real resource id.
    if (headerResId != null) {
      builder.title(headerResId);
    }
    return builder.build();
  }

  public static MaterialDialog buildDialog(Context context, Integer headerResId, String text,
      int okResId, MaterialDialog.SingleButtonCallback okCallback) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.content(text);
    builder.positiveText(okResId);
    builder.onPositive(okCallback);
    builder.cancelable(false);
    if (headerResId != null) {
      builder.title(headerResId);
    }
    return builder.build();
  }

  public static MaterialDialog buildDialog(Context context, String headerText, String contentText, String contentProgressText,
      String okText,
      MaterialDialog.SingleButtonCallback okCallback, MaterialDialog.SingleButtonCallback cancelCallback) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
    builder.content(contentText);
    builder.positiveText(contentProgressText);
    builder.negativeText(okText);
    builder.onPositive(okCallback);
    builder.onNegative(cancelCallback);
    builder.cancelable(false);
    // A null header text likewise leaves the dialog without a title.
    if (headerText != null) {
      builder.title(headerText);
    }
    return builder.build();
  }

  /**
   * Returns a new callback on each call that only closes the dialog it is attached to. It serves
   * as the default for buttons that need no further action.
   */
  public static MaterialDialog.SingleButtonCallback dismissCallback() {
    return new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
      }
    };
  }
}
