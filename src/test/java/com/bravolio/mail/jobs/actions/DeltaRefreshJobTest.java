package com.bravolio.mail.jobs.actions;

import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.model.FolderCounters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The delta refresh (FolderEnvelopesController.refreshCounts, a DeltaRefreshFolder fetching
 * v1/mails/stubs/new from the stand-in) after a first load: a new conversation is merged into the
 * stored list, an existing one that got a reply is updated in place, and the list keeps the
 * newest-first order.
 */
@RunWith(RobolectricTestRunner.class)
public class DeltaRefreshJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        mailbox.stop();
    }

    @Test
    public void deltaRefreshMergesNewAndUpdatedConversations() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        mailbox.deliver("Re: Budget meeting", "Lunch");

        inbox.getListeners().resetContext(FolderEnvelopesController.LoadType.REFRESH);
        inbox.getListeners().addContextListener(FolderEnvelopesController.LoadType.REFRESH, (sender, type, state, error) -> { });
        inbox.refreshCounts();
        StandInMailbox.await("the delta refresh", () -> done(inbox, FolderEnvelopesController.LoadType.REFRESH));
        // then as after a full refresh in listInbox: the page from the refresh's stats, and the
        // list query merging the refresh's update into the stored list
        inbox.getListeners().resetContext(FolderEnvelopesController.LoadType.PAGE);
        inbox.getListeners().addContextListener(FolderEnvelopesController.LoadType.PAGE, (sender, type, state, error) -> { });
        inbox.loadPage(inbox.currentRefreshStats());
        StandInMailbox.await("the page", () -> done(inbox, FolderEnvelopesController.LoadType.PAGE));
        inbox.getListeners().resetContext(FolderEnvelopesController.LoadType.QUERY);
        inbox.getListeners().addContextListener(FolderEnvelopesController.LoadType.QUERY, (sender, type, state, error) -> { });
        inbox.queryEnvelopes(inbox.currentRefreshStats(), inbox.currentPageKey());
        StandInMailbox.await("the list query", () -> done(inbox, FolderEnvelopesController.LoadType.QUERY) || inbox.isLoaded());

        List<String> titles = new ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            titles.add(item.getTitle());
        }
        assertEquals(Arrays.asList("Lunch", "Re: Budget meeting", "Holiday plans"), titles);
        ConversationDto budget = (ConversationDto) MailActionJobTest.find(inbox.getEnvelopes(), "Re: Budget meeting");
        assertEquals("the reply joined the stored conversation", 2, budget.getCount().intValue());
    }

    private static boolean done(FolderEnvelopesController inbox, FolderEnvelopesController.LoadType type) {
        if (inbox.getListeners().isInState(type, app.state.LoadState.FAIL)) {
            throw new AssertionError(type + " failed", inbox.getListeners().getError(type));
        }
        return inbox.getListeners().isInState(type, app.state.LoadState.SUCCESS);
    }
}
