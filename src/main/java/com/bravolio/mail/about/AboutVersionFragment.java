/*
 * Shows the about preference list. onCreate injects a user manager and a plugin chain, inflates
 * R.xml.about, fills the summaries for app version, server version, URL, client version and
 * trademark, and then lets the plugin chain adjust the screen. Injection must come first, because
 * the server and client version setters read the injected user manager. Once the view exists, a
 * global-layout listener sets the list height to the sum of its rows, so the list stops scrolling
 * on its own.
 */
package com.bravolio.mail.about;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.endpoint.ServerEndpoint;
import app.util.PreferenceFinder;
import com.bravolio.mail.model.Version;
import com.bravolio.mail.settings.plugins.PluginChain;
import com.bravolio.mobile.oxmail.R;

import java.util.Calendar;

import javax.inject.Inject;

public class AboutVersionFragment extends PreferenceFragment {

    @BindView(android.R.id.list)
    ListView listView;

    @Inject
    UserManager versionProvider;

    @Inject
	PluginChain pluginsProvider;

	/**
	 * Starts at Integer.MIN_VALUE, so the first measured height always differs from it and always
	 * triggers one layout request.
	 */
	int lastListHeight = Integer.MIN_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject dependencies
        ServiceLocator.getInstance().injectAboutVersionFragment(this);
        addPreferencesFromResource(R.xml.about);
        setAppVersionSummary();
        setServerVersionSummary();
        setUrlFacadeSummary();
        setClientVersionSummary();
        setTrademarkSummary();

        // Runs after every summary is set, so the plugins see the filled screen.
        pluginsProvider.applyAll(getActivity(), getPreferenceScreen());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must follow the ButterKnife bind, because listView is null until then.
        attachListHeightListener(listView, getPreferenceScreen());
        return view;
    }

    private Preference findPreferenceByResource(int resId) {
        String key = getString(resId);
        return PreferenceFinder
                .findPreference(key, getPreferenceScreen(), Preference.class)
                .getPreference();
    }

	/**
	 * Adds the top and bottom padding, each row's measured height and one divider per row, then
	 * writes the total into the list's layout params. Example: padding 8 and 8, three rows of 48
	 * and a divider of 1 give 16 + 144 + 3 = 163.
	 */
	private int measureListHeight(PreferenceScreen screen, ListView list) {
		ListAdapter listAdapter = screen.getRootAdapter();

		int height = list.getPaddingTop() + list.getPaddingBottom();
		// Rows are measured at exactly the list's inner width, so wrapped text reports its real
		// height. Their height is left unconstrained.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(
				list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(),
				View.MeasureSpec.EXACTLY);

		for (int i = 0; i < listAdapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row view each time; these views
			// are only measured and never attached.
			View view = listAdapter.getView(i, null, list);
			view.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += view.getMeasuredHeight();
		}

		height += list.getDividerHeight() * listAdapter.getCount(); // add the divider heights

		ViewGroup.LayoutParams params = list.getLayoutParams();
		// Changes the existing params object without calling setLayoutParams; the listener
		// requests the layout pass itself when the height changed.
		params.height = height;

		return height;
	}

    private void setAppVersionSummary() {
        String version = "2.26.4";
        String build = "1529689";
        // The fixed version and build strings fill the two placeholders of the about_version_build
        // format.
        String value = String.format(getResources().getString(R.string.about_version_build), version, build);
        findPreferenceByResource(R.string.about_version_app_key).setSummary(value);
    }

    private void setServerVersionSummary() {
        Version version = versionProvider.getVersion();
        // When there is no version or no middleware version, the summary keeps whatever about.xml
        // defines.
        if (version != null && version.getMiddlewareVersion() != null) {
            findPreferenceByResource(R.string.about_version_server_key)
                    .setSummary(version.getMiddlewareVersion());
        }
    }

    private void setUrlFacadeSummary() {
        findPreferenceByResource(R.string.about_url_facade_key)
                .setSummary(ServerEndpoint.getInstance().getBaseUrl());
    }

    private void setClientVersionSummary() {
        Version version = versionProvider.getVersion();
        if (version != null && version.getVersion() != null) {
            findPreferenceByResource(R.string.about_version_facade_key)
                    .setSummary(version.getVersion());
        }
    }

    private void setTrademarkSummary() {
        // Uses the year from the device clock when the fragment is created.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String value = String.format(getResources().getString(R.string.about_trademark), year);
        findPreferenceByResource(R.string.about_trademark_key)
                .setSummary(value);
    }

	private void attachListHeightListener(final ListView list, final PreferenceScreen preferenceScreen) {
		list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override public void onGlobalLayout() {
				list.setVerticalScrollBarEnabled(false);
				int currentListHeight = measureListHeight(preferenceScreen, list);
				// requestLayout triggers another global layout, which calls this listener again.
				// Asking for a layout only when the height changed stops that repeating endlessly.
				if (currentListHeight != lastListHeight) {
					list.requestLayout();
					lastListHeight = currentListHeight;
				}
				list.setFocusable(false);
			}
		});
	}
}
