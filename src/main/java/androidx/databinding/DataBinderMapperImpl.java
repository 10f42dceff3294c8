/*
 * Maps binding-layout tags to integer ids, and ids to binding objects. getLayoutId turns the root
 * tag of a bound view into one of four private constants, and getDataBinder builds the binding
 * class for that id around the given view. Both fall back quietly: a null or unknown tag yields 0,
 * and 0 or any other unknown id yields null, so no binding is created and nothing throws.
 */
package androidx.databinding;

import android.view.View;

import account.edit.binding.AccountEditManualBinding;
import account.edit.binding.AccountFormBindingImpl;
import account.edit.binding.AccountInputBinding;
import account.edit.binding.AddAccountBindingImpl;

/**
 * The app's binding layouts and their binding classes (what the data-binding compiler generates as
 * DataBinderMapperImpl). DataBindingUtil.bind reads the root tag "layout/<name>_0" of a bound view
 * and asks this mapper for the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Ids start at 1 so that 0 stays free as the "no layout" answer. Each constant has to appear
     * in both switches, or a tag would map to an id that no binding answers.
     */
    private static final int LAYOUT_VIEWACCOUNTINPUTMANUAL = 1;
    private static final int LAYOUT_VIEWACCOUNTINPUTOAUTHPRIMARY = 2;
    private static final int LAYOUT_VIEWACCOUNTINPUTAUTO = 3;
    private static final int LAYOUT_VIEWACCOUNTINPUTDEFAULT = 4;

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case LAYOUT_VIEWACCOUNTINPUTMANUAL:
                return new AccountEditManualBinding(component, view);
            case LAYOUT_VIEWACCOUNTINPUTOAUTHPRIMARY:
                return new AccountInputBinding(component, view);
            case LAYOUT_VIEWACCOUNTINPUTAUTO:
                return new AccountFormBindingImpl(component, view);
            case LAYOUT_VIEWACCOUNTINPUTDEFAULT:
                return new AddAccountBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/view_account_input_manual_0":
                return LAYOUT_VIEWACCOUNTINPUTMANUAL;
            case "layout/view_account_input_oauth_primary_0":
                return LAYOUT_VIEWACCOUNTINPUTOAUTHPRIMARY;
            case "layout/view_account_input_auto_0":
                return LAYOUT_VIEWACCOUNTINPUTAUTO;
            case "layout/view_account_input_default_0":
                return LAYOUT_VIEWACCOUNTINPUTDEFAULT;
            default:
                return 0;
        }
    }
}
