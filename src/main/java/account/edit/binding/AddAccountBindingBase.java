/*
 * Declares the binding for an add-account screen: name, mail, password and server inputs, a
 * provider help text and a LinearLayout root, plus one AccountDescriptor kept in mAccount for
 * subclasses. The protected constructor stores each view, taken by position, in a final public
 * field. Unlike AccountFormBindingBase, both layout fields here are @NonNull, so callers can use
 * them without a null check.
 */
package account.edit.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;

public abstract class AddAccountBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView addProviderHelp;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText mailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText serverInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout serverLayout;

  @NonNull
  public final LinearLayout mboundLayout;

  protected AccountDescriptor mAccount;

  protected AddAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addProviderHelp, TextInputEditText nameInput, TextInputEditText mailInput,
      TextInputEditText passwordInput, TextInputEditText serverInput, TextInputLayout nameLayout,
      TextInputLayout serverLayout, LinearLayout mboundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProviderHelp = addProviderHelp;
    this.nameInput = nameInput;
    this.mailInput = mailInput;
    this.passwordInput = passwordInput;
    this.serverInput = serverInput;
    this.nameLayout = nameLayout;
    this.serverLayout = serverLayout;
    this.mboundLayout = mboundLayout;
  }

  /**
   * AddAccountBindingImpl implements this by storing the account and scheduling a rebind; null is
   * allowed and leaves the inputs as they are.
   */
  public abstract void setAccount(@Nullable AccountDescriptor account);
}
