/*
 * Sorts conversations with MailDtoOrderComparator, which puts the newest received time first. When
 * received times tie, the comparator falls back to the remote id, in descending order.
 */
package com.bravolio.mail.conversation;

import static org.junit.Assert.assertEquals;

import app.mail.sort.MailDtoOrderComparator;

import com.bravolio.mail.dto.ConversationDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConversationOrderTest {

  @Test
  public void newestConversationFirstTiesByRemoteIdDescending() {
    // Conversations 2 and 4 share received 300, so the tie-break decides which comes first.
    List<ConversationDto> list = new ArrayList<>(Arrays.asList(
        conversation(1L, "10", 100L), conversation(2L, "11", 300L),
        conversation(3L, "12", 200L), conversation(4L, "13", 300L)));

    Collections.sort(list, new MailDtoOrderComparator());

    List<Long> ids = new ArrayList<>();
    for (ConversationDto c : list) {
      ids.add(c.getId());
    }
    // Trace: 4 (300, "13") and 2 (300, "11") come first, with 4 ahead because "13" is greater than
    // "11", then 3 (200), then 1 (100).
    assertEquals(Arrays.asList(4L, 2L, 3L, 1L), ids);
  }

  /**
   * Only id, remoteId and received are set, which are the values the comparator reads here.
   */
  private static ConversationDto conversation(long id, String remoteId, long received) {
    return ConversationDto.builder().id(id).remoteId(remoteId).received(received).build();
  }
}
