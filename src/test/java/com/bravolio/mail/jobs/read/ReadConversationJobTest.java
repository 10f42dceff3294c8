package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.conversation.ConversationFragment;
import com.bravolio.mail.conversation.FolderPagerActivity;
import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.compose.ComposeStand;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.mail.BaseFragmentPagerAdapter;
import com.bravolio.mail.mail.MailFragment;
import com.bravolio.mail.mail.MailPagerActivity;
import com.bravolio.mobile.oxmail.R;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10, read a conversation, the user's way: bob and carol write to alice on the stand-in
 * ("Holiday plans", a two-mail thread "Quarterly figures", then a three-mail thread "Lunch on
 * Friday" whose reply from carol goes to alice and bob with dave in Cc); the folder screen lists
 * the inbox and the user taps its first row. FolderPagerActivity shows that thread on its own page,
 * one card per mail, newest first, a tapped card expanding with its body, and no reply bar; the
 * next pages hold the next conversations, then the single mail, whose page has the reply bar. A
 * card's "Show details" opens its mail in MailPagerActivity, which shows that mail with all its
 * participants, marks it read on the server and starts compose from its page's reply, reply-all and
 * forward buttons, the reply-all naming each other participant once. A pull to refresh after the
 * user swiped away and back, and a mail of the thread was deleted on the server, drops its card;
 * so does one on a new conversation screen after the user went back and tapped the row again, when
 * another delete leaves one mail in the thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadConversationJobTest {
    private JobsFixture fixture;
    private ActivityController<FolderActivity> folders;
    private ActivityController<FolderPagerActivity> pager;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (folders != null) {
            folders.pause().stop().destroy();
        }
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void theTappedThreadHasItsOwnPageAndTheNextPagesHoldTheNextConversations() throws Exception {
        Set<String> shown = new HashSet<>();
        FolderPagerActivity screen = openFirstRow(shown);
        RecyclerView list = cards(screen, 3, shown);
        assertFalse("an error shown while the thread opened: " + shown, shown.contains(screen.getString(R.string.error_generic)));
        // a thread's page offers no reply bar (its cards' "Show details" open the mail with one)
        assertEquals(0, bars(screen.getWindow().getDecorView()));
        // the header takes the subject of the newest mail; the cards show sender and teaser
        assertEquals("Re: Lunch on Friday", text(list, R.id.conversation_subject));
        assertEquals(Arrays.asList("Bob Builder", "Carol Cook", "Bob Builder"), texts(list, R.id.item_participant));
        assertEquals(Arrays.asList("Re: Lunch on Friday body", "Re: Lunch on Friday body", "Lunch on Friday body"),
                texts(list, R.id.item_teaser));

        // the user taps the oldest card: it expands and its page (created on expanding) gets its body
        View first = list.getChildAt(3);
        first.findViewById(R.id.expander).performClick();
        WebView page = (WebView) ReflectionHelpers.getField(list.getChildViewHolder(first), "bodyContainer");
        ShadowWebView engine = shadowOf(page);
        assertEquals(screen.getString(R.string.web_url), engine.getLastLoadedUrl());
        // the engine finishes loading the page (Robolectric loads none): progress 100, then finished
        engine.getWebChromeClient().onProgressChanged(page, 100);
        engine.getWebViewClient().onPageFinished(page, engine.getLastLoadedUrl());
        JobsFixture.await("the page's init call", () -> String.valueOf(engine.getLastEvaluatedJavascript()).contains("mailApi.init("));
        Matcher init = Pattern.compile("mailApi\\.init\\(0, `(.*?)`, ", Pattern.DOTALL).matcher(engine.getLastEvaluatedJavascript());
        assertTrue(engine.getLastEvaluatedJavascript(), init.find());
        assertEquals("<p>Lunch on Friday body</p>", StringEscapeUtils.unescapeHtml4(init.group(1)));
        assertSame("the page shown in the tapped card", first.findViewById(R.id.item_teaser_body_holder), page.getParent());
        // the other cards stay collapsed, without a page
        assertNull(((ViewGroup) list.getChildAt(1).findViewById(R.id.item_teaser_body_holder)).findViewById(page.getId()));
        // a second tap collapses it to its teaser again
        first.findViewById(R.id.expander).performClick();
        assertTrue(first.findViewById(R.id.item_teaser).isShown() && !page.isShown());

        // the user swipes on: the next conversation of the list, then the single mail after it
        ViewPager pages = screen.findViewById(R.id.pager);
        pages.setCurrentItem(1);
        RecyclerView next = cards(screen, 2, shown);
        assertEquals("Re: Quarterly figures", text(next, R.id.conversation_subject));
        assertEquals(Arrays.asList("Bob Builder", "Carol Cook"), texts(next, R.id.item_participant));
        pages.setCurrentItem(2);
        View[] mail = new View[1];
        JobsFixture.await("the single mail on the third page", () -> {
            mail[0] = currentPage(screen, MailFragment.class);
            return mail[0] != null && "Holiday plans".equals(text(mail[0], R.id.mail_header_subject))
                    && ReadMailJobTest.named(mail[0], "Bob Builder") != null;
        });
        // its page has the one reply bar on the screen; each button starts compose for bob's mail
        assertEquals(1, bars(mail[0]));
        assertEquals(1, bars(screen.getWindow().getDecorView()));
        int[][] buttons = {{R.id.bottom_bar_forward, 1}, {R.id.bottom_bar_reply_all, 3}, {R.id.bottom_bar_reply, 2}};
        Intent compose = null;
        for (int[] button : buttons) {
            mail[0].findViewById(button[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            compose = shadowOf(screen).getNextStartedActivity();
            assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());
            assertEquals(button[1], compose.getIntExtra("EXTRA_TYPE", -1));
        }
        ComposeStand.Editor reply = ComposeStand.open(compose);
        reply.initialized();
        assertEquals(Arrays.asList("bob@example.org"), ComposeStand.addresses(reply.form.getToRecipients()));
    }

    @Test
    public void showDetailsOpensTheMailWithItsParticipantsMarksItReadAndRepliesToIt() throws Exception {
        FolderPagerActivity screen = openFirstRow(new HashSet<>());
        RecyclerView list = cards(screen, 3, new HashSet<>());
        // carol's reply: its card's menu, "Show details"
        View carol = list.getChildAt(2);
        assertEquals("Carol Cook", text(carol, R.id.item_participant));
        carol.findViewById(R.id.item_overflow_holder).performClick();
        ListView menu = JobsFixture.find(shadowOf(fixture.app()).getLatestPopupWindow().getContentView(), ListView.class);
        int show = 0;
        while (!screen.getString(R.string.mail_detail_button_show_details).equals(String.valueOf(menu.getAdapter().getItem(show)))) {
            show++;
        }
        menu.performItemClick(menu.getAdapter().getView(show, null, menu), show, menu.getAdapter().getItemId(show));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MailPagerActivity.class.getName(), open.getComponent().getClassName());
        MailPagerActivity mailScreen = Robolectric.buildActivity(MailPagerActivity.class, open).setup().get();

        // the page on screen is carol's mail, with everyone it went to
        View[] page = new View[1];
        JobsFixture.await("carol's mail with its participants", () -> {
            page[0] = currentPage(mailScreen, MailFragment.class);
            return page[0] != null && ReadMailJobTest.named(page[0], "Carol Cook") != null
                    && FolderScreens.texts(page[0].findViewById(R.id.mail_header_to_group)).toString().contains("bob@example.org");
        });
        assertEquals("Re: Lunch on Friday", text(page[0], R.id.mail_header_subject));
        // the folded header counts dave into "+1 more"; "Show details" lists everyone
        ReadMailJobTest.touch(page[0], R.id.mail_header_details);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> to = FolderScreens.texts(page[0].findViewById(R.id.mail_header_to_group));
        List<String> cc = FolderScreens.texts(page[0].findViewById(R.id.mail_header_cc_group));
        assertTrue(to.toString(), to.toString().contains("alice@example.org") && to.toString().contains("bob@example.org"));
        assertTrue(cc.toString(), cc.toString().contains("dave@example.org"));

        // opening it marked it read on the server (carol's reply is alice's fifth mail there)
        JobsFixture.await("carol's mail read on the server", () -> {
            String envelope = envelope("5");
            assertTrue(envelope, envelope.contains("\"name\":\"Carol Cook\""));
            return envelope.contains("\"unread\":false");
        });

        // reply, reply all and forward each start compose for this mail
        long mailId = open.getLongExtra("EXTRA_MAIL_ID", -1);
        int[][] buttons = {{R.id.bottom_bar_reply, 2}, {R.id.bottom_bar_forward, 1}, {R.id.bottom_bar_reply_all, 3}};
        Intent compose = null;
        assertEquals(1, bars(page[0]));
        for (int[] button : buttons) {
            page[0].findViewById(button[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            compose = shadowOf(mailScreen).getNextStartedActivity();
            assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());
            assertEquals(button[1], compose.getIntExtra("EXTRA_TYPE", -1));
            assertEquals(mailId, compose.getLongExtra("EXTRA_MAIL_ID", -1));
        }
        // reply all names each other participant once: carol (who wrote it) then bob in To, dave in Cc
        ComposeStand.Editor replyAll = ComposeStand.open(compose);
        replyAll.initialized();
        assertEquals(Arrays.asList("carol@example.org", "bob@example.org"), ComposeStand.addresses(replyAll.form.getToRecipients()));
        assertEquals(Arrays.asList("dave@example.org"), ComposeStand.addresses(replyAll.form.getCcRecipients()));
    }

    @Test
    public void aPullToRefreshAfterAMailOfTheThreadWasDeletedOnTheServerDropsItsCard() throws Exception {
        FolderPagerActivity screen = openFirstRow(new HashSet<>());
        RecyclerView before = cards(screen, 3, new HashSet<>());
        // the user swipes on to the single mail two pages away and back: the thread's page is made again
        ViewPager pages = screen.findViewById(R.id.pager);
        pages.setCurrentItem(1);
        cards(screen, 2, new HashSet<>());
        pages.setCurrentItem(2);
        pages.setCurrentItem(1);
        pages.setCurrentItem(0);
        RecyclerView list = cards(screen, 3, new HashSet<>());
        assertNotSame("the thread's page was made again", before, list);
        // carol's reply (alice's fifth mail) is deleted elsewhere; the user pulls the thread down
        deleteOnServer("5");
        pullDown(screen, list, 2);
        assertEquals(Arrays.asList("Bob Builder", "Bob Builder"), texts(list, R.id.item_participant));

        // back to the list, the same row again: a new conversation screen shows the two cards
        screen = reopen();
        list = cards(screen, 2, new HashSet<>());
        // bob's reply (the sixth mail) is deleted elsewhere; the new screen's page drops its card
        // too and shows the one mail left, not its loading state
        deleteOnServer("6");
        pullDown(screen, list, 1);
        assertEquals(Arrays.asList("Lunch on Friday body"), texts(list, R.id.item_teaser));
        assertFalse(currentPage(screen, ConversationFragment.class).findViewById(R.id.conversation_progress_container).isShown());
    }

    /** The user pulls the current page down (the layout starts refreshing and calls its listener) until the refresh ends with that many cards. */
    private static void pullDown(Activity screen, RecyclerView list, int count) throws Exception {
        SwipeRefreshLayout refresh = currentPage(screen, ConversationFragment.class).findViewById(R.id.refresh);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        JobsFixture.await("the refresh to end with " + count + " cards", () -> !refresh.isRefreshing() && list.getChildCount() == count + 1);
    }

    /** Another client of alice's deletes her inbox mail of that id on the stand-in. */
    private void deleteOnServer(String id) throws Exception {
        String[] alice = JobsFixture.standInLogin(fixture.backend(), JobsFixture.USER, JobsFixture.PASSWORD);
        JobsFixture.standInCall(fixture.backend(), "DELETE", "/services/api-facade/v1/mails/delete", alice,
                "application/json", "{\"folderId\":\"default0/INBOX\",\"mailIds\":[\"" + id + "\"]}");
    }

    /**
     * Seeds the inbox (see the class comment), shows it on the folder screen as the start opens it
     * and taps the first row, "Re: Lunch on Friday"; the conversation screen it starts is returned.
     */
    private FolderPagerActivity openFirstRow(Set<String> shown) throws Exception {
        fixture = new JobsFixture().logIn();
        fixture.backend().addUser("bob@example.org", JobsFixture.PASSWORD, "Bob", "Builder");
        fixture.backend().addUser("carol@example.org", JobsFixture.PASSWORD, "Carol", "Cook");
        ReadFixture.deliver(fixture, "bob@example.org", JobsFixture.USER, null, "Holiday plans");
        ReadFixture.deliver(fixture, "carol@example.org", JobsFixture.USER, null, "Quarterly figures");
        ReadFixture.deliver(fixture, "bob@example.org", JobsFixture.USER, null, "Re: Quarterly figures");
        ReadFixture.deliver(fixture, "bob@example.org", JobsFixture.USER, null, "Lunch on Friday");
        ReadFixture.deliver(fixture, "carol@example.org", JobsFixture.USER + ",bob@example.org", "dave@example.org", "Re: Lunch on Friday");
        ReadFixture.deliver(fixture, "bob@example.org", JobsFixture.USER, null, "Re: Lunch on Friday");
        fixture.loadAccounts();

        folders = FolderScreens.open();
        FolderPagerActivity screen = tapThread();
        shown.addAll(FolderScreens.texts(screen.getWindow().getDecorView()));
        return screen;
    }

    /** Taps the thread's row on the folder screen; the conversation screen it starts is returned. */
    private FolderPagerActivity tapThread() throws Exception {
        View content = folders.get().findViewById(R.id.content);
        JobsFixture.await("the inbox list", () -> FolderScreens.texts(content).contains("Re: Lunch on Friday"));
        FolderScreens.tap(content, "Re: Lunch on Friday");
        Intent open = shadowOf(folders.get()).getNextStartedActivity();
        assertEquals(FolderPagerActivity.class.getName(), open.getComponent().getClassName());
        pager = Robolectric.buildActivity(FolderPagerActivity.class, open).setup();
        return pager.get();
    }

    /** The user goes back from the conversation screen (it is destroyed) and taps the thread's row again. */
    private FolderPagerActivity reopen() throws Exception {
        pager.get().onBackPressed();
        assertTrue("back finishes the conversation screen", pager.get().isFinishing());
        pager.pause().stop().destroy();
        return tapThread();
    }

    /** The view of the pager's current page once it is a fragment of that type. */
    private static View currentPage(Activity screen, Class<? extends Fragment> type) {
        Fragment page = ((BaseFragmentPagerAdapter<?>) ((ViewPager) screen.findViewById(R.id.pager)).getAdapter()).getCurrentFragment();
        return type.isInstance(page) ? page.getView() : null;
    }

    /** The current page's list once it shows the header and that many cards (every text shown meanwhile is kept). */
    private static RecyclerView cards(Activity screen, int count, Set<String> shown) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        JobsFixture.await(count + " cards on the current page", () -> {
            shown.addAll(FolderScreens.texts(screen.getWindow().getDecorView()));
            View page = currentPage(screen, ConversationFragment.class);
            list[0] = page == null ? null : page.findViewById(R.id.recycler_view);
            return list[0] != null && list[0].getChildCount() == count + 1
                    && list[0].getChildAt(count).findViewById(R.id.item_teaser).isShown();
        });
        return list[0];
    }

    /** How many reply bars the tree shows. */
    private static int bars(View view) {
        int count = view.getId() == R.id.bottom_bar && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += bars(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of that view in each card (the list's rows after its header). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    /** alice's inbox mail of that id as the stand-in lists it (v1/mails/envelopes). */
    private String envelope(String id) {
        try {
            String[] alice = JobsFixture.standInLogin(fixture.backend(), JobsFixture.USER, JobsFixture.PASSWORD);
            return JobsFixture.standInCall(fixture.backend(), "POST", "/services/api-facade/v1/mails/envelopes", alice,
                    "application/json", "{\"folderId\":\"default0/INBOX\",\"mailIds\":[\"" + id + "\"]}");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
