/*
 * Binds progressHolder from the inflated layout and clears it on unbind. unbind may run only once,
 * and a second call throws IllegalStateException.
 */
package com.bravolio.mail.logout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class LogoutFragment_ViewBinding implements Unbinder {
    private LogoutFragment target;

    public LogoutFragment_ViewBinding(LogoutFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the layout has no progress_holder view, and the quoted field
        // name appears in that error message.
        target.progressHolder = Utils.findRequiredView(source, R.id.progress_holder, "field 'progressHolder'");
    }

    @Override
    public void unbind() {
        LogoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressHolder = null;
    }
}
