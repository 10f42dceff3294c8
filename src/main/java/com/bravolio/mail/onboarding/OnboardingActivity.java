/*
 * Hosts the onboarding flow as a ViewPager of fragments, with a dot indicator and a full-screen
 * progress overlay. onCreate injects, binds views through ButterKnife and builds the pager. The
 * page fragments then drive it through goToPage, showProgress, hideProgress, setLoginEnabled and
 * setServerAddress, which forward to the OnboardingPagerAdapter or animate the overlay. The pager
 * and pagerAdapter fields are set only in setupPager, so these methods expect onCreate to have
 * run. When onboarding finishes, the activity starts FolderActivity and closes itself.
 */
package com.bravolio.mail.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.R;
import com.google.android.material.tabs.TabLayout;
import com.bravolio.mail.base.BaseActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.login.OnboardingFinishListener;
import com.bravolio.mail.login.OnboardingLoginFragment;

import app.di.ServiceLocator;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class OnboardingActivity extends BaseActivity implements OnboardingFinishListener, RegistrationNavigator {
    @BindView(com.bravolio.mobile.oxmail.R.id.dots_indicator)
    TabLayout pageIndicatorDots;
    @BindView(com.bravolio.mobile.oxmail.R.id.onboarding_progress_overlay)
    RelativeLayout progressOverlayView;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    Class<? extends Activity> activityClass;

    // region Util

    private void restart() {
        // Relaunches the same intent and closes this instance, so a recreated activity starts over
        // instead of restoring its old state.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    private void setupPager() {
        pager = findViewById(R.id.content);
        // Keeps up to three pages on each side of the current one alive, so the page fragments
        // keep their state while the user moves between them.
        pager.setOffscreenPageLimit(3);
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        TabLayout indicator = findViewById(com.bravolio.mobile.oxmail.R.id.dots_indicator);
        indicator.setupWithViewPager(pager, true);

        // The TabLayout's first child holds one view per tab. Giving each a touch listener that
        // returns true consumes every touch, so the dots only show the position and cannot be
        // tapped to change page.
        LinearLayout tabLayout = (LinearLayout) indicator.getChildAt(0);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * Scrolls to the given page and runs callback once that page is selected; if the pager is
     * already on it, callback runs at once. The temporary listener ignores selections of other
     * pages and removes itself after firing, so it fires at most once. Moving to page 1 first
     * hides the server list of its OnboardingWithServerFragment.
     */
    public void goToPage(int page, Runnable callback) {
        if (pager.getCurrentItem() != page) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // not needed
                }

                @Override
                public void onPageSelected(int position) {
                    if (page != position) return;
                    if (callback != null) callback.run();

                    pager.removeOnPageChangeListener(this);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // not needed
                }
            });

            if (page == 1 && pagerAdapter instanceof OnboardingPagerAdapter) {
                final Fragment fragment = ((OnboardingPagerAdapter) pagerAdapter).getItem(1);
                if (fragment instanceof OnboardingWithServerFragment) ((OnboardingWithServerFragment) fragment).hideServerList();
            }
            pager.setCurrentItem(page);
        } else if (callback != null) {
            callback.run();
        }
    }

    public void selectPage(int page) {
        if (pager.getCurrentItem() != page) {
            pager.setCurrentItem(page);
        }
    }

    public void hideDots() {
        pageIndicatorDots.setVisibility(View.GONE);
    }

    public void showDots() {
        YoYo.with(Techniques.FadeIn).duration(400).playOn(pageIndicatorDots);
        pageIndicatorDots.setVisibility(View.VISIBLE);
    }

    public void hideProgress(final Runnable runnable) {
        // Fades the overlay out over 1000 ms; only when the animation ends is it marked INVISIBLE
        // and runnable run, if one was given.
        YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeOut)
                .duration(1000)
                .onEnd(v -> {
                    progressOverlayView.setVisibility(View.INVISIBLE);
                    if (runnable == null) return;
                    runnable.run();
                });
        builder.playOn(progressOverlayView);
    }

    public void showProgress(final Runnable runnable) {
        // The overlay is made visible before the 1000 ms fade-in starts, and runnable runs only
        // after the animation ends.
        progressOverlayView.setVisibility(View.VISIBLE);
        YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .onEnd(v -> {
                    if (runnable == null) return;
                    runnable.run();
                });
        builder.playOn(progressOverlayView);
    }

    // endregion

    // region Interface

    @Override
    public void onOnboardingFinished() {
        startActivity(new Intent(this, FolderActivity.class));
        finish();
    }

    // endregion

    // region Overrides

    @Override
    public void onBackPressed() {
        // Back on any page but the first returns to page 0; only on page 0 does it leave the
        // activity.
        if (pager.getCurrentItem() == 0) super.onBackPressed();
        else pager.setCurrentItem(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With saved state the activity relaunches itself from its own intent, and onCreate still
        // carries on below.
        if (savedInstanceState != null) {
            restart();
        }

        super.onCreate(savedInstanceState);
        ServiceLocator.getInstance().injectOnboardingActivity(this);

        setTheme(com.bravolio.mobile.oxmail.R.style.AppTheme);
        setContentView(com.bravolio.mobile.oxmail.R.layout.activity_onboarding);
        ButterKnife.bind(this);

        // pager is only assigned in setupPager, so on a new instance this condition is true and
        // the pager is always built.
        if (savedInstanceState == null || pager == null) {
            setupPager();
        }

        // Hides the dots while the soft keyboard is open and fades them back in when it closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                hideDots();
            } else {
                showDots();
            }
        });
    }

    // endregion

    @Override
    public void openRegistration() {
        String url = getString(com.bravolio.mobile.oxmail.R.string.onboarding_register_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void openLink(String address) {
        // Shows the server list on the page-1 fragment when that page is an
        // OnboardingWithServerFragment.
        if (pagerAdapter instanceof OnboardingPagerAdapter) {
            final Fragment fragment = ((OnboardingPagerAdapter) pagerAdapter).getItem(1);
            if (fragment instanceof OnboardingWithServerFragment) {
                ((OnboardingWithServerFragment) fragment).showServerList();
            }
        }
    }

    public void setLoginEnabled(Boolean enabled) {
        // Forwards to the adapter's auto-discover switch; with any other adapter type the call
        // does nothing.
        if (pagerAdapter instanceof OnboardingPagerAdapter) {
            ((OnboardingPagerAdapter) pagerAdapter).setAutoDiscoverEnabled(enabled);
        }
    }

    public void setServerAddress(String emailAddress) {
        if (pagerAdapter instanceof OnboardingPagerAdapter) {
            ((OnboardingPagerAdapter) pagerAdapter).setMailAddress(emailAddress);
        }
    }

    @Override
    public boolean canChangePassword() {
        return false;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Handle interaction with fragments so they can close snackbars for example
        int currentPage = pager.getCurrentItem();
        if (pagerAdapter instanceof OnboardingPagerAdapter) {
            final Fragment fragment = ((OnboardingPagerAdapter) pagerAdapter).getItem(currentPage);

            if (fragment instanceof OnboardingFragment) {
                ((OnboardingFragment) fragment).onUserInteraction();
            } else if (fragment instanceof OnboardingWithServerFragment) {
                ((OnboardingWithServerFragment) fragment).onUserInteraction();
            } else if (fragment instanceof OnboardingLoginFragment) {
                ((OnboardingLoginFragment) fragment).onUserInteraction();
            }
        }
    }
}
