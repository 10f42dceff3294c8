/*
 * A TextInputLayout whose hint can be held collapsed: the constructor turns off hint animation and
 * looks up a private boolean method of TextInputLayout by reflection. While collapsing is enabled,
 * each invalidate calls that method with false, and collapseSupported reports whether the lookup
 * worked.
 */
package com.bravolio.mail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;

public class CollapsedHintTextInputLayout extends TextInputLayout {
  boolean collapseHintEnabled;
  boolean collapseSupported = true;
  Method hintAnimationMethod;

  public CollapsedHintTextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    configureHintMethod();
  }

  public boolean getCollapseSupported() {
    return collapseSupported;
  }

  @Override
  public void invalidate() {
    super.invalidate();

    if(!collapseHintEnabled) return;

    try {
      // Any failure of the reflective call is swallowed so drawing carries on.
      hintAnimationMethod.invoke(this, false);
    } catch (Exception ignored) {
    }
  }

  public void setCollapseHintEnabled(boolean enabled) {
    collapseHintEnabled = enabled;
  }

  void configureHintMethod() {
    setHintAnimationEnabled(false);

    try {
      final Class<?> layoutClass = TextInputLayout.class;
      hintAnimationMethod = layoutClass.getDeclaredMethod("y", boolean.class);
      hintAnimationMethod.setAccessible(true);

    } catch (Exception ignored) {
      collapseSupported = false;
    }
  }
}
