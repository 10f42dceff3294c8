/*
 * Supplies the three onboarding pages: an intro, a server-entry page and a login page. Each page
 * fragment is created on first request and cached. Its arguments come from mailAddress and
 * autoDiscoverEnabled as they stand at that moment. Later changes reach an already created
 * fragment only through the two setters.
 */
package com.bravolio.mail.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravolio.mail.login.LoginFragment;
import com.bravolio.mail.login.OnboardingLoginFragment;
import com.bravolio.mail.login.OnboardingLoginFragmentBuilder;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    private OnboardingFragment introFragment;
    private OnboardingWithServerFragment serverFragment;
    private OnboardingLoginFragment loginFragment;

    /**
     * Both values are read when a page is first built. Set them before the pager asks for pages 1
     * and 2 if the fragments should start with them.
     */
    Boolean autoDiscoverEnabled = false;
    String mailAddress = "";

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (introFragment == null) {
                    introFragment = new OnboardingFragment();
                }
                return introFragment;
            case 1:
                if (serverFragment == null) {
                    // The mail address is fixed into the fragment's arguments at creation. For
                    // example, setMailAddress with a@b before page 1 exists makes the builder
                    // store a@b; a call made afterwards goes through setMail instead.
                    serverFragment = new OnboardingWithServerFragmentBuilder(mailAddress).createFragment();
                }
                return serverFragment;
            case 2:
                if (loginFragment == null) {
                    loginFragment = new OnboardingLoginFragmentBuilder(autoDiscoverEnabled, mailAddress).build();
                }
                return loginFragment;

            default:
                // getCount is 3, so this branch builds a fresh, uncached intro fragment on each
                // call.
                return new OnboardingFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void setAutoDiscoverEnabled(Boolean val) {
        this.autoDiscoverEnabled = val;

        // Before page 2 exists, only the stored value changes, and the builder picks it up when
        // the page is created.
        if(loginFragment != null) {
            loginFragment.setOnlyUsernameLogin(val);
        }
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;

        // Each cached fragment is updated on its own. Neither is created here.
        if(serverFragment != null) {
            serverFragment.setMail(mailAddress);
        }

        LoginFragment login = this.loginFragment;
        if(login != null) {
            login.setUsername(this.mailAddress);
        }
    }
}
