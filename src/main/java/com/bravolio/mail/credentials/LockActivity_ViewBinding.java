package com.bravolio.mail.credentials;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

/**
 * Binds LockActivity's unlock view to onUnlockClick and undoes that in unbind.
 */
public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;

    private View unlockView;

    public LockActivity_ViewBinding(final LockActivity target, View source) {
        this.target = target;

        View view;
      // findRequiredView fails if the layout lacks lock_unlock; the string names the bound method
      // for that error.
      view = Utils.findRequiredView(source, R.id.lock_unlock, "method 'onUnlockClick'");
      unlockView = view;
      // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
      // opens one prompt.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onUnlockClick(v);
        }
      });
          }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        unlockView.setOnClickListener(null);
        unlockView = null;

    }
}
