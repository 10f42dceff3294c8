/*
 * Binds NavigationFragment's view fields and click handlers from an inflated layout using
 * Butterknife. The constructor looks up each view by resource id and assigns it to the target
 * fragment. It wires debounced click listeners on the details, retry and settings views to the
 * fragment's handlers. Those three views are also kept here so that unbind can remove their
 * listeners; every other binding lives only on the target.
 */
package com.bravolio.mail.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private View detailsContainerView;
    private View retryButtonView;
    private View settingsContainerView;

    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in the resulting error message.
        target.headerView = Utils.findRequiredView(source, R.id.header, "field 'headerView'");
        target.usernameView = Utils.findRequiredViewAsType(source, R.id.navigation_header_username, "field 'usernameView'", TextView.class);
        target.mailView = Utils.findRequiredViewAsType(source, R.id.navigation_header_mail, "field 'mailView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_header_recycler, "field 'recyclerView'", RecyclerView.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.navigation_error_container_load, "field 'loadingErrorView'", RelativeLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.navigation_progress_container, "field 'progressView'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.account_refresh_progress, "field 'progressBar'", ProgressBar.class);
        // This id comes from the Material library's R class rather than the app's R, so the layout
        // has to use that id.
        target.container = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.container, "field 'container'", RelativeLayout.class);
        target.menuStandard = Utils.findRequiredViewAsType(source, R.id.menu_standard, "field 'menuStandard'", RelativeLayout.class);
        target.menuCustom = Utils.findRequiredViewAsType(source, R.id.custom_menu, "field 'menuCustom'", RelativeLayout.class);
        target.navigationFolderView = Utils.findRequiredView(source, R.id.navigation_folder_list, "field 'navigationFolderView'");
        // Kept in a field as well as on the target so that unbind can clear its click listener.
        detailsContainerView = Utils.findRequiredView(source, R.id.navigation_details_container, "field 'showDetailsContainer' and method 'onDetailsClick'");
        target.showDetailsContainer = detailsContainerView;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession
        // before calling onDetailsClick.
        detailsContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailsClick();
            }
        });
        target.showDetailsText = Utils.findRequiredViewAsType(source, R.id.navigation_details_close_text, "field 'showDetailsText'", TextView.class);
        target.showDetailsIcon = Utils.findRequiredViewAsType(source, R.id.navigation_details, "field 'showDetailsIcon'", ImageView.class);
        target.settingsText = Utils.findRequiredViewAsType(source, R.id.navigation_settings_text, "field 'settingsText'", TextView.class);
        target.accountContainer = Utils.findRequiredView(source, R.id.account_list_container, "field 'accountContainer'");
        // The retry button is bound only for its click handler and is not stored on the fragment.
        retryButtonView = Utils.findRequiredView(source, R.id.navigation_error_button, "method 'onRetryClick'");
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        // The settings container is also bound only for its click handler.
        settingsContainerView = Utils.findRequiredView(source, R.id.navigation_settings_container, "method 'onSettingsClick'");
        settingsContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        detailsContainerView.setOnClickListener(null);
        detailsContainerView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        settingsContainerView.setOnClickListener(null);
        settingsContainerView = null;
    }
}
