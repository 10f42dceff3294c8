/*
 * Fills the four inputs of AccountFormBindingBase from an AccountDescriptor and attaches
 * validation rules to them. Two things set bits in mDirtyFlags and request a rebind: setAccount,
 * and a change reported by one of the four observed BindableType values. executeBindings then
 * takes and clears those bits under the lock. It re-reads only the account values whose bits are
 * set, moves the listeners onto them and writes them into the EditTexts through EditTextBinding.
 * Validators are attached only when the full-rebind bit 0x20 is set, which the constructor does
 * through invalidateAll.
 */
package account.edit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mobile.oxmail.R;

public class AccountFormBindingImpl extends AccountFormBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.add_account_user_name, 5);
    sViewsWithIds.put(R.id.account_input_auto_password, 6);
  }

  // 0x1-0x8: bound values, 0x10: account, 0x20: full rebind
  private long mDirtyFlags = -1L;

  public AccountFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for seven views, one for each cast in the private constructor (indices 0 to
    // 6).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 4, one slot per observed BindableType. Array slots go to base
    // fields as follows: 4 name, 1 server, 2 password, 3 mail, 6 nameLayout, 5 mailLayout, 0 root.
    super(bindingComponent, root, 4, (TextInputEditText) bindings[4], (TextInputEditText) bindings[1],
       (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextInputLayout) bindings[6],
       (TextInputLayout) bindings[5], (LinearLayout) bindings[0]);
    this.nameInput.setTag(null);
    this.serverInput.setTag(null);
    this.passwordInput.setTag(null);
    this.mailInput.setTag(null);
    this.mboundLayout.setTag(null);
    setRootTag(root);
    // fake initial dirty state to call binding adapters
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flags instead of OR-ing them, which drops other pending bits. Nothing is
        // lost, because every mask in executeBindings includes 0x20, so all values are re-read and
        // the validators are attached.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onFirstValueChanged((BindableType<String>) observable, fieldId);
        case 1 :
            return onSecondValueChanged((BindableType<String>) observable, fieldId);
        case 2 :
            return onThirdValueChanged((BindableType<String>) observable, fieldId);
        case 3 :
            return onFourthValueChanged((BindableType<String>) observable, fieldId);
    }
    return false;
  }
  private boolean onFirstValueChanged(BindableType<String> value, int fieldId) {
    // Only field id 0 counts, and that is the id BaseObservable.notifyChange reports when
    // BindableType.setValue calls it. Bit 0x1 stands for the password value.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onSecondValueChanged(BindableType<String> value, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onThirdValueChanged(BindableType<String> value, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onFourthValueChanged(BindableType<String> value, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setAccount(@Nullable AccountDescriptor Account) {
    // Stores the reference as given, then sets 0x10. Every per-value mask includes that bit, so
    // the next pass re-reads all four values. With a null account each read yields null, and
    // bindText then leaves the inputs untouched.
    mAccount = Account;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BindableType<String> AccountPassword = null;
    com.bravolio.mail.account.AccountDescriptor account = mAccount;
    BindableType<String> AccountAccountName = null;
    BindableType<String> AccountPersonalName = null;
    BindableType<String> AccountAddress = null;

    // Example: after setAccount alone, dirtyFlags is 0x10, which matches 0x31, 0x32, 0x34 and
    // 0x38, so all four values are read. After only the password value changes, it is 0x1, so only
    // the 0x31 branches run.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
            // read Account.Password
            AccountPassword = (account != null) ? account.getPassword() : null;
            updateRegistration(0, AccountPassword);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read Account.AccountName
            AccountAccountName = (account != null) ? account.getAccountName() : null;
            updateRegistration(1, AccountAccountName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read Account.PersonalName
            AccountPersonalName = (account != null) ? account.getPersonalName() : null;
            updateRegistration(2, AccountPersonalName);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read Account.Address
            AccountAddress = (account != null) ? account.getAddress() : null;
            updateRegistration(3, AccountAddress);
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        EditTextBinding.bindText(this.nameInput, AccountAccountName);
    }
    // Adds empty-text rules to all four inputs and an email-format rule to serverInput. This runs
    // only on a full rebind, so the rules are added once per invalidateAll and not on every value
    // change.
    if ((dirtyFlags & 0x20L) != 0) {
        br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.nameInput, true, this.nameInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
        br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.serverInput, true, this.serverInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
        br.com.ilhasoft.support.validation.binding.TypeBindings.bindType(this.serverInput, "email", this.serverInput.getResources().getString(R.string.account_input_validation_mail_address_error_message), false);
        br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.passwordInput, true, this.passwordInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
        br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.mailInput, true, this.mailInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        EditTextBinding.bindText(this.serverInput, AccountAddress);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        EditTextBinding.bindText(this.passwordInput, AccountPassword);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        EditTextBinding.bindText(this.mailInput, AccountPersonalName);
    }
  }
}
