package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A plugin that a FragmentBase carries; it hears when its fragment attaches and detaches.
 */
public abstract class InjectionPoint {

    public void onAttach(Fragment fragment, Context context) {
    }

    public void onDetach(Fragment fragment) {
    }
}
