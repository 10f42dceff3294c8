/*
 * Declares the view contract for an account setup form. It covers incoming server inputs, a second
 * set of SMTP inputs, dropdowns for type, encryption, SMTP encryption and authentication, and
 * header, hint and footer text. The protected constructor stores each widget once in a final
 * public field, so callers reach the widgets straight from the binding instead of searching the
 * view tree. The bound data is one AccountDescriptor, passed in through setAccount and kept in
 * mAccount. A concrete subclass turns that account into widget contents; this type only fixes the
 * fields and the setter.
 */
package account.edit.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mail.view.CollapsedHintTextInputLayout;

public abstract class AccountAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText serverInput;

  @NonNull
  public final TextInputEditText portInput;

  @NonNull
  public final TextInputEditText userInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText smtpServerInput;

  @NonNull
  public final TextInputEditText smtpPortInput;

  @NonNull
  public final TextInputEditText smtpUserInput;

  @NonNull
  public final TextInputEditText smtpPasswordInput;

  @NonNull
  public final TextInputEditText securityInput;

  @NonNull
  public final TextInputEditText folderInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AutoCompleteTextView typeDropdown;

  @NonNull
  public final AutoCompleteTextView encryptionDropdown;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout serverLayout;

  @NonNull
  public final TextInputLayout portLayout;

  @NonNull
  public final TextInputLayout userLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout securityLayout;

  /**
   * Typed as CollapsedHintTextInputLayout, not TextInputLayout, so callers can use that type's own
   * members without a cast; collapsedSmtpLayout is typed the same way.
   */
  @NonNull
  public final CollapsedHintTextInputLayout collapsedHintLayout;

  @NonNull
  public final TextInputLayout smtpServerLayout;

  @NonNull
  public final TextInputLayout smtpPortLayout;

  @NonNull
  public final TextInputLayout smtpUserLayout;

  @NonNull
  public final TextInputLayout smtpPasswordLayout;

  @NonNull
  public final CollapsedHintTextInputLayout collapsedSmtpLayout;

  @NonNull
  public final AutoCompleteTextView smtpEncryptionDropdown;

  @NonNull
  public final AutoCompleteTextView authDropdown;

  /**
   * Holds the account currently bound. It is protected so a concrete subclass can read it when it
   * rebinds, and it is not final and starts as null, so binding code has to cope with no account.
   */
  protected AccountDescriptor mAccount;

  /**
   * Passes the binding component, the root view and the number of observable slots to
   * ViewDataBinding, then stores each widget in the field of the same name. The arguments are
   * positional, so a subclass must keep exactly this order; swapping two arguments of the same
   * type still compiles but puts the wrong widget in the field.
   */
  protected AccountAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, TextInputEditText nameInput, TextInputEditText serverInput,
      TextInputEditText portInput, TextInputEditText userInput, TextInputEditText passwordInput,
      TextInputEditText smtpServerInput, TextInputEditText smtpPortInput,
      TextInputEditText smtpUserInput, TextInputEditText smtpPasswordInput,
      TextInputEditText securityInput, TextInputEditText folderInput, TextView hintText,
      TextView footerText, AutoCompleteTextView typeDropdown,
      AutoCompleteTextView encryptionDropdown, TextInputLayout nameLayout,
      TextInputLayout serverLayout, TextInputLayout portLayout, TextInputLayout userLayout,
      TextInputLayout passwordLayout, TextInputLayout securityLayout,
      CollapsedHintTextInputLayout collapsedHintLayout, TextInputLayout smtpServerLayout,
      TextInputLayout smtpPortLayout, TextInputLayout smtpUserLayout,
      TextInputLayout smtpPasswordLayout, CollapsedHintTextInputLayout collapsedSmtpLayout,
      AutoCompleteTextView smtpEncryptionDropdown, AutoCompleteTextView authDropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.nameInput = nameInput;
    this.serverInput = serverInput;
    this.portInput = portInput;
    this.userInput = userInput;
    this.passwordInput = passwordInput;
    this.smtpServerInput = smtpServerInput;
    this.smtpPortInput = smtpPortInput;
    this.smtpUserInput = smtpUserInput;
    this.smtpPasswordInput = smtpPasswordInput;
    this.securityInput = securityInput;
    this.folderInput = folderInput;
    this.hintText = hintText;
    this.footerText = footerText;
    this.typeDropdown = typeDropdown;
    this.encryptionDropdown = encryptionDropdown;
    this.nameLayout = nameLayout;
    this.serverLayout = serverLayout;
    this.portLayout = portLayout;
    this.userLayout = userLayout;
    this.passwordLayout = passwordLayout;
    this.securityLayout = securityLayout;
    this.collapsedHintLayout = collapsedHintLayout;
    this.smtpServerLayout = smtpServerLayout;
    this.smtpPortLayout = smtpPortLayout;
    this.smtpUserLayout = smtpUserLayout;
    this.smtpPasswordLayout = smtpPasswordLayout;
    this.collapsedSmtpLayout = collapsedSmtpLayout;
    this.smtpEncryptionDropdown = smtpEncryptionDropdown;
    this.authDropdown = authDropdown;
  }

  /**
   * Each implementation decides how the form reacts to a new account, including null, which the
   * annotation permits.
   */
  public abstract void setAccount(@Nullable AccountDescriptor account);
}
