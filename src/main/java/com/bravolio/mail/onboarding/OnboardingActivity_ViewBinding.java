/*
 * Binds the progress overlay and the dot indicator of OnboardingActivity from a root view, failing
 * if either view is missing or of the wrong type. unbind clears both fields and can run only once.
 */
package com.bravolio.mail.onboarding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravolio.mobile.oxmail.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    target.progressOverlayView = Utils.findRequiredViewAsType(source, R.id.onboarding_progress_overlay, "field 'progressOverlayView'", RelativeLayout.class);
    target.pageIndicatorDots = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'pageIndicatorDots'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressOverlayView = null;
    target.pageIndicatorDots = null;
  }
}
