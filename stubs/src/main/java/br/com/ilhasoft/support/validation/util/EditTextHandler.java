// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: shows and clears a field's error, on its TextInputLayout when it has one.
package br.com.ilhasoft.support.validation.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class EditTextHandler {

    private EditTextHandler() {
    }

    /** The TextInputLayout around the field (its parent or the parent's parent), or null. */
    public static TextInputLayout getTextInputLayout(TextView textView) {
        ViewParent parent = textView.getParent();
        for (int i = 0; i < 2 && parent != null; i++) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static void setError(TextView textView, String errorMessage) {
        TextInputLayout layout = getTextInputLayout(textView);
        if (layout != null) {
            layout.setErrorEnabled(errorMessage != null);
            layout.setError(errorMessage);
        } else {
            textView.setError(errorMessage);
        }
    }

    public static void removeError(TextView textView) {
        TextInputLayout layout = getTextInputLayout(textView);
        if (layout != null) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            textView.setError(null);
        }
    }

    /** The field's error goes away as soon as its text is edited. */
    public static void disableErrorOnChanged(final TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                removeError(textView);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
