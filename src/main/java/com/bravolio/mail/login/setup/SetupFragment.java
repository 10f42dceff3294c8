/*
 * Base class for setup screens. A subclass implements setUp and shouldSkip and calls completeStep
 * when done. completeStep runs setUp, then the onReady hook, then notifies the listener so the
 * host can show the next step.
 */
package com.bravolio.mail.login.setup;

import android.content.Context;

import androidx.annotation.AnimRes;
import androidx.fragment.app.Fragment;

public abstract class SetupFragment extends Fragment {

    Listener listener;

    public interface Listener {
        void onComplete(SetupFragment fragment);
    }

    protected abstract void setUp();

    protected void completeStep() {
        setUp();
        onReady();
        // The listener must already be set. SetupActivity sets it before showing a fragment and
        // again after restoring one.
        listener.onComplete(this);
    }

    public void onReady() {
        // callback for subclasses when setup is complete, before transition to next step
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract boolean shouldSkip(Context context);

    @AnimRes
    protected int getEnterAnimation() {
        return android.R.anim.fade_in;
    }

    @AnimRes
    protected int getExitAnimation() {
        return android.R.anim.fade_out;
    }

}
