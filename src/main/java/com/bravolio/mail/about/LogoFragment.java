/*
 * Shows the logo layout. It inflates with a null parent, so layout_ attributes on the XML root are
 * not applied.
 */
package com.bravolio.mail.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bravolio.mobile.oxmail.R;

public class LogoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logo, null);
    }
}
