package com.bravolio.mail.folder;

import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.folder.FolderEnvelopesController.LoadType;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.FolderCounters;

import app.queue.ConnectionAwareWorker;
import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paging (EnvelopePagingWorker) as the app pages a refreshed folder (FolderRefreshPresenter): each
 * page takes the next stored conversations without an envelope, fetches their envelopes from the
 * stand-in (v1/mails/envelopes); a full page queues the next one from its cursor, the page size
 * doubling, and the list query shows the pages one after the other, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopePagingTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void aFullPageQueuesTheNextOneWhichAppendsTheFollowingEnvelopes() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        FolderEnvelopesController inbox = folders.getController(fixture.inbox().getId());
        AccountManager accounts = JobsFixture.provided("accountGroupProviderProvider");
        ConnectionAwareWorker runner = accounts.findById(fixture.users().getPrimaryAccount().getId()).getTaskRunner();
        JobsFixture.await("the account's first sync to settle", runner::isIdle);
        for (String subject : new String[]{"One", "Two", "Three"}) {
            fixture.seedMail(subject, "<p>" + subject + "</p>");
        }
        StateDispatcher.Listener<LoadType> screen = (sender, type, state, error) -> { };
        for (LoadType type : LoadType.values()) {
            inbox.getListeners().addContextListener(type, screen);
        }
        inbox.pageSize = 2;
        inbox.refresh();
        // the account's folder presenter pages after the refresh and again after a full page: 2
        // envelopes (full), then up to 4 from the same refresh cursor (its 3, so no further page)
        JobsFixture.await("two pages", () -> inbox.pageSize == 8 && runner.isIdle());
        assertTrue(inbox.getListeners().isInState(LoadType.PAGE, LoadState.SUCCESS));

        inbox.queryEnvelopes(inbox.currentRefreshStats(), inbox.currentPageKey());
        await(inbox, LoadType.QUERY);
        List<String> titles = new ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            titles.add(item.getTitle());
        }
        assertEquals(Arrays.asList("Three", "Two", "One"), titles);
    }

    @Test
    public void aDraftWithoutRecipientsIsPagedIntoTheDraftsList() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        fixture.inbox();
        FolderEnvelopesFactory folders = JobsFixture.provided("folderEnvelopesFactoryFactoryProvider");
        FolderEnvelopesController drafts = folders.getController(fixture.users().findFolderByType(Folder.FolderType.DRAFTS).getId());
        AccountManager accounts = JobsFixture.provided("accountGroupProviderProvider");
        ConnectionAwareWorker runner = accounts.findById(fixture.users().getPrimaryAccount().getId()).getTaskRunner();
        JobsFixture.await("the account's first sync to settle", runner::isIdle);
        // a draft saved before any recipient was typed: its envelope's to, cc and bcc are empty
        ((app.network.MailService) ReflectionHelpers.getField(fixture.app(), "dataStore")).sendDraft(MailDto.builder().subject("Idea").build(),
                "<p>Idea</p>", Collections.emptyList(), Collections.emptyList(), null, "Alice Example");
        StateDispatcher.Listener<LoadType> screen = (sender, type, state, error) -> { };
        for (LoadType type : LoadType.values()) {
            drafts.getListeners().addContextListener(type, screen);
        }
        drafts.refresh();
        await(drafts, LoadType.PAGE);

        drafts.queryEnvelopes(drafts.currentRefreshStats(), drafts.currentPageKey());
        await(drafts, LoadType.QUERY);
        assertEquals("Idea", drafts.getEnvelopes().get(0).getTitle());
    }

    private static void await(FolderEnvelopesController inbox, LoadType type) throws InterruptedException {
        JobsFixture.await(type.toString(), () -> {
            if (inbox.getListeners().isInState(type, LoadState.FAIL)) {
                throw new AssertionError(type + " failed", inbox.getListeners().getError(type));
            }
            // a page batch appended after the query marks QUERY loading again; isLoaded is the query's own
            return inbox.getListeners().isInState(type, LoadState.SUCCESS) || (type == LoadType.QUERY && inbox.isLoaded());
        });
    }
}
