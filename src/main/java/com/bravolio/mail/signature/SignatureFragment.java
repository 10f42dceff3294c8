package com.bravolio.mail.signature;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import javax.inject.Inject;

import app.di.ServiceLocator;

/**
 * Signature settings: a switch for the signature_enabled preference and the current signature
 * text (the signature_placeholder preference that compose reads through SettingsPreferences).
 * Tapping the text opens SignatureEditDialog. A platform fragment, as the settings entry that
 * names it is shown in the settings screen's platform fragment manager.
 */
public class SignatureFragment extends Fragment {

    @Inject public SettingsPreferences settings;
    @Inject public SharedPreferences preferences;

    CheckBox enabledView;
    TextView signatureView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceLocator.getInstance().injectSignatureFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        enabledView = new CheckBox(inflater.getContext());
        enabledView.setText(R.string.settings_signature_enabled_title);
        enabledView.setChecked(settings.getSignatureEnabled());
        enabledView.setOnCheckedChangeListener((button, checked) -> {
            preferences.edit().putBoolean(SettingsPreferences.signatureEnabledKey, checked).apply();
            settings.loadSettings();
            signatureView.setEnabled(checked);
        });
        signatureView = new TextView(inflater.getContext());
        signatureView.setEnabled(enabledView.isChecked());
        signatureView.setOnClickListener(v -> SignatureEditDialog.newInstance(settings.getSignature())
                .show(getChildFragmentManager(), SignatureEditDialog.TAG));
        root.addView(enabledView);
        root.addView(signatureView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showSignature();
    }

    /**
     * Called by SignatureEditDialog once it has stored a new signature.
     */
    public void showSignature() {
        String signature = settings.getSignature();
        signatureView.setText(signature != null ? signature : "");
    }
}
