/*
 * Abstract data-binding base for the account edit form. It keeps five input views from the
 * inflated layout as public final fields and the current account descriptor in mAccount. The
 * constructor passes the binding component, root view and observable field count on to
 * ViewDataBinding, and leaves setAccount for subclasses to implement.
 */
package account.edit.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mail.account.AccountDescriptor;

public abstract class AccountEditBinding extends ViewDataBinding {

    protected AccountEditBinding(Object bindingComponent, View root, int localFieldCount, AutoCompleteTextView serverTypeInput, TextInputEditText addressInput, TextInputLayout userNameInput, TextInputLayout serverInput, TextInputLayout portInput) {
        super(bindingComponent, root, localFieldCount);
        this.serverTypeInput = serverTypeInput;
        this.addressInput = addressInput;
        this.userNameInput = userNameInput;
        this.serverInput = serverInput;
        this.portInput = portInput;
    }

    public final AutoCompleteTextView serverTypeInput;
    public final TextInputEditText addressInput;
    public final TextInputLayout userNameInput;
    public final TextInputLayout serverInput;
    public final TextInputLayout portInput;
    /**
     * Stays null until a setAccount implementation stores a descriptor, because the constructor
     * never sets it.
     */
    protected AccountDescriptor mAccount;

    public abstract void setAccount(AccountDescriptor account);
}
