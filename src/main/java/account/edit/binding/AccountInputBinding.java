/*
 * Data binding for an account input form. It keeps four string values from an AccountDescriptor
 * registered as observables, records which ones changed as bits in one dirty mask, and on rebind
 * copies only the changed values into the text fields. Observable changes reach onFieldChange,
 * which sets one bit per registration slot, while setAccount and markDirty set wider bits that
 * make every value be fetched and re-registered. executeBindings snapshots and clears the mask,
 * re-registers the slots whose bits are set, pushes text into the matching views and, under the
 * markDirty bit, attaches empty and email validation rules.
 */
package account.edit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mobile.oxmail.R;

public class AccountInputBinding extends AccountEditBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps three view ids to slots 5 to 7 of the array that mapBindings fills; the constructor
     * hands those slots to the superclass as the three TextInputLayout views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_input_manual_address, 5);
        sViewsWithIds.put(R.id.account_input_oauth_personal_name, 6);
        sViewsWithIds.put(R.id.account_input_oauth_account_name, 7);
    }

    private final LinearLayout layoutRoot;

    private final TextInputEditText emailInput;

    private final TextInputEditText nameInput;

    /**
     * One bit per change source: 0x1 to 0x8 for observable slots 0 to 3, 0x10 for a new account
     * and 0x20 for a full rebind. Starts at -1, all bits set, until the constructor's markDirty
     * call replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public AccountInputBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the root and its 8 bound views into an array, then passes it to the private
        // constructor, which casts each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private AccountInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (AutoCompleteTextView) bindings[4], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (TextInputLayout) bindings[7], (TextInputLayout) bindings[6]
        );
        this.serverTypeInput.setTag(null);
        this.addressInput.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.emailInput = (TextInputEditText) bindings[2];
        this.emailInput.setTag(null);
        this.nameInput = (TextInputEditText) bindings[3];
        this.nameInput.setTag(null);
        setRootTag(root);
        // Requests the first bind, and its 0x20 bit is what attaches the validation rules.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial 0x20, means a bind is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onDisplayNameChanged(BindableValue<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEmailChanged(BindableValue<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onNameChanged(BindableValue<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAddressChanged(BindableValue<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAddressChanged((BindableValue<String>) object, fieldId);
            case 1:
                return onNameChanged((BindableValue<String>) object, fieldId);
            case 2:
                return onEmailChanged((BindableValue<String>) object, fieldId);
            case 3:
                return onDisplayNameChanged((BindableValue<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setAccount(AccountDescriptor Account) {
        // Sets 0x10, which lies inside every mask executeBindings tests for the four values, so
        // all four are fetched again and re-registered on the next bind; notifyPropertyChanged(1)
        // tells observers of this binding that property id 1 changed.
        this.mAccount = Account;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns instead of ORing, so pending bits are replaced by 0x20 alone; 0x20 is inside
            // all four value masks as well, so no pending update is lost.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step, so a change arriving while views are being
        // updated sets a fresh bit and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountDescriptor account = mAccount;
        BindableValue<String> accountDisplayNameBindableValue = null;
        BindableValue<String> accountUserBindableValue = null;
        BindableValue<String> accountAddressBindableValue = null;
        BindableValue<String> accountNameBindableValue = null;

        // 0x3f is the union of all six bits. Each value mask pairs its own slot bit with 0x10 and
        // 0x20; for example a change in slot 0 sets 0x1, which matches only 0x31, so only the
        // address is re-fetched and only emailInput is rebound.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null account each value stays null and is still passed to
                // updateRegistration and later to bindText.
                if (account != null) {
                    accountAddressBindableValue = account.getAddress();
                }
                updateRegistration(0, accountAddressBindableValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (account != null) {
                    accountDisplayNameBindableValue = account.getDefaultSender();
                }
                updateRegistration(1, accountDisplayNameBindableValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (account != null) {
                    accountUserBindableValue = account.getAddress();
                }
                updateRegistration(2, accountUserBindableValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (account != null) {
                    accountNameBindableValue = account.getAccountName();
                }
                updateRegistration(3, accountNameBindableValue);
            }
        }
        // Text updates reuse the masks of the fetches above, so a view is written only when its
        // value was fetched in this pass; otherwise the local would still be null.
        if ((dirtyFlags & 0x32L) != 0) {
            EditTextBinding.bindText(this.serverTypeInput, accountDisplayNameBindableValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            EditTextBinding.bindText(this.addressInput, accountUserBindableValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // validation rules are only attached on the initial binding
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.addressInput, true, this.addressInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindType(this.addressInput, "email", this.addressInput.getResources().getString(R.string.account_input_validation_mail_address_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.emailInput, true, this.emailInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.nameInput, true, this.nameInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            EditTextBinding.bindText(this.emailInput, accountAddressBindableValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            EditTextBinding.bindText(this.nameInput, accountNameBindableValue);
        }
    }
}
