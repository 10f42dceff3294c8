/*
 * Runs MailSearchLoader.load against the app database, which the test reaches through a loader's
 * conversationService session. setUp clears MAIL_DTO and FOLDER_DTO, then inserts four folders in
 * two accounts and eight mails whose RECEIVED times are set relative to now, so the newest-first
 * order and the period filter give fixed results. search stands in only for the account lookup and
 * the mail store, and returns the found mail ids in result order.
 */
package com.bravolio.mail.simplesearch;

import static org.junit.Assert.assertEquals;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.mail.MailDataStore;

import app.accountmanager.UserManager;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The search's database query as the app joins it (OxMail from the manifest, the mail database
 * from the component): the typed text matches literally (% _ ' escaped), every term must match,
 * each filter narrows the result, and the newest mail comes first.
 */
@RunWith(RobolectricTestRunner.class)
public class MailSearchQueryTest {

    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private long now;

    private static MailSearchLoader loader(List<String> terms, long account, long scope,
                                           boolean unread, boolean flagged, boolean attachments, int period) {
        // The three booleans are the unread, flagged and attachment filters, and period is the
        // last argument.
        return new MailSearchLoader(terms, account, scope, unread, flagged, attachments, period);
    }

    /**
     * Runs MailSearchLoader.load against the app's database. Only the account lookup (a selected
     * account must exist) and the full-text cache (no body hits here) are stood in for.
     */
    private static List<Long> search(MailSearchLoader loader) throws Exception {
        loader.accountService = Mockito.mock(UserManager.class);
        Mockito.when(loader.accountService.getSelectedAccount()).thenReturn(new AccountDto());
        loader.mailService = Mockito.mock(MailDataStore.class);
        List<Long> ids = new ArrayList<>();
        for (SearchItem item : loader.load()) {
            // Keeps only the ids, in the order load returned them.
            ids.add(item.getMail().getId());
        }
        return ids;
    }

    private static List<Long> search(String... terms) throws Exception {
        return search(loader(Arrays.asList(terms), -11L, -11L, false, false, false, 0));
    }

    private void folder(Database db, long id, long account, String type) {
        // Both NAME and FOLDER_TYPE get the type string.
        db.execSQL("INSERT INTO FOLDER_DTO (_id, ACCOUNT_ID, NAME, FOLDER_TYPE) VALUES (?, ?, ?, ?)",
                new Object[]{id, account, type, type});
    }

    private void mail(Database db, long id, long folder, String subject, boolean flagged, boolean unread,
                      boolean attachments, long age) {
        // Booleans are stored as 0 or 1, and RECEIVED is now minus age, so a smaller age means a
        // newer mail.
        db.execSQL("INSERT INTO MAIL_DTO (_id, FOLDER_ID, SUBJECT, FLAGGED, UNREAD, ATTACHMENTS, RECEIVED) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{id, folder, subject, flagged ? 1 : 0, unread ? 1 : 0, attachments ? 1 : 0, now - age});
    }

    @Before
    public void setUp() {
        now = System.currentTimeMillis();
        // This loader is built only to get the database session.
        MailDaoSession session = loader(Collections.singletonList("x"), -11L, -11L, false, false, false, 0)
                .conversationService.getSession();
        Database db = session.getDatabase();
        // Clearing both tables leaves only the rows below, whatever earlier tests wrote.
        db.execSQL("DELETE FROM MAIL_DTO");
        db.execSQL("DELETE FROM FOLDER_DTO");
        folder(db, 1, 1, "INBOX");
        folder(db, 2, 1, "TRASH");
        folder(db, 3, 2, "INBOX");
        folder(db, 4, 1, "DRAFTS");
        mail(db, 1, 1, "50% off today", false, false, false, HOUR);
        mail(db, 2, 1, "500 offers", true, true, true, 2 * HOUR);
        mail(db, 3, 1, "File a_b.txt", false, true, false, 10 * 24 * HOUR);
        mail(db, 4, 1, "file axb.txt", false, false, false, 3 * HOUR);
        mail(db, 5, 1, "It's here", false, false, true, 4 * HOUR);
        mail(db, 6, 2, "50% off, in the trash", false, false, false, HOUR / 2);
        mail(db, 7, 3, "50% elsewhere", false, false, false, 5 * HOUR);
        mail(db, 8, 4, "50% draft", false, false, false, HOUR / 4);
    }

    @Test
    public void theTypedTextMatchesLiterallyAndCaseInsensitively() throws Exception {
        // Mail 1 is one hour old and mail 7 five hours old, so mail 1 comes first.
        assertEquals(Arrays.asList(1L, 7L), search("50%"));        // not "500 offers"; trash and drafts left out
        assertEquals(Arrays.asList(3L), search("a_b"));            // not "axb"
        // The apostrophe is escaped, and "it's" still finds "It's".
        assertEquals(Arrays.asList(5L), search("it's"));
        // Mail 4 is three hours old and mail 3 ten days old.
        assertEquals(Arrays.asList(4L, 3L), search("FILE"));
    }

    @Test
    public void everyTermMustMatchWhateverItsPlace() throws Exception {
        assertEquals(Arrays.asList(4L, 3L), search("file", "txt"));
        // The terms match independently of each other, so swapping them gives the same result.
        assertEquals(Arrays.asList(1L), search("50%", "off"));
        assertEquals(Arrays.asList(1L), search("off", "50%"));
    }

    @Test
    public void eachFilterNarrowsTheResultNewestFirst() throws Exception {
        List<String> e = Collections.singletonList("e");   // 2, 3, 4, 5, 7
        // By age: 2 at 2 h, 4 at 3 h, 5 at 4 h, 7 at 5 h, and 3 at ten days.
        assertEquals(Arrays.asList(2L, 4L, 5L, 7L, 3L), search(loader(e, -11L, -11L, false, false, false, 0)));
        // Only mail 2 is flagged.
        assertEquals(Arrays.asList(2L), search(loader(e, -11L, -11L, false, true, false, 0)));
        // Mails 2 and 3 are unread.
        assertEquals(Arrays.asList(2L, 3L), search(loader(e, -11L, -11L, true, false, false, 0)));
        // Mails 2 and 5 have attachments.
        assertEquals(Arrays.asList(2L, 5L), search(loader(e, -11L, -11L, false, false, true, 0)));
        // Period 1 drops only mail 3, which is ten days old.
        assertEquals(Arrays.asList(2L, 4L, 5L, 7L), search(loader(e, -11L, -11L, false, false, false, 1)));  // last day
        // Account 1 drops mail 7, whose folder 3 belongs to account 2.
        assertEquals(Arrays.asList(2L, 4L, 5L, 3L), search(loader(e, 1L, -11L, false, false, false, 0)));   // account 1
        // Scope 3 keeps only folder 3, which holds mail 7.
        assertEquals(Arrays.asList(7L), search(loader(e, -11L, 3L, false, false, false, 0)));              // folder 3 only
    }
}
