/*
 * Connects LoginFragment to its inflated layout. The constructor looks up each view by id, casts
 * it into the fragment's field, and attaches listeners that call the fragment's handler methods.
 * It keeps a reference to every view that received a listener, so unbind can detach them. A
 * missing required view makes the lookup throw with a message naming the field and its methods,
 * while the forgot-password, register, and privacy-policy buttons and the domain list are optional
 * and may be left null. unbind undoes all of this and may be called only once.
 */
package com.bravolio.mail.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class LoginFragment_ViewBinding implements Unbinder {


  /**
   * These fields keep each view that received a listener, and the listener objects themselves, so
   * unbind can remove exactly those listeners.
   */
  private View usernameViewRef;
  private TextWatcher usernameWatcher;
  private View passwordViewRef;
  private TextWatcher passwordWatcher;
  private View loginButtonRef;
  private View forgotPasswordRef;
  private View registerRef;
  private View privacyPolicyRef;

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    //noinspection Annotator
    View view;
    // Throws an exception whose text names the field and methods that depend on this id if the
    // layout does not contain it.
    view = Utils.findRequiredView(source, R.id.login_username, "field 'usernameView' and method 'onUsernameChanged'");
    target.usernameView = Utils.castView(view, R.id.login_username, "field 'usernameView'", AutoCompleteTextView.class);
    this.usernameViewRef = view;
    // Only onTextChanged reaches the fragment; the before and after callbacks do nothing.
    this.usernameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) this.usernameViewRef).addTextChangedListener(this.usernameWatcher);
    //noinspection Annotator
    view = Utils.findRequiredView(source, R.id.login_password, "field 'passwordView', method 'onPasswordAction', and method 'onPasswordChanged'");
    target.passwordView = Utils.castView(view, R.id.login_password, "field 'passwordView'", EditText.class);
    this.passwordViewRef = view;
    ((TextView) this.passwordViewRef).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The editor action id is passed through, and the fragment's boolean tells the TextView
        // whether the action was consumed.
        return target.onPasswordAction(p1);
      }
    });
    this.passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) this.passwordViewRef).addTextChangedListener(this.passwordWatcher);
    //noinspection Annotator
    target.progressOverlayView = Utils.findRequiredViewAsType(source, R.id.login_onboarding_progress_overlay, "field 'progressOverlayView'", RelativeLayout.class);
    //noinspection Annotator
    view = Utils.findRequiredView(source, R.id.login_execute, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.login_execute, "field 'loginButton'", Button.class);
    this.loginButtonRef = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap submits once.
    this.loginButtonRef.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    //noinspection Annotator
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.domain_autocomplete_view, "field 'recyclerView'", RecyclerView.class);
    //noinspection Annotator
    view = source.findViewById(R.id.login_links_forgot_password);
    // castView passes a null view through as null, so the field stays null when the button is
    // absent; the listener is attached only if the view was found.
    target.forgotPasswordTextView = Utils.castView(view, R.id.login_links_forgot_password, "field 'forgotPasswordTextView'", Button.class);
    if (view != null) {
      this.forgotPasswordRef = view;
      this.forgotPasswordRef.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onForgotPasswordClicked();
        }
      });
    }
    //noinspection Annotator
    view = source.findViewById(R.id.login_links_register_account);
    target.registerTextView = Utils.castView(view, R.id.login_links_register_account, "field 'registerTextView'", Button.class);
    if (view != null) {
      this.registerRef = view;
      this.registerRef.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRegisterAccountClicked();
        }
      });
    }
    //noinspection Annotator
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.login_onboarding_scrollview, "field 'scrollView'", ScrollView.class);
    //noinspection Annotator
    view = source.findViewById(R.id.onboarding_privacy_policy);
    target.loginPrivacyPolicyButton = Utils.castView(view, R.id.onboarding_privacy_policy, "field 'loginPrivacyPolicyButton'", Button.class);
    if (view != null) {
      this.privacyPolicyRef = view;
      this.privacyPolicyRef.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPrivayPoliyClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the fields stops the fragment from holding views after unbinding.
    target.usernameView = null;
    target.passwordView = null;
    target.progressOverlayView = null;
    target.loginButton = null;
    target.recyclerView = null;
    target.forgotPasswordTextView = null;
    target.registerTextView = null;
    target.scrollView = null;
    target.loginPrivacyPolicyButton = null;

    ((TextView) usernameViewRef).removeTextChangedListener(usernameWatcher);
    // Listeners are detached from the views before the references are dropped, since the views may
    // outlive this binding.
    usernameWatcher = null;
    usernameViewRef = null;
    ((TextView) passwordViewRef).setOnEditorActionListener(null);
    ((TextView) passwordViewRef).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordViewRef = null;
    loginButtonRef.setOnClickListener(null);
    loginButtonRef = null;
    // The optional buttons are null-checked because they were tracked only if the layout had them.
    if (forgotPasswordRef != null) {
      forgotPasswordRef.setOnClickListener(null);
      forgotPasswordRef = null;
    }
    if (registerRef != null) {
      registerRef.setOnClickListener(null);
      registerRef = null;
    }
    if (privacyPolicyRef != null) {
      privacyPolicyRef.setOnClickListener(null);
      privacyPolicyRef = null;
    }
  }
}
