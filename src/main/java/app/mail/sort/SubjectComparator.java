/*
 * Orders accounts alphabetically by folder id, ignoring case, so "inbox" and "Inbox" compare
 * equal.
 */
package app.mail.sort;

import com.bravolio.mail.dto.AccountDto;

import java.util.Comparator;

public class SubjectComparator implements Comparator<AccountDto> {
    
    @Override
    public int compare(AccountDto f1, AccountDto f2) {
        return ( f1.getFolderId().compareToIgnoreCase(f2.getFolderId()));
    }
}
