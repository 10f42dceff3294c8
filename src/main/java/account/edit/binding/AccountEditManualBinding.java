/*
 * Binds fifteen observable string values of an account descriptor to the manual account form's
 * text fields and auto-complete fields, and puts validation rules on the text fields. The
 * constructor maps the inflated layout into a 31-slot view array, hands the views to the
 * superclass and marks everything dirty. The state is shared through mDirtyFlags, of which bits 0
 * to 16 are used. setAccount, markAllDirty and the per-value handlers reached through
 * onFieldChange set bits under the object lock. executeBindings takes and clears the word, then
 * refetches, re-registers and rebinds only the values whose masks match. setAccount and
 * markAllDirty request a rebind so that executeBindings runs later.
 */
package account.edit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mail.view.CollapsedHintTextInputLayout;
import com.bravolio.mobile.oxmail.R;

public class AccountEditManualBinding extends AccountAddBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views located by resource id rather than by binding tag. Each id gets a fixed slot from 16
     * to 30 in the 31-slot bindings array, and the constructor reads those slots back by the same
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.account_edit_title, 16);
        sViewsWithIds.put(R.id.account_add_provider_help_manual, 17);
        sViewsWithIds.put(R.id.account_input_manual_address, 18);
        sViewsWithIds.put(R.id.account_input_manual_personal_name, 19);
        sViewsWithIds.put(R.id.account_input_manual_account_name, 20);
        sViewsWithIds.put(R.id.account_input_category_incoming, 21);
        sViewsWithIds.put(R.id.account_input_incoming_servertype_parent, 22);
        sViewsWithIds.put(R.id.account_input_manual_incoming_server_name, 23);
        sViewsWithIds.put(R.id.account_input_manual_incoming_server_port, 24);
        sViewsWithIds.put(R.id.account_input_manual_incoming_user_name, 25);
        sViewsWithIds.put(R.id.account_input_manual_incoming_user_password, 26);
        sViewsWithIds.put(R.id.account_input_manual_outgoing_server_name, 27);
        sViewsWithIds.put(R.id.account_input_manual_server_port, 28);
        sViewsWithIds.put(R.id.account_input_manual_user_name, 29);
        sViewsWithIds.put(R.id.account_input_manual_user_password, 30);
    }

    // One bit per observed value (0x1 - 0x4000), 0x8000 for the account, 0x10000 for the validation rules
    private long mDirtyFlags = -1L;
    /**
     * The top-level LinearLayout, taken from slot 0 of the bindings array.
     */
    private final LinearLayout rootLayout;

    /**
     * mapBindings walks the root view once and fills a 31-slot array. Tagged views go to their
     * tag's slot, and id-only views go to the slot that sViewsWithIds gives them.
     */
    public AccountEditManualBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the already-mapped array so the superclass call can cast each slot to its view type.
     * If a view at some slot has a different type, construction fails here with
     * ClassCastException.
     */
    private AccountEditManualBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 15 is the number of observable slots and matches local field ids 0 to 14 used by
        // updateRegistration and onFieldChange. Adding an observed value means raising this count
        // and extending both.
        super(bindingComponent, root, 15
            , (TextView) bindings[17]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[15]
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (AutoCompleteTextView) bindings[6]
            , (AutoCompleteTextView) bindings[4]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[23]
            , (TextInputLayout) bindings[24]
            , (TextInputLayout) bindings[25]
            , (CollapsedHintTextInputLayout) bindings[26]
            , (TextInputLayout) bindings[27]
            , (TextInputLayout) bindings[19]
            , (TextInputLayout) bindings[28]
            , (TextInputLayout) bindings[29]
            , (CollapsedHintTextInputLayout) bindings[30]
            , (AutoCompleteTextView) bindings[13]
            , (AutoCompleteTextView) bindings[11]
            );
        // mapBindings found these views by their tags. The tags are reset to null once the fields
        // hold the views.
        this.nameInput.setTag(null);
        this.serverInput.setTag(null);
        this.portInput.setTag(null);
        this.userInput.setTag(null);
        this.passwordInput.setTag(null);
        this.smtpServerInput.setTag(null);
        this.smtpPortInput.setTag(null);
        this.smtpUserInput.setTag(null);
        this.smtpPasswordInput.setTag(null);
        this.securityInput.setTag(null);
        this.folderInput.setTag(null);
        this.typeDropdown.setTag(null);
        this.encryptionDropdown.setTag(null);
        this.smtpEncryptionDropdown.setTag(null);
        this.authDropdown.setTag(null);
        // Slot 0 is the root layout itself, cast and untagged like the rest.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings sees all views.
        // It also replaces the -1 start value with 0x10000, which every fetch mask and the
        // validation block test.
        markAllDirty();
    }

    /**
     * All fifteen handlers follow one pattern. A change reported with field id 0 sets this value's
     * own bit under the lock and returns true, and any other field id is ignored with false. Bit
     * 0x400 matches only mask 0x18400, so the next pass refetches and rebinds just this value.
     */
    private boolean onOutgoingSecurityChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 is matched only by mask 0x1a000, which is 0x2000 | 0x8000 | 0x10000.
     */
    private boolean onPersonalNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 & 0x18008 is nonzero while 0x8 & 0x18010 is 0, so neighbouring values are left alone.
     */
    private boolean onOutgoingUserNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 belongs to local field id 0, the first registration in executeBindings.
     */
    private boolean onIncomingSecurityChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x80, which is matched only by mask 0x18080.
     */
    private boolean onIncomingUserPasswordChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2 for local field id 1.
     */
    private boolean onOutgoingUserPasswordChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20 for local field id 5.
     */
    private boolean onOutgoingServerNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x40 for local field id 6.
     */
    private boolean onIncomingUserNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x200 for local field id 9.
     */
    private boolean onOutgoingServerPortChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10 for local field id 4, so a change here rewrites a single view.
     */
    private boolean onAuthTypeChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x100 for local field id 8.
     */
    private boolean onIncomingServerNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4 for local field id 2.
     */
    private boolean onIncomingServerPortChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1000. Its mask 0x19000 is this bit plus 0x8000 and 0x10000.
     */
    private boolean onServerTypeChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4000, the highest per-value bit, for local field id 14.
     */
    private boolean onAccountAddressChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x800 for local field id 11.
     */
    private boolean onAccountNameChanged(BindableValue<String> bindingValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the descriptor and sets 0x8000, which every per-value mask from 0x18001 to 0x1c000
     * includes. The next pass therefore refetches and re-registers all fifteen values from the new
     * descriptor. The validation block is skipped because 0x8000 & 0x10000 is 0. A null account
     * leaves every fetched value null.
     */
    @Override
    public void setAccount(AccountDescriptor account) {
        this.mAccount = account;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers with property id 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Any set bit counts as pending, including the lone 0x10000 left by markAllDirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with exactly 0x10000 instead of OR-ing. This still rebinds everything,
     * because 0x10000 is part of every fetch and view mask (for example 0x10000 & 0x18001 =
     * 0x10000). It is also the only bit that enables the validation block.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Routes a change from the value registered under localFieldId to its handler. These ids must
     * stay in step with the ids passed to updateRegistration in executeBindings; for example, id 4
     * is registered with the auth-type value and lands in onAuthTypeChanged. Unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncomingSecurityChanged((BindableValue<String>) object, fieldId);
            case 1 :
                return onOutgoingUserPasswordChanged((BindableValue<String>) object, fieldId);
            case 2 :
                return onIncomingServerPortChanged((BindableValue<String>) object, fieldId);
            case 3 :
                return onOutgoingUserNameChanged((BindableValue<String>) object, fieldId);
            case 4 :
                return onAuthTypeChanged((BindableValue<String>) object, fieldId);
            case 5 :
                return onOutgoingServerNameChanged((BindableValue<String>) object, fieldId);
            case 6 :
                return onIncomingUserNameChanged((BindableValue<String>) object, fieldId);
            case 7 :
                return onIncomingUserPasswordChanged((BindableValue<String>) object, fieldId);
            case 8 :
                return onIncomingServerNameChanged((BindableValue<String>) object, fieldId);
            case 9 :
                return onOutgoingServerPortChanged((BindableValue<String>) object, fieldId);
            case 10 :
                return onOutgoingSecurityChanged((BindableValue<String>) object, fieldId);
            case 11 :
                return onAccountNameChanged((BindableValue<String>) object, fieldId);
            case 12 :
                return onServerTypeChanged((BindableValue<String>) object, fieldId);
            case 13 :
                return onPersonalNameChanged((BindableValue<String>) object, fieldId);
            case 14 :
                return onAccountAddressChanged((BindableValue<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Applies all pending work in one pass. It takes the flags, refetches and re-registers each
     * value whose mask matches, installs validation rules when the full-rebind bit is set, and
     * writes the fetched values into their views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same descriptor.
        AccountDescriptor accountDescriptor = mAccount;
        // These locals start null, so with a null descriptor both the registrations and the views
        // receive null.
        BindableValue<String> AccountDescriptoraccountAccountNameGetValue = null;
        BindableValue<String> AccountDescriptoraccountAddressGetValue = null;
        BindableValue<String> AccountDescriptoraccountAuthTypeGetValue = null;
        BindableValue<String> AccountDescriptoraccountIncomingServerGetValue = null;
        BindableValue<String> AccountDescriptoraccountIncomingServerPortGetValue = null;
        BindableValue<String> AccountDescriptoraccountIncomingSecurityGetValue = null;
        BindableValue<String> AccountDescriptoraccountIncomingUserNameGetValue = null;
        BindableValue<String> AccountDescriptoraccountIncomingUserPasswordGetValue = null;
        BindableValue<String> AccountDescriptoraccountOutgoingServerGetValue = null;
        BindableValue<String> AccountDescriptoraccountOutgoingServerPortGetValue = null;
        BindableValue<String> AccountDescriptoraccountOutgoingSecurityGetValue = null;
        BindableValue<String> AccountDescriptoraccountOutgoingUserNameGetValue = null;
        BindableValue<String> AccountDescriptoraccountOutgoingUserPasswordGetValue = null;
        BindableValue<String> AccountDescriptoraccountPersonalNameGetValue = null;
        BindableValue<String> AccountDescriptoraccountServerTypeGetValue = null;

        // 0x1ffff covers bits 0 through 16, every flag in use. When nothing is dirty, all fetching
        // is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each fetch mask is the value's own bit OR-ed with 0x8000 (account replaced) and
            // 0x10000 (full rebind). After setAccount, 0x8000 & 0x18001 is nonzero, so this value
            // is refetched.
            if ((dirtyFlags & 0x18001L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountIncomingSecurityGetValue = accountDescriptor.getIncomingConnectionSecurity();
                }
                // Registers the value under local field id 0, so its change notifications come
                // back through onFieldChange case 0.
                updateRegistration(0, AccountDescriptoraccountIncomingSecurityGetValue);
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountOutgoingUserPasswordGetValue = accountDescriptor.getOutgoingUserPassword();
                }
                updateRegistration(1, AccountDescriptoraccountOutgoingUserPasswordGetValue);
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountIncomingServerPortGetValue = accountDescriptor.getIncomingServerPort();
                }
                updateRegistration(2, AccountDescriptoraccountIncomingServerPortGetValue);
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountOutgoingUserNameGetValue = accountDescriptor.getOutgoingUserName();
                }
                updateRegistration(3, AccountDescriptoraccountOutgoingUserNameGetValue);
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountAuthTypeGetValue = accountDescriptor.getAuthentificationType();
                }
                updateRegistration(4, AccountDescriptoraccountAuthTypeGetValue);
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountOutgoingServerGetValue = accountDescriptor.getOutgoingServerName();
                }
                updateRegistration(5, AccountDescriptoraccountOutgoingServerGetValue);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountIncomingUserNameGetValue = accountDescriptor.getIncomingUserName();
                }
                updateRegistration(6, AccountDescriptoraccountIncomingUserNameGetValue);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountIncomingUserPasswordGetValue = accountDescriptor.getIncomingUserPassword();
                }
                updateRegistration(7, AccountDescriptoraccountIncomingUserPasswordGetValue);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountIncomingServerGetValue = accountDescriptor.getIncomingServerName();
                }
                updateRegistration(8, AccountDescriptoraccountIncomingServerGetValue);
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountOutgoingServerPortGetValue = accountDescriptor.getOutgoingServerPort();
                }
                updateRegistration(9, AccountDescriptoraccountOutgoingServerPortGetValue);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountOutgoingSecurityGetValue = accountDescriptor.getOutgoingConnectionSecurity();
                }
                updateRegistration(10, AccountDescriptoraccountOutgoingSecurityGetValue);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountAccountNameGetValue = accountDescriptor.getAccountName();
                }
                updateRegistration(11, AccountDescriptoraccountAccountNameGetValue);
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountServerTypeGetValue = accountDescriptor.getServerType();
                }
                updateRegistration(12, AccountDescriptoraccountServerTypeGetValue);
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountPersonalNameGetValue = accountDescriptor.getPersonalName();
                }
                updateRegistration(13, AccountDescriptoraccountPersonalNameGetValue);
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                if (accountDescriptor != null) {
                    AccountDescriptoraccountAddressGetValue = accountDescriptor.getAddress();
                }
                // Id 14 is the last of the 15 slots declared in the constructor.
                updateRegistration(14, AccountDescriptoraccountAddressGetValue);
            }
        }
        // Each view write repeats its value's fetch mask exactly, so a view is written only in a
        // pass that loaded its local. A broader mask would push the null default into the view.
        if ((dirtyFlags & 0x18800L) != 0) {
            EditTextBinding.bindText(this.nameInput, AccountDescriptoraccountAccountNameGetValue);
        }
        // Validation rules are installed only when 0x10000 is set, which means after markAllDirty.
        // setAccount and single-value changes never reinstall them.
        if ((dirtyFlags & 0x10000L) != 0) {
            // Each text field gets the library's empty-field rule, with the shared empty-error
            // message read from that view's resources.
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.nameInput, true, this.nameInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.serverInput, true, this.serverInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // Some fields get a second rule after the empty rule: an e-mail type check here, and
            // URL and port rules from the app's own helpers below, each with its own error
            // message.
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindType(this.serverInput, "email", this.serverInput.getResources().getString(R.string.account_input_validation_mail_address_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.portInput, true, this.portInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // URL rule from the app helper, with the server-address error message.
            UrlFieldBinding.applyUrlRule(this.portInput, true, this.portInput.getResources().getString(R.string.account_input_validation_server_address_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.userInput, true, this.userInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // Port rule with the server-port error message.
            PortFieldBinding.applyPortRule(this.userInput, true, this.userInput.getResources().getString(R.string.account_input_validation_server_port_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.passwordInput, true, this.passwordInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.smtpServerInput, true, this.smtpServerInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.smtpPortInput, true, this.smtpPortInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // The same URL rule, applied to a second field.
            UrlFieldBinding.applyUrlRule(this.smtpPortInput, true, this.smtpPortInput.getResources().getString(R.string.account_input_validation_server_address_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.smtpUserInput, true, this.smtpUserInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // The same port rule, applied to a second field.
            PortFieldBinding.applyPortRule(this.smtpUserInput, true, this.smtpUserInput.getResources().getString(R.string.account_input_validation_server_port_error_message), false);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.smtpPasswordInput, true, this.smtpPasswordInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.securityInput, true, this.securityInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
            // Last field in the validation block. The auto-complete fields get no rules.
            br.com.ilhasoft.support.validation.binding.EmptyBindings.bindEmpty(this.folderInput, true, this.folderInput.getResources().getString(R.string.account_input_validation_empty_error_message), true);
        }
        // Mask 0x1c000 matches the fetch of the address value, so this write happens exactly when
        // that local was loaded.
        if ((dirtyFlags & 0x1c000L) != 0) {
            EditTextBinding.bindText(this.serverInput, AccountDescriptoraccountAddressGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // Each remaining field follows the same rule and is written only under the mask that
            // fetched its value.
            EditTextBinding.bindText(this.portInput, AccountDescriptoraccountIncomingServerGetValue);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // 0x18004 pairs with the registration under id 2.
            EditTextBinding.bindText(this.userInput, AccountDescriptoraccountIncomingServerPortGetValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            EditTextBinding.bindText(this.passwordInput, AccountDescriptoraccountIncomingUserNameGetValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // 0x18080 pairs with the registration under id 7.
            EditTextBinding.bindText(this.smtpServerInput, AccountDescriptoraccountIncomingUserPasswordGetValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            EditTextBinding.bindText(this.smtpPortInput, AccountDescriptoraccountOutgoingServerGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            EditTextBinding.bindText(this.smtpUserInput, AccountDescriptoraccountOutgoingServerPortGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // 0x18008 pairs with the registration under id 3.
            EditTextBinding.bindText(this.smtpPasswordInput, AccountDescriptoraccountOutgoingUserNameGetValue);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            EditTextBinding.bindText(this.securityInput, AccountDescriptoraccountOutgoingUserPasswordGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // 0x1a000 pairs with the registration under id 13.
            EditTextBinding.bindText(this.folderInput, AccountDescriptoraccountPersonalNameGetValue);
        }
        // The auto-complete fields receive their fetched values through the same text helper as
        // the text fields.
        if ((dirtyFlags & 0x18001L) != 0) {
            EditTextBinding.bindText(this.typeDropdown, AccountDescriptoraccountIncomingSecurityGetValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // 0x19000 pairs with the registration under id 12.
            EditTextBinding.bindText(this.encryptionDropdown, AccountDescriptoraccountServerTypeGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            EditTextBinding.bindText(this.smtpEncryptionDropdown, AccountDescriptoraccountAuthTypeGetValue);
        }
        // Last write of the pass. Mask 0x18400 holds the bit set by onOutgoingSecurityChanged, so
        // a change reported there ends here.
        if ((dirtyFlags & 0x18400L) != 0) {
            EditTextBinding.bindText(this.authDropdown, AccountDescriptoraccountOutgoingSecurityGetValue);
        }
    }
}
