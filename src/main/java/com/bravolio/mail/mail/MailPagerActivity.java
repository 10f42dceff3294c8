/*
 * Screen that pages through mails with a ViewPager and lets the user reply, reply all or forward
 * the mail on the current page. onCreate reads folder, envelope and mail ids from the launching
 * intent, builds the adapter and the page listener, and then asks MailPagerPresenter to load. The
 * presenter drives the screen back through the MailPagerView methods, such as setEnvelopes,
 * setCurrentPage and the progress toggles. The presenter hears which page is shown only when a
 * scroll settles, and the pagerResumed flag tells it whether the screen is in the foreground.
 */
package com.bravolio.mail.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bravolio.mail.activity.BackActivity;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mobile.oxmail.R;

import java.util.List;

public class MailPagerActivity extends BackActivity implements MailPagerView {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    /**
     * Created in setupPager, so it is null before onCreate has run that method.
     */
    MailPagerAdapter pagerAdapter;
    MailPagerPresenter presenter;
    @BindView(R.id.bottom_bar_reply_all)
    RelativeLayout replyAll;
    @BindView(R.id.pager_progress)
    View pagerProgress;

    /**
     * True only between onResume and onPause; isPagerResumed reports this flag.
     */
    boolean pagerResumed;

    private void setupPager() {
        // Set up the ViewPager with the sections adapter.
        pagerAdapter = new MailPagerAdapter(getSupportFragmentManager());
        // Keeps two pages on each side of the current one alive, so neighbouring mails stay loaded
        // while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {
                // State 0 is ViewPager's idle state. Reporting here, rather than in
                // onPageSelected, tells the presenter only once a swipe has fully settled.
                if (value == 0) {
                    int index = viewPager.getCurrentItem();
                    presenter.onPageShown(index);
                }
            }

            @Override
            public void onPageSelected(int value) {

            }
        });
    }

    /**
     * Starts ComposeActivity with ids taken from the given mail plus the action type. The click
     * handlers below pass 1 for forward, 2 for reply and 3 for reply all.
     */
    public void openComposer(Integer type, MailDto item) {
        Intent intent = new Intent(this, ComposeActivity.class);
        intent.putExtra("EXTRA_FOLDER_ID", item.getDate());
        intent.putExtra("EXTRA_ENVELOPE_ID", item.getConversationId());
        intent.putExtra("EXTRA_MAIL_ID", item.getRevision());
        intent.putExtra("EXTRA_TYPE", type);
        startActivity(intent);
    }

    @Override
    public boolean isPagerResumed() {
        return pagerResumed;
    }

    @Override
    public void hideProgress() {
        pagerProgress.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        pagerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentPage(int position) {
        // false makes the pager jump straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before setupPager registers the listener that calls it.
        presenter = new MailPagerPresenter(this);
        Intent intent = getIntent();
        // Each id is -1 when the intent lacks that extra, and it is passed to the presenter as is.
        long folderId = intent.getLongExtra("EXTRA_FOLDER_ID", -1);
        long envelopeId = intent.getLongExtra("EXTRA_ENVELOPE_ID", -1);
        long mailId = intent.getLongExtra("EXTRA_MAIL_ID", -1);

        // The adapter has to exist before load, so the presenter can call setEnvelopes as soon as
        // data is ready.
        setupPager();

        presenter.load(folderId, envelopeId, mailId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter whether the activity is only being recreated for a configuration
        // change.
        presenter.destroy(isChangingConfigurations());
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so from the start of pausing the presenter sees the pager
        // as not resumed.
        pagerResumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before presenter.onResume, so the presenter already sees isPagerResumed() as true.
        pagerResumed = true;
        presenter.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail_pager;
    }

    @Override
    protected Fragment createFragment() {
        // No single fragment is supplied; the pages come from MailPagerAdapter.
        return null;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.ic_up_light;
    }

    /**
     * The binding wires this to bottom_bar_forward when that view exists. It takes the mail at the
     * pager's current index from the adapter's list.
     */
    @OnClick
    @Optional
    void startForward() {
        List<MailDto> items = pagerAdapter.getItems();
        openComposer(1, items.get(viewPager.getCurrentItem()));
    }

    /**
     * Wired to bottom_bar_reply when present. It uses the same current-page lookup as
     * startForward.
     */
    @OnClick
    @Optional
    void startReply() {
        List<MailDto> items = pagerAdapter.getItems();
        openComposer(2, items.get(viewPager.getCurrentItem()));
    }

    /**
     * Wired to bottom_bar_reply_all when present, and passes type 3 to openComposer.
     */
    @OnClick
    @Optional
    void startReplyAll() {
        List<MailDto> items = pagerAdapter.getItems();
        openComposer(3, items.get(viewPager.getCurrentItem()));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setEnvelopes(List<MailDto> envelopes) {
        // Replaces the pages shown; the presenter can then move to a page through setCurrentPage.
        pagerAdapter.setItems(envelopes);
    }
}
