/*
 * Hosts the add-account flow. It starts with the provider list and stacks the automatic, OAuth or
 * provider-specific form on top of it, each with fade animations and a back-stack entry. Back and
 * finish requests depend on the fragment in front: OAuth forms block them, and account forms allow
 * them only when hasPendingChanges is false. Any other fragment falls back to BackActivity's
 * handling. User interaction is passed on to whichever form is showing.
 */
package com.bravolio.mail.account;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.bravolio.mail.activity.BackActivity;

public class AccountAddActivity extends BackActivity {

    @Override
    protected Fragment createFragment() {
        return new AccountProvidersFragment();
    }

    @Override
    protected int getLayoutId() {
        // Fully qualified because the imported R is the material library's, not the app's.
        return com.bravolio.mobile.oxmail.R.layout.activity_account_add;
    }

    @Override
    protected void finishScreen() {
        Fragment fragment = getContentFragment();
        // Returning here means the screen stays open.
        if (fragment instanceof OAuthAccountAddFragment) {
            // No back in OAuth flow
            return;
        }

        if (fragment instanceof BaseAccountAddFragment) {
            // Check for unsaved changes in fragment
            if (!((BaseAccountAddFragment) fragment).hasPendingChanges()) {
                super.finishScreen();
            }
        } else {
            super.finishScreen();
        }
    }

    /**
     * Stops the back-stack listener being registered again, since replaceFragment runs for every
     * form that is opened.
     */
    private boolean backStackListenerAdded;

    protected void replaceFragment(Fragment newFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (!backStackListenerAdded) {
            backStackListenerAdded = true;
            fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    // After any back-stack change, if the provider list is back on top, its
                    // presenter is stopped.
                    Fragment activeFragment = getContentFragment();
                    if (activeFragment instanceof AccountProvidersFragment) {
                        ((AccountProvidersFragment) activeFragment).stopPresenter();
                    }
                }
            });
        }

        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are, in order, for enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        ft.addToBackStack("");
        // add rather than replace keeps the provider list underneath, so popping the entry shows
        // it again.
        ft.add(R.id.content, newFragment);
        ft.commit();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountAddActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openAccountForm() {
        // The builder gets null.
        replaceFragment(AutoAccountAddFragmentBuilder.create(null));
    }

    public void openOAuthAccountForm(AccountProvider provider) {
        AccountProviderOAuth auth = provider.getOauth();
        replaceFragment(OAuthAccountAddFragmentBuilder.newFragment(auth.getDisplayName(), auth.getServiceId()));
    }

    public void openProviderAccountForm(AccountProvider provider) {
        replaceFragment(ManualAccountAddFragmentBuilder.newInstance(provider.getId()));
    }

    @Override
    public void finish() {
        super.finish();
        // Closing uses the same fade as start, so opening and closing look alike.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getContentFragment();
        if (fragment instanceof OAuthAccountAddFragment) {
            return;
        } else if (fragment instanceof BaseAccountAddFragment) {
            if (!((BaseAccountAddFragment) fragment).hasPendingChanges()) {
                // Pops only the top form and returns to the fragment below, instead of closing the
                // activity. When there are pending changes, back does nothing.
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        Fragment fragment = getContentFragment();
        if (fragment instanceof BaseAccountAddFragment) {
            ((BaseAccountAddFragment) fragment).onUserInteraction();
        } else if (fragment instanceof OAuthAccountAddFragment) {
            ((OAuthAccountAddFragment) fragment).onUserInteraction();
        }
    }
}
