/*
 * Binds FolderUpdateFragment's annotated fields and handlers to views found in a root view, and
 * undoes that in unbind. The constructor looks up each required view by id, casting where a field
 * type is needed. It attaches a TextWatcher that calls onFolderNameChanged on every text change,
 * plus debounced click listeners for the location field and the delete button. The bound views and
 * the watcher are kept so unbind can detach exactly what was attached. unbind works once; a second
 * call throws IllegalStateException.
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

public class FolderUpdateFragment_ViewBinding implements Unbinder {
  private FolderUpdateFragment target;

  private View folderNameView;

  private TextWatcher folderNameTextWatcher;

  private View folderLocationView;

  private View folderDeleteView;

  public FolderUpdateFragment_ViewBinding(final FolderUpdateFragment target, View source) {
    this.target = target;

    View view;
    // The required-view helpers fail with the quoted field or method description when an id is
    // missing or has the wrong type, so layout mismatches surface at bind time.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.parent_insert_container, "field 'contentView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.folder_update_folder_name, "field 'folder_name' and method 'onFolderNameChanged'");
    target.folder_name = Utils.castView(view, R.id.folder_update_folder_name, "field 'folder_name'", TextInputEditText.class);
    folderNameView = view;
    folderNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after hooks are empty.
        target.onFolderNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(folderNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.folder_update_folder_location, "field 'folder_location' and method 'onFolderLocationClicked'");
    target.folder_location = Utils.castView(view, R.id.folder_update_folder_location, "field 'folder_location'", TextView.class);
    folderLocationView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFolderLocationClicked();
      }
    });
    target.text_input_folder_name = Utils.findRequiredViewAsType(source, R.id.folder_update_input_folder_name, "field 'text_input_folder_name'", TextInputLayout.class);
    target.text_input_folder_location = Utils.findRequiredViewAsType(source, R.id.folder_update_input_folder_location, "field 'text_input_folder_location'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_onboarding_progress_overlay, "field 'progressBar'", RelativeLayout.class);
    // The delete button has no field, only a click handler, so it is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.folder_delete, "method 'onFolderDeleteClicked'");
    folderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFolderDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FolderUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.contentView = null;
    target.folder_name = null;
    target.folder_location = null;
    target.text_input_folder_name = null;
    target.text_input_folder_location = null;
    target.progressBar = null;

    ((TextView) folderNameView).removeTextChangedListener(folderNameTextWatcher);
    // Removal needs the same watcher instance that was added, which is why it is kept until here.
    folderNameTextWatcher = null;
    folderNameView = null;
    folderLocationView.setOnClickListener(null);
    folderLocationView = null;
    folderDeleteView.setOnClickListener(null);
    folderDeleteView = null;
  }
}
