/*
 * Walks a view tree depth-first and switches hint animation on or off for every TextInputLayout in
 * it.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

public class ViewUtils {
    public static void setHintAnimationEnabled(View v, boolean enabled) {
        if (v instanceof ViewGroup) {
            // A view that is not a ViewGroup is skipped, since it can neither have children nor be
            // a TextInputLayout.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                setHintAnimationEnabled(((ViewGroup) v).getChildAt(i), enabled);
            }

            // Children are handled before the parent; the check can sit inside the ViewGroup
            // branch because TextInputLayout is itself a ViewGroup.
            if (v instanceof TextInputLayout) {
                ((TextInputLayout) v).setHintAnimationEnabled(enabled);
            }
        }
    }
}
