/*
 * Orders search items newest first by the timestamp of each item's mail. Items with equal
 * timestamps compare as 0, so a stable sort keeps their original order.
 */
package app.mail.sort;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.simplesearch.SearchItem;

import java.util.Comparator;

public class SearchResultOrderComparator implements Comparator<SearchItem> {

    @Override
    public int compare(SearchItem lhs, SearchItem rhs) {
        MailDto t1 = lhs.getMail();
        MailDto t2 = rhs.getMail();

        if (t1.getTimestamp() < t2.getTimestamp())
            return 1;
        if (t1.getTimestamp() > t2.getTimestamp())
            return -1;
        return 0;
    }
}
