/*
 * Each test starts from an empty queue: the queue persists its list, so setUp clears anything an
 * earlier test stored. Each descriptor gets a distinct mail id, remote id and received time. Tests
 * compare lists of mail ids. A freshly constructed queue stands in for a restart and shows what
 * was written to the store.
 */
package com.bravolio.mail.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.mail.dto.MailDescriptorDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pending-notification queue as the app joins it (OxMail from the manifest, the queue's store
 * from the component): newest mail first, persisted, removable by mail id and remote id.
 */
@RunWith(RobolectricTestRunner.class)
public class MailDescriptorQueueTest {

    /**
     * The display name and subject only fill the descriptor; order and removal depend on the mail
     * id, remote id and received time.
     */
    private static MailDescriptorDto descriptor(long mailId, String remoteId, long received) {
        MailDescriptorDto d = new MailDescriptorDto();
        d.setMailId(mailId);
        d.setRemoteMailId(remoteId);
        d.setReceived(received);
        d.setDisplayName("Sender " + mailId);
        d.setSubject("Subject " + mailId);
        return d;
    }

    private static List<Long> mailIds(List<MailDescriptorDto> descriptors) {
        List<Long> ids = new ArrayList<>();
        for (MailDescriptorDto d : descriptors) ids.add(d.getMailId());
        return ids;
    }

    private MailDescriptorQueue queue;

    @Before
    public void setUp() {
        queue = new MailDescriptorQueue();
        queue.clear();
    }

    @Test
    public void descriptorsAreKeptNewestFirstAcrossAddsAndRestarts() {
        // The received times 1000 and 3000, then 2000 and 500, sort newest first as 3000, 2000,
        // 1000, 500, which gives ids 3, 2, 1, 4. The order holds across both adds, not just within
        // one.
        queue.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(1, "r1", 1000), descriptor(3, "r3", 3000))));
        queue.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(2, "r2", 2000), descriptor(4, "r4", 500))));
        assertEquals(Arrays.asList(3L, 2L, 1L, 4L), mailIds(queue.getDescriptors()));

        // A new queue (e.g. after a reboot) reads the same list back from the store.
        assertEquals(Arrays.asList(3L, 2L, 1L, 4L), mailIds(new MailDescriptorQueue().getDescriptors()));
    }

    @Test
    public void removingByMailIdOrRemoteIdDropsOnlyThatDescriptorHereAndInTheStore() {
        queue.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(1, "r1", 1000), descriptor(2, "r2", 2000), descriptor(3, "r3", 3000))));

        // Id 2 is removed by mail id and id 3 by remote id, so only 1 remains, both here and in
        // the store.
        queue.removeById(2);
        queue.removeByRemoteId("r3");

        assertEquals(Arrays.asList(1L), mailIds(queue.getDescriptors()));
        assertEquals(Arrays.asList(1L), mailIds(new MailDescriptorQueue().getDescriptors()));

        queue.clear();
        assertTrue(queue.getDescriptors().isEmpty());
        assertTrue(new MailDescriptorQueue().getDescriptors().isEmpty());
    }

    @Test
    public void theListenerGetsTheWholeListOnEveryAdd() {
        List<List<Long>> calls = new ArrayList<>();
        queue.setListener(descriptors -> calls.add(mailIds(descriptors)));

        queue.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(1, "r1", 1000))));
        queue.addDescriptors(new ArrayList<>(Arrays.asList(descriptor(2, "r2", 2000))));
        // Two recorded calls show that clear does not notify. The second add reports [2, 1], so
        // the listener gets the whole list, not just the new descriptor.
        queue.clear();

        assertEquals(Arrays.asList(Arrays.asList(1L), Arrays.asList(2L, 1L)), calls);
    }
}
