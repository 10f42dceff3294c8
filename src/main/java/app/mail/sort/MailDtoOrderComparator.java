/*
 * Sorts conversations by descending timestamp. Ties are broken by comparing subjects in reverse,
 * so "b" comes before "a".
 */
package app.mail.sort;

import com.bravolio.mail.dto.ConversationDto;

import java.util.Comparator;

public class MailDtoOrderComparator implements Comparator<ConversationDto> {

    @Override
    public int compare(ConversationDto t1, ConversationDto t2) {
        if (t1.getTimestamp() < t2.getTimestamp())
            return 1;
        if (t1.getTimestamp() > t2.getTimestamp())
            return -1;

        return t2.getSubject().compareTo(t1.getSubject());
    }
}
