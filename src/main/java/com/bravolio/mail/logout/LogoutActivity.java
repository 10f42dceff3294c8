/*
 * Plain host screen for logout, showing activity_logout. Overriding onBackPressed without calling
 * super stops the back key from closing it.
 */
package com.bravolio.mail.logout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravolio.mobile.oxmail.R;

public class LogoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
    }

    @Override
    public void onBackPressed() {
        // back presses are ignored on this screen
    }

}
