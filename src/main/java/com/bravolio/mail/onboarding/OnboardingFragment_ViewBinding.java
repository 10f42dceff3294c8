/*
 * Binds OnboardingFragment's views and handlers to a root view. Each required view is looked up by
 * id and cast, failing if it is missing or of the wrong type. The mail field gets both an
 * editor-action listener and a text watcher. The three buttons get click listeners that call the
 * fragment's handler methods.
 */
package com.bravolio.mail.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private View mailView;

  private View nextView;

  private View registerView;

  private View privacyView;

  private TextWatcher mailWatcher;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.login_onboarding_scrollview, "field 'scrollView'", ScrollView.class);
    View view;
    // One lookup serves the field and both mail handlers, so the error description names all
    // three.
    view = Utils.findRequiredView(source, R.id.onboarding_mail, "field 'mail', method 'onMailAction', and method 'onMailChanged'");
    target.mail = Utils.castView(view, R.id.onboarding_mail, "field 'mail'", EditText.class);
    mailView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's return value tells the editor whether the action was consumed.
        return target.onMailAction(actionId);
      }
    });
    mailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onMailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(mailWatcher);
    view = Utils.findRequiredView(source, R.id.onboarding_execute, "field 'nextButton' and method 'onNextClicked'");
    target.nextButton = Utils.castView(view, R.id.onboarding_execute, "field 'nextButton'", Button.class);
    nextView = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous click has been handled,
    // so a quick double tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_register, "field 'register' and method 'onRegisterClicked'");
    target.register = Utils.castView(view, R.id.onboarding_register, "field 'register'", Button.class);
    registerView = view;
    // The register button uses the same debounced click handling and calls onRegisterClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_privacy_policy, "field 'loginPrivacyPolicyButton' and method 'onPrivayPoliyClicked'");
    target.loginPrivacyPolicyButton = Utils.castView(view, R.id.onboarding_privacy_policy, "field 'loginPrivacyPolicyButton'", Button.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivayPoliyClicked();
      }
    });
    // The background image is bound last and has no listener.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
