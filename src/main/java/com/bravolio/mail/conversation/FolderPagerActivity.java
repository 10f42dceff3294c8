/*
 * Hosts a ViewPager of conversation pages built from the folder id, envelope id and folder type in
 * the launching intent, with ConversationPresenter feeding page data through showMessages and
 * selectPosition. When a swipe settles, the presenter is told which item is current. Move, spam
 * and delete feedback appear as undo snackbars through SnackbarHelper, which is handed
 * snackbarRef: while it holds a bar, isBusy is true, and showDone dismisses and clears it. User
 * interaction calls the undo controller's scheduleMove and dismisses the current page's error bar,
 * while isResumed gates shouldShowDetail.
 */
package com.bravolio.mail.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.bravolio.mail.action.SpamActionPresenter;
import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.mail.MailPagerActivity;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mobile.oxmail.R;

import app.snackbar.SnackbarHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FolderPagerActivity extends BackActivity implements
        ConversationView, MessageUpdateCallback
{
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.pager_progress)
    View pagerProgress;
    @BindView(R.id.root)
    View rootView;
    ConversationPresenter presenter;
    boolean isResumed = false;
    /**
     * Holds the undo bar currently on screen, or null; passed to every SnackbarHelper.show call
     * and read by isBusy, showDone and showHint.
     */
    AtomicReference<Snackbar> snackbarRef = new AtomicReference<>();
    SpamActionPresenter undoController;
    ConversationPagerAdapter pagerAdapter;

    private void setupViewPager(int folderType)
    {
        pagerAdapter = new ConversationPagerAdapter(getSupportFragmentManager(), folderType);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so neighbouring conversation
        // fragments already exist when swiped to.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels)
            {
            }

            @Override
            public void onPageScrollStateChanged(int position)
            {
                // State 0 is ViewPager's idle state, so the current item is reported only once a
                // swipe has fully settled, not during intermediate scrolling.
                if (position == 0)
                {
                    int current = viewPager.getCurrentItem();
                    presenter.selectItem(current);
                }
            }

            @Override
            public void onPageSelected(int state)
            {
            }
        });
    }

    @Override
    public boolean isBusy()
    {
        return (snackbarRef.get() != null);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mail_pager;
    }

    @Override
    protected int getNavigationIcon()
    {
        return R.drawable.ic_up_light;
    }

    @Override
    protected Fragment createFragment()
    {
        // Returns null because the pages come from pagerAdapter rather than a single fragment.
        return null;
    }

    @Override
    public void showLoading()
    {
        String text = getString(R.string.moved);
        SnackbarHelper.show(rootView, text, R.string.move_undo, undoController,
                snackbarRef);
    }

    @Override
    public void showSpamResult(int n)
    {
        // getQuantityString picks the plural form by n and also formats n into the text, so n is
        // passed twice.
        String message = getResources().getQuantityString(R.plurals.moved_from_spam,
                n, n);
        SnackbarHelper.show(rootView, message, R.string.move_undo, undoController,
                snackbarRef);
    }

    @Override
    public boolean shouldShowDetail()
    {
        return isResumed;
    }

    @Override
    public void showDone()
    {
        // Clearing the reference after dismissing makes isBusy return false and turns later
        // showHint calls into no-ops.
        if (snackbarRef.get() != null)
        {
            snackbarRef.get().dismiss();
            snackbarRef.set(null);
        }
    }

    @Override
    public void showContent()
    {
        pagerProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress()
    {
        pagerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCurrentPosition()
    {
        return viewPager.getCurrentItem();
    }

    @Override
    public void showMoved(int n)
    {
        String message = getResources().getQuantityString(R.plurals.moved, n, n);
        SnackbarHelper.show(rootView, message, R.string.move_undo, undoController,
                snackbarRef);
    }

    @Override
    public void openMailPager(long folderId, int dataSetId, long envelopeId,
                              long mailId, String subject, long arrivalTimestamp)
    {
        // Started for a result so onActivityResult can finish this activity when the pager returns
        // the matching code.
        Intent intent = new Intent(this, MailPagerActivity.class);
        intent.putExtra("EXTRA_FOLDER_ID", folderId);
        intent.putExtra("EXTRA_ENVELOPE_ID", envelopeId);
        intent.putExtra("EXTRA_MAIL_ID", mailId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void selectPosition(int position)
    {
        // false jumps straight to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void showDeleted()
    {
        String text = getString(R.string.deleted);
        SnackbarHelper.show(rootView, text, R.string.delete_undo, undoController,
                snackbarRef);
    }

    @Override
    public void showSpam(int n)
    {
        String message = getResources().getQuantityString(R.plurals.moved_to_spam, n,
                n);
        SnackbarHelper.show(rootView, message, R.string.move_undo, undoController,
                snackbarRef);
    }

    @Override
    public void finishHost()
    {
        finish();
    }

    @Override
    public void finishScreen()
    {
        finish();
    }

    @Override
    public void showTrash(int n)
    {
        String message = getResources().getQuantityString(R.plurals.deleted, n, n);
        SnackbarHelper.show(rootView, message, R.string.delete_undo, undoController,
                snackbarRef);
    }

    @Override
    public void showMessages(List<FolderCounters> list)
    {
        pagerAdapter.setItems(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x80000001)
        {
            finishHost();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        undoController = new SpamActionPresenter(this);
        presenter = new ConversationPresenter(this);
        Intent intent = getIntent();
        // Missing extras default to -1 for all three values, which are passed on unchanged to the
        // pager adapter and the presenter.
        long folderId = intent.getLongExtra("EXTRA_FOLDER_ID",
                -1);
        long envelopeId = intent.getLongExtra(
                "EXTRA_ENVELOPE_ID", -1);
        int folderType = intent.getIntExtra("EXTRA_FOLDER_TYPE",
                -1);
        setupViewPager(folderType);
        presenter.start(folderId, envelopeId);
    }

    @Override
    public void onDestroy()
    {
        // isChangingConfigurations tells the presenter whether this destroy is a recreation, such
        // as a rotation, rather than the user leaving.
        presenter.stop(isChangingConfigurations());
        super.onDestroy();
    }

    @Override
    public void onEnterAnimationComplete()
    {
        if (undoController != null)
        {
            // The undo controller's pending result is dispatched once the enter transition has
            // finished.
            undoController.dispatchResult();
        }
    }

    @Override
    public void onPause()
    {
        // Cleared before super so shouldShowDetail turns false as pausing begins.
        isResumed = false;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set after super.onResume and before showSelectedView, so shouldShowDetail already
        // returns true when the selected view is shown.
        isResumed = true;
        if (presenter.hasSelection())
        {
            presenter.showSelectedView();
        }
    }

    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        if (undoController != null)
        {
            // Every touch or key event reaches scheduleMove; then the current page, if it is a
            // ConversationFragment, dismisses its own error bar, and the null check covers a pager
            // with no current fragment.
            undoController.scheduleMove();
        }
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment != null && fragment instanceof ConversationFragment)
        {
            ((ConversationFragment) fragment).onUserInteraction();
        }
    }

    @Override
    public void showEmpty()
    {
        // An empty conversation list closes the pager instead of showing an empty screen.
        finish();
    }

    @Override
    public void showHint()
    {
        if (snackbarRef.get() != null)
        {
            snackbarRef.get().show();
        }
    }

    @Override
    public void openConversation()
    {
        pagerAdapter.copyPages();
    }

    /**
     * Called when the folder starts loading while no conversations are shown yet
     * (ConversationPresenter's onFinish, which FolderManagerImpl sends as a load starts; its
     * failures come through onFailure): the pager shows its progress until they arrive.
     */
    @Override
    public void showError()
    {
        showProgress();
    }
}
