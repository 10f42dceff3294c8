/*
 * Declares the binding for a short account form: name, server, password and mail inputs inside a
 * LinearLayout root, plus one AccountDescriptor kept in mAccount for subclasses to bind. The
 * constructor takes the views by position and stores them in final public fields, and setAccount
 * is left to the concrete binding.
 */
package account.edit.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;

public abstract class AccountFormBindingBase extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText serverInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText mailInput;

  @Nullable
  public final TextInputLayout nameLayout;

  @Nullable
  public final TextInputLayout mailLayout;

  @NonNull
  public final LinearLayout mboundLayout;

  protected AccountDescriptor mAccount;

  protected AccountFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextInputEditText serverInput, TextInputEditText passwordInput,
      TextInputEditText mailInput, TextInputLayout nameLayout, TextInputLayout mailLayout,
      LinearLayout mboundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.serverInput = serverInput;
    this.passwordInput = passwordInput;
    this.mailInput = mailInput;
    this.nameLayout = nameLayout;
    this.mailLayout = mailLayout;
    this.mboundLayout = mboundLayout;
  }

  /**
   * AccountFormBindingImpl implements this by storing the account and scheduling a rebind.
   */
  public abstract void setAccount(@Nullable AccountDescriptor account);
}
