package app.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that carries plugins. Plugins added before onAttach hear the attach; all of them are
 * dropped on detach, so the next attach adds them afresh.
 */
public class FragmentBase extends Fragment {

    private final List<InjectionPoint> plugins = new ArrayList<>();

    public void addPlugin(InjectionPoint plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        for (InjectionPoint plugin : new ArrayList<>(plugins)) {
            plugin.onAttach(this, context);
        }
    }

    @Override
    public void onDetach() {
        for (InjectionPoint plugin : new ArrayList<>(plugins)) {
            plugin.onDetach(this);
        }
        plugins.clear();
        super.onDetach();
    }
}
