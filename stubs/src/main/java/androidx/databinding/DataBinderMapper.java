// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not served by a Maven
// registry here). Own code: maps a binding layout's root tag ("layout/<name>_0") to its layout id
// and a layout id to the app's binding class. The app supplies the implementation as
// androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler would generate.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding for the layout inflated into view, or null if layoutId is no binding layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag such as "layout/view_account_input_manual_0", or 0. */
    public abstract int getLayoutId(String tag);
}
