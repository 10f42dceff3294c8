package app.ui.dialog;

import android.content.Context;

import d.a.a.b_2;
import d.a.a.f_2;

public class Dialogs {

  /**
   * Passes dismissCallback as cancelCallback, so the second action only closes the dialog.
   */
  public static f_2 showDialog(Context context, int headerResId, int contentResId,
      int okResId, int cbResId, f_2.m_2 okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, headerResId, text, okResId, cbResId, okCallback, dismissCallback());
  }

  public static f_2 showDialog(Context context, int headerResId, int contentResId,
      int okResId, f_2.m_2 okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, headerResId, text, okResId, okCallback);
  }

  /**
   * Passes a null header so buildDialog skips setting one.
   */
  public static f_2 showDialog(Context context, int contentResId, int okResId, f_2.m_2 okCallback) {
    String text = context.getString(contentResId);
    return buildDialog(context, null, text, okResId, okCallback);
  }

  /**
   * Takes ready text instead of a resource id; the OK action only dismisses.
   */
  public static f_2 showDialog(Context context, int headerResId, String text,
      int okResId) {
    return buildDialog(context, headerResId, text, okResId, dismissCallback());
  }

  /**
   * headerResId is boxed so that null can mean no header.
   */
  public static f_2 buildDialog(Context context, Integer headerResId, String text,
      int okResId, int cbResId,
      f_2.m_2 okCallback, f_2.m_2 cancelCallback) {
    f_2.d_2 builder = new f_2.d_2(context);
    builder.k(text);
    builder.B(okResId);
    builder.u(cbResId);
    builder.A(okCallback);
    builder.y(cancelCallback);
    builder.d(false);
    if (headerResId != null) {
      builder.F(headerResId);
    }
    return builder.b();
  }

  public static f_2 buildDialog(Context context, Integer headerResId, String text,
      int okResId, f_2.m_2 okCallback) {
    f_2.d_2 builder = new f_2.d_2(context);
    builder.k(text);
    builder.B(okResId);
    builder.A(okCallback);
    builder.d(false);
    if (headerResId != null) {
      builder.F(headerResId);
    }
    return builder.b();
  }

  /**
   * Text-based variant; a null headerText leaves the header unset.
   */
  public static f_2 buildDialog(Context context, String headerText, String contentText, String contentProgressText,
      String okText,
      f_2.m_2 okCallback, f_2.m_2 cancelCallback) {
    f_2.d_2 builder = new f_2.d_2(context);
    builder.k(contentText);
    builder.C(contentProgressText);
    builder.v(okText);
    builder.A(okCallback);
    builder.y(cancelCallback);
    builder.d(false);
    if (headerText != null) {
      builder.G(headerText);
    }
    return builder.b();
  }

  /**
   * Returns a new instance per call that dismisses whichever dialog invokes it.
   */
  public static f_2.m_2 dismissCallback() {
    return new f_2.m_2() {
      @Override
      public void a(f_2 dialog, b_2 which) {
        dialog.dismiss();
      }
    };
  }
}
