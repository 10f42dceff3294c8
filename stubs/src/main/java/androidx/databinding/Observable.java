// Stand-in for androidx.databinding.Observable (databinding-runtime is not served by a Maven
// registry here). Own code written from the app's binding classes; only what they use.
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId 0 means that every property of sender may have changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
