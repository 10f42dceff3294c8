package com.bravolio.mail.jobs.account;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravolio.mail.tutorial.TutorialActivity;
import com.bravolio.mail.tutorial.TutorialFragment;
import com.bravolio.mail.tutorial.TutorialPageList;
import com.bravolio.mail.tutorial.loader.AssetTutorialFragment;
import com.bravolio.mobile.oxmail.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tutorial, as the settings' tutorial entry opens it (TutorialActivity.createIntent with the
 * asset tutorial): its pages come from assets/tutorial.json in order, the arrows page through
 * them and hide at the ends, and Skip closes the screen and marks the tutorial as seen, so the
 * setup flow skips it from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    @Test
    public void theAssetPagesArePagedThroughAndSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = TutorialActivity.createIntent(app, AssetTutorialFragment.class);
        TutorialActivity screen = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.findViewById(R.id.tutorial_pager);
        assertEquals("inbox, compose, organize", 3, pager.getAdapter().getCount());
        View left = screen.findViewById(R.id.tutorial_paging_left);
        View right = screen.findViewById(R.id.tutorial_paging_right);
        assertEquals(app.getString(R.string.tutorial_inbox_title), pageTitle(pager));
        assertEquals(View.INVISIBLE, left.getVisibility());

        for (int click = 0; click < 2; click++) {
            right.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, pager.getCurrentItem());
        assertEquals(app.getString(R.string.tutorial_organize_title), pageTitle(pager));
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());

        AssetTutorialFragment tutorial = new AssetTutorialFragment();
        assertFalse(tutorial.shouldSkip(app));
        screen.findViewById(R.id.tutorial_skip).performClick();
        // (butterknife re-enables clicks app-wide on the next main-looper pass)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue("seen tutorials are skipped", tutorial.shouldSkip(app));
    }

    @Test
    public void theTutorialComesBackAfterTheProcessIsKilled() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = TutorialActivity.createIntent(app, AssetTutorialFragment.class);
        ActivityController<TutorialActivity> first = Robolectric.buildActivity(TutorialActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TutorialFragment tutorial = (TutorialFragment) first.get().getSupportFragmentManager().getFragments().get(0);
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state).destroy();
        // a new process holds no pages yet
        ReflectionHelpers.<TutorialPageList>getField(tutorial, "pageList").setPages(null);

        TutorialActivity screen = Robolectric.buildActivity(TutorialActivity.class, intent).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tutorial_inbox_title), pageTitle(screen.findViewById(R.id.tutorial_pager)));
    }

    /** The title on the pager's current page (the adapter hands back the page it holds). */
    private static String pageTitle(ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(R.id.tutorial_page_title)).getText().toString();
    }
}
