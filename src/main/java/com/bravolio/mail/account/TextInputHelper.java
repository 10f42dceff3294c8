/*
 * Turns the floating-hint animation of the TextInputLayout around an EditText off or on. Both
 * public methods share one private setter, which finds the layout by climbing the field's parents.
 * When no such layout is found within two levels, the call does nothing.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Switches the hint animation of the TextInputLayout around an input field.
 */
public final class TextInputHelper {

    private TextInputHelper() {
    }

    public static void disableHintAnimation(EditText editText) {
        setHintAnimationEnabled(editText, false);
    }

    public static void enableHintAnimation(EditText editText) {
        setHintAnimationEnabled(editText, true);
    }

    private static void setHintAnimationEnabled(EditText editText, boolean enabled) {
        TextInputLayout layout = findInputLayout(editText);
        // Fields not wrapped in a TextInputLayout are left as they are, with no error.
        if (layout != null) {
            layout.setHintAnimationEnabled(enabled);
        }
    }

    /** The field's TextInputLayout: its parent or the parent's parent (the layout's frame). */
    private static TextInputLayout findInputLayout(View view) {
        ViewParent parent = view.getParent();
        // Checks the direct parent, then its parent. For example, an EditText in a FrameLayout
        // inside a TextInputLayout is found at i = 1, but a layout three levels up is not.
        for (int i = 0; i < 2 && parent != null; i++) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
