package com.bravolio.mail.jobs.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.folder.FolderScreens;
import com.bravolio.mail.simplesearch.AdvancedSearchOptionsActivity;
import com.bravolio.mail.simplesearch.SearchActivity;
import com.bravolio.mail.simplesearch.SearchItem;
import com.bravolio.mail.simplesearch.SearchResultsPresenterImpl;
import com.bravolio.mobile.oxmail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17 through the app as joined: after the inbox is synced from the stand-in, the folder screen's
 * search menu opens the search screen; on that one screen two queries in a row each show their own
 * results, the advanced options' "flagged" narrows the last query, and a query that matches nothing
 * shows "No results".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();
    private ActivityController<FolderActivity> folders;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (folders != null) {
            folders.pause().stop().destroy();
        }
        mailbox.stop();
    }

    @Test
    public void queriesInARowAndAFilterEachShowTheirOwnResults() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans", "Invoice 42", "Holiday photos").logIn();
        // the stand-in numbers the inbox's mails in delivery order: 4 is "Holiday photos"
        mailbox.asAlice("POST", "v1/mails/flags/flagged", "{\"folderId\":\"default0/INBOX\",\"mailIds\":[\"4\"]}");
        mailbox.listInbox();

        folders = FolderScreens.open();
        assertTrue("search is in the folder menu", shadowOf(folders.get()).clickMenuItem(R.id.search));
        Intent opened = shadowOf(folders.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();

        assertEquals(Arrays.asList("Holiday photos", "Holiday plans"), sorted(query(search, "holiday")));
        assertEquals(Collections.singletonList("Invoice 42"), sorted(query(search, "invoice")));

        query(search, "holiday");
        List<SearchItem> unfiltered = presenter(search).getItems();
        search.findViewById(R.id.filter_icon).performClick();
        Intent optionsIntent = shadowOf(search).getNextStartedActivity();
        Activity options = Robolectric.buildActivity(AdvancedSearchOptionsActivity.class, optionsIntent).setup().get();
        options.findViewById(R.id.search_options_flagged).performClick();
        options.findViewById(R.id.search_options_apply).performClick();
        assertTrue(options.isFinishing());
        shadowOf(search).receiveResult(optionsIntent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals(Collections.singletonList("Holiday photos"), sorted(awaitResults(search, unfiltered)));

        assertEquals(Collections.emptyList(), query(search, "zeppelin"));
        TextView status = search.findViewById(R.id.status);
        assertEquals(search.getString(R.string.search_view_no_results), status.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ready_container).getVisibility());
    }

    /** Types the query into the toolbar's field and presses the keyboard's search key. */
    private static List<String> query(SearchActivity search, String text) throws Exception {
        List<SearchItem> before = presenter(search).getItems();
        search.getSearchField().setText(text);
        search.getSearchField().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return awaitResults(search, before);
    }

    private static SearchResultsPresenterImpl presenter(SearchActivity search) {
        return ReflectionHelpers.getField(search.getSupportFragmentManager().findFragmentById(R.id.content), "searchPresenter");
    }

    /** The titles of the result list that replaces the one shown before, once the search has finished. */
    private static List<String> awaitResults(SearchActivity search, List<SearchItem> before) throws Exception {
        SearchResultsPresenterImpl presenter = presenter(search);
        View progress = search.findViewById(R.id.progress_container);
        StandInMailbox.await("the search's own results", () -> presenter.getItems() != before && progress.getVisibility() == View.GONE);
        List<String> found = new ArrayList<>();
        for (SearchItem item : presenter.getItems()) {
            found.add(item.getMail().getTitle());
        }
        return found;
    }

    private static List<String> sorted(List<String> titles) {
        Collections.sort(titles);
        return titles;
    }
}
