/*
 * Edits the signature in a dialog. newInstance puts the current text into the arguments,
 * onCreateDialog fills an EditText from them, and OK passes the typed text to save. Cancel only
 * closes the dialog.
 */
package com.bravolio.mail.signature;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import javax.inject.Inject;

import app.di.ServiceLocator;

/**
 * Edits the signature text. OK stores it as the signature_placeholder preference and reloads
 * SettingsPreferences, so compose picks up the new text.
 */
public class SignatureEditDialog extends DialogFragment {

    public static final String TAG = "SignatureEditDialog";
    private static final String ARG_SIGNATURE = "signature";

    @Inject public SettingsPreferences settings;
    @Inject public SharedPreferences preferences;

    public static SignatureEditDialog newInstance(String signature) {
        SignatureEditDialog dialog = new SignatureEditDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SIGNATURE, signature);
        // Kept in the arguments rather than a field, so the platform hands the text back when it
        // recreates the fragment.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which the platform calls before onCreateDialog, so save finds both
        // fields set.
        ServiceLocator.getInstance().injectSignatureTarget(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setText(getArguments() != null ? getArguments().getString(ARG_SIGNATURE) : null);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_signature_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    void save(String signature) {
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // loadSettings call right after it already reads the new text.
        preferences.edit().putString(SettingsPreferences.signaturePlaceholderKey, signature).apply();
        settings.loadSettings();
        // SignatureFragment shows this dialog through its child fragment manager, which makes it
        // the parent; shown any other way, the dialog only stores and reloads.
        if (getParentFragment() instanceof SignatureFragment) {
            ((SignatureFragment) getParentFragment()).showSignature();
        }
    }
}
