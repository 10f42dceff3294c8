package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bravolio.mail.activity.BackActivity;

/**
 * Hosts {@link OAuthWebFragment} for the provider's authorization page. The fragment finishes this
 * activity with RESULT_OK and the callback URI as the result data; the fragment that started it
 * gets them in onActivityResult.
 */
public class OAuthWebActivity extends BackActivity {
    public static final String EXTRA_URI = "uri";
    public static final int REQUEST_CODE = 4711;

    /**
     * Opens the authorization page uri for a result delivered to fragment.
     */
    public static void start(Fragment fragment, Context context, String uri) {
        Intent intent = new Intent(context, OAuthWebActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected Fragment createFragment() {
        return OAuthWebFragmentBuilder.newInstance(getIntent().getStringExtra(EXTRA_URI));
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
