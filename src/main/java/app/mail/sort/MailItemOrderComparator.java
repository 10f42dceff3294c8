/*
 * Sorts mails by descending timestamp. Equal timestamps fall back to reverse subject order, so "b"
 * precedes "a".
 */
package app.mail.sort;

import com.bravolio.mail.dto.MailDto;

import java.util.Comparator;

public class MailItemOrderComparator implements Comparator<MailDto> {

    @Override
    public int compare(MailDto t1, MailDto t2) {
        if (t1.getTimestamp() < t2.getTimestamp())
            return 1;
        if (t1.getTimestamp() > t2.getTimestamp())
            return -1;
        return t2.getSubject().compareTo(t1.getSubject());
    }

}
