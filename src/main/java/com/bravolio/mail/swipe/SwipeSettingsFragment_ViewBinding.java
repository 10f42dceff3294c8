/*
 * Wires SwipeSettingsFragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and attaches click listeners that call the fragment's handlers.
 * unbind reverses this by clearing the fragment's fields and the listeners, and does nothing if it
 * is called a second time.
 */
package com.bravolio.mail.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class SwipeSettingsFragment_ViewBinding implements Unbinder {
  private SwipeSettingsFragment target;

  private View swipeRightButton;

  private View swipeLeftButton;

  public SwipeSettingsFragment_ViewBinding(final SwipeSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.leftSwipeBackground = Utils.findRequiredViewAsType(source, R.id.swipe_left_action_background, "field 'leftSwipeBackground'", ImageView.class);
    target.rightSwipeBackground = Utils.findRequiredViewAsType(source, R.id.swipe_right_action_background, "field 'rightSwipeBackground'", ImageView.class);
    target.leftSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_left_action_icon, "field 'leftSwipeIcon'", ImageView.class);
    target.rightSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_right_action_icon, "field 'rightSwipeIcon'", ImageView.class);
    target.leftInfoText = Utils.findRequiredViewAsType(source, R.id.swipe_left_info, "field 'leftInfoText'", TextView.class);
    target.rightInfoText = Utils.findRequiredViewAsType(source, R.id.swipe_right_info, "field 'rightInfoText'", TextView.class);
    swipeRightButton = Utils.findRequiredView(source, R.id.swipe_right_button, "method 'onChangeLeftClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the dialog
    // only once.
    swipeRightButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLeftClicked();
      }
    });
    swipeLeftButton = Utils.findRequiredView(source, R.id.swipe_left_button, "method 'onChangeRightClicked'");
    swipeLeftButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SwipeSettingsFragment target = this.target;
    // target is cleared first, so a repeated unbind returns here.
    if (target == null) return;
    this.target = null;

    target.leftSwipeBackground = null;
    target.rightSwipeBackground = null;
    target.leftSwipeIcon = null;
    target.rightSwipeIcon = null;
    target.leftInfoText = null;
    target.rightInfoText = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    swipeRightButton.setOnClickListener(null);
    swipeRightButton = null;
    swipeLeftButton.setOnClickListener(null);
    swipeLeftButton = null;
  }
}
