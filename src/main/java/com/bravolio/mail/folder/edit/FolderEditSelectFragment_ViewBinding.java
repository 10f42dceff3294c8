/*
 * Assigns the fragment's scroll view, progress and error layouts and add button from the inflated
 * layout, and connects taps on the add button to onCreateClicked and taps on the error button to
 * onTryAgainClick through debouncing listeners. Every id is required, so a layout missing any of
 * them fails during binding.
 */
package com.bravolio.mail.folder.edit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.bravolio.mobile.oxmail.R;

public class FolderEditSelectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the views that received click listeners; unbind's empty body leaves both listeners in
   * place.
   */
  private View errorButtonView;
  private View fabView;

  public FolderEditSelectFragment_ViewBinding(final FolderEditSelectFragment target, View source) {
    target.scrollView = Utils.findRequiredViewAsType (source, R.id.folder_edit_select_scroll, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType (source, R.id.folder_edit_select_progress_layout, "field 'progressBar'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType (source, R.id.folder_edit_select_container_load, "field 'errorLayout'", RelativeLayout.class);
    View view;
    // The add button is both a bound field and a click target, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView (source, R.id.fab_folder_add, "field 'fab_folder_add' and method 'onCreateClicked'");
    target.fab_folder_add = Utils.castView (view, R.id.fab_folder_add, "field 'fab_folder_add'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreateClicked();
      }
    });
    // The error button gets a click listener only and is not assigned to any field on the
    // fragment.
    view = Utils.findRequiredView (source, R.id.folder_edit_select_error_button, "method 'onTryAgainClick'");
    errorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
