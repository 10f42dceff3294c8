package com.bravolio.mail.jobs.actions;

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
 * Job 9 through the app as joined: alice's inbox conversations on the stand-in come into the inbox
 * list as the folder screen's presenter loads it (account sync, folder refresh, page, list query),
 * newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderListJobTest {
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        mailbox.stop();
    }

    @Test
    public void inboxConversationsFromTheStandInAppearInTheList() throws Exception {
        mailbox.start("Budget meeting", "Holiday plans", "Invoice 42").logIn();
        FolderEnvelopesController inbox = mailbox.listInbox();
        List<String> subjects = new ArrayList<>();
        for (FolderCounters item : inbox.getEnvelopes()) {
            subjects.add(item.getTitle());
        }
        assertEquals(Arrays.asList("Invoice 42", "Holiday plans", "Budget meeting"), subjects);
    }
}
