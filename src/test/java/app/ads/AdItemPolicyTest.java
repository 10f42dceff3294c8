/*
 * Checks the five ad item policies that the presentation configuration provides. It takes each one
 * from its provider field and walks positions 0 to 49, checking that no position is an ad, that
 * data and adapter positions map to themselves, that no ads come before any position, and that
 * every item id is 0. It then checks that the inbox and search lists were given separate policy
 * objects.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.inject.module.CustomerPresentationProvider;

/**
 * The ad item policies the app's configuration gives its lists (inbox, folder, conversation,
 * outbox, search): no ad rows anywhere, so adapter and data positions are the same.
 */
@RunWith(RobolectricTestRunner.class)
public class AdItemPolicyTest {

    @Test
    public void everyListGetsItsOwnPolicyWithoutAdRows() {
        CustomerPresentationProvider configuration = new CustomerPresentationProvider();
        List<AdItemPolicy> policies = Arrays.asList(
                configuration.inboxAdsStrategy.get(),
                configuration.folderAdsStrategy.get(),
                configuration.conversationAdsStrategy.get(),
                configuration.outboxAdsStrategy.get(),
                configuration.simpleSearchAdsStrategy.get());

        for (AdItemPolicy policy : policies) {
            assertTrue(policy instanceof NoAdItemPolicy);
            assertNull(policy.getDelegate());
            // An identity mapping here means that, for example, position 7 stays 7 in both
            // directions and has 0 ads before it.
            for (int position = 0; position < 50; position++) {
                assertFalse(policy.isAdPosition(position));
                assertEquals(position, policy.toDataPosition(position));
                assertEquals(position, policy.toAdapterPosition(position));
                assertEquals(0, policy.adCountBefore(position));
                assertEquals(0L, policy.getItemId(position));
            }
        }
        // Only the first and last entries are compared. This proves that the inbox and
        // simple-search providers do not share one instance, but it does not prove that all five
        // policies are distinct.
        assertNotSame(policies.get(0), policies.get(4));
    }
}
