/*
 * Builds the about screen from three fragments. createFragment supplies the main content, loaded
 * from the "about" asset page. onCreate then puts the version preference list and the logo into
 * their own containers. On every resume, not only the first, it posts a TextHolder carrying
 * "AboutPage" on the event bus.
 */
package com.bravolio.mail.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.events.TextHolder;
import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.webContent.AssetWebContentFragmentBuilder;
import com.bravolio.mobile.oxmail.R;

public class AboutActivity extends BackActivity {

    @Override
    protected Fragment createFragment() {
        return new AssetWebContentFragmentBuilder("about").build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both run after super.onCreate, because their transactions target the R.id.preferences
        // and R.id.logo containers of the activity's layout.
        showVersionFragment();
        showLogoFragment();
    }

    private void showVersionFragment() {
        AboutVersionFragment fragment = new AboutVersionFragment();

        // AboutVersionFragment is a platform PreferenceFragment, so it goes through the platform
        // fragment manager. LogoFragment is an androidx fragment and uses the support manager.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.preferences, fragment)
                .commit();
    }

    private void showLogoFragment() {
        LogoFragment logoFragment = new LogoFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.logo, logoFragment);
        transaction.commit();
    }

	@Override
	public void onResume() {
		super.onResume();
		eventBus.post(new TextHolder("AboutPage"));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected int getThemeResource() {
		return R.style.AppTheme_Dark;
	}
}
