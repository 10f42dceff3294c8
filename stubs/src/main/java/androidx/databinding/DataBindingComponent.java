// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served by a
// Maven registry here). The app's bindings only pass it on; it declares no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
