/*
 * The constructor looks up each required view in the inflated fragment layout, assigns it to the
 * fragment's package-private fields, and routes name edits to onFolderNameChanged and location
 * taps to onFolderLocationClicked. unbind reverses all of this once, and later calls return
 * without doing anything.
 */
package com.bravolio.mail.folder.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravolio.mobile.oxmail.R;

/**
 * Connects fragment_folder_create to FolderCreateFragment: it sets the fields and adds a text
 * watcher and a click listener. The layout must contain every id used here. unbind removes the
 * listeners and clears the fields.
 */
public class FolderCreateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private FolderCreateFragment target;

  /**
   * The exact views that received listeners are kept so unbind can remove the listeners from those
   * same views.
   */
  private View folderNameView;
  private TextWatcher folderNameWatcher;
  private View folderLocationView;

  public FolderCreateFragment_ViewBinding(final FolderCreateFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // the wrong type.
    target.contentView = Utils.findRequiredViewAsType (source, R.id.parent_insert_container, "field 'contentView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView (source, R.id.folder_create_folder_name, "field 'folder_name' and method 'onFolderNameChanged'");
    target.folder_name = Utils.castView (view, R.id.folder_create_folder_name, "field 'folder_name'", TextInputEditText.class);
    folderNameView = view;
    // Only onTextChanged forwards, so the fragment hears about every change, including each single
    // keystroke.
    folderNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onFolderNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(folderNameWatcher);
    view = Utils.findRequiredView (source, R.id.folder_create_folder_location, "field 'folder_location' and method 'onFolderLocationClicked'");
    target.folder_location = Utils.castView (view, R.id.folder_create_folder_location, "field 'folder_location'", TextView.class);
    folderLocationView = view;
    // The debouncing listener ignores taps that follow too closely, so a fast double tap calls
    // onFolderLocationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFolderLocationClicked();
      }
    });
    target.text_input_folder_name = Utils.findRequiredViewAsType (source, R.id.folder_create_input_folder_name, "field 'text_input_folder_name'", TextInputLayout.class);
    target.text_input_folder_location = Utils.findRequiredViewAsType (source, R.id.folder_create_input_folder_location, "field 'text_input_folder_location'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType (source, R.id.login_onboarding_progress_overlay, "field 'progressBar'", RelativeLayout.class);
  }

  /**
   * Removes the watcher and the listeners and clears the bound fields.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once, and a second call to unbind returns
    // at the null check.
    FolderCreateFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.contentView = null;
    target.folder_name = null;
    target.folder_location = null;
    target.text_input_folder_name = null;
    target.text_input_folder_location = null;
    target.progressBar = null;

    ((TextView) folderNameView).removeTextChangedListener(folderNameWatcher);
    folderNameWatcher = null;
    folderNameView = null;
    folderLocationView.setOnClickListener(null);
    folderLocationView = null;
  }

}
