/*
 * Butter Knife binding for OnboardingLoginFragment. The constructor first lets the base binding
 * bind LoginFragment's views, then looks up the mail label, register button and background, and
 * attaches debouncing click listeners to the register and back buttons. unbind reverses this and
 * then delegates to the base unbind.
 */
package com.bravolio.mail.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class OnboardingLoginFragment_ViewBinding extends LoginFragment_ViewBinding {
  private OnboardingLoginFragment target;

  private View viewRegister;

  private View viewBack;

  public OnboardingLoginFragment_ViewBinding(final OnboardingLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, naming the quoted field in the
    // message.
    target.mail = Utils.findRequiredViewAsType(source, R.id.login_mail, "field 'mail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onboarding_register, "field 'register' and method 'onRegisterClicked'");
    target.register = Utils.castView(view, R.id.onboarding_register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingLoginFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mail = null;
    target.register = null;
    target.background = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
