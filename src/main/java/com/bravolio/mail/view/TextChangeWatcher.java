package com.bravolio.mail.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that only reports the new text: every change hands the whole text as a String to
 * {@link #onTextChanged(String)}.
 */
public abstract class TextChangeWatcher implements TextWatcher {

    public abstract void onTextChanged(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s == null ? null : s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
