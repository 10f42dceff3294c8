package com.bravolio.mail.jobs.actions;

import com.bravolio.mail.simplesearch.SearchItem;
import com.bravolio.mail.simplesearch.SearchModel;
import com.bravolio.mail.simplesearch.SearchPresenter2;

import app.state.LoadState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/**
 * Job 17 through the app as joined: after the inbox is synced from the stand-in, a search for a word
 * of one mail's subject, with the search screen's default options (SearchFragment: no account, no
 * folder, no flags, any time), finds that mail and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        mailbox.stop();
    }

    @Test
    public void aWordOfASyncedSubjectFindsTheMail() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans", "Invoice 42").logIn();
        mailbox.listInbox();

        SearchPresenter2 search = new SearchPresenter2();
        SearchModel model = (SearchModel) ReflectionHelpers.getField(search, "model");
        search.searchWithOptions(Collections.singletonList("holiday"), -11, -11, false, false, false, 0, SearchModel.FilterType.ALL);
        StandInMailbox.await("the search", () -> {
            if (model.getStateStore().isInState(SearchModel.RequestType.SEARCH, LoadState.FAIL)) {
                throw new AssertionError("search failed", model.getStateStore().getError(SearchModel.RequestType.SEARCH));
            }
            return model.getStateStore().isInState(SearchModel.RequestType.SEARCH, LoadState.SUCCESS);
        });

        List<String> found = new ArrayList<>();
        for (SearchItem item : model.getSearchResults()) {
            found.add(item.getMail().getTitle());
        }
        System.out.println("JOBACT found " + found);
        assertEquals(Collections.singletonList("Holiday plans"), found);
    }
}
