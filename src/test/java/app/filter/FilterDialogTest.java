/*
 * Covers the folder filters from end to end. It tests each FilterDialog.EnvelopeFilter predicate
 * against a MailDto with one flag set, and FilterApplier keeping mails that any filter accepts
 * while DualList can still reach the unfiltered input. It also tests the MaterialDialog that
 * FilterDialog.show builds, with active filters pre-checked, and its callback. Finally it tests
 * the round trip of VirtualFolderType ids. The dialog tests run a plain Activity themed with
 * AppTheme and fetch the dialog through ShadowDialog.
 */
package app.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.content.VirtualFolderType;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mobile.oxmail.R;
import com.google.common.base.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The folder list's filters (unread, flagged, with attachments) and the virtual folders' ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterDialogTest {

    /**
     * Builds a MailDto with only the given flags set. The filter test later reads the id back
     * through FolderCounters.getRevision, so mail 1 reports revision 1.
     */
    private static MailDto mail(long id, boolean unread, boolean flagged, boolean attachments) {
        MailDto mail = new MailDto();
        mail.setId(id);
        mail.setUnread(unread);
        mail.setFlagged(flagged);
        mail.setAttachments(attachments);
        return mail;
    }

    @Test
    public void eachFilterReadsItsOwnColumn() {
        MailDto unread = mail(1, true, false, false);
        MailDto flagged = mail(2, false, true, false);
        MailDto withAttachment = mail(3, false, false, true);

        assertTrue(FilterDialog.EnvelopeFilter.UNREAD.apply(unread));
        assertFalse(FilterDialog.EnvelopeFilter.UNREAD.apply(flagged));
        assertFalse(FilterDialog.EnvelopeFilter.UNREAD.apply(withAttachment));

        assertTrue(FilterDialog.EnvelopeFilter.FLAGGED.apply(flagged));
        assertFalse(FilterDialog.EnvelopeFilter.FLAGGED.apply(unread));

        assertTrue(FilterDialog.EnvelopeFilter.ATTACHMENT.apply(withAttachment));
        assertFalse(FilterDialog.EnvelopeFilter.ATTACHMENT.apply(flagged));
    }

    @Test
    public void appliedFiltersKeepMailsAnyFilterAcceptsAndAllMailsBehind() {
        // Mail 1 is unread, mail 2 is flagged and mail 3 has an attachment. Filtering on unread or
        // flagged must keep mails 1 and 2 in input order and drop mail 3.
        List<FolderCounters> mails = Arrays.asList(
                mail(1, true, false, false), mail(2, false, true, false), mail(3, false, false, true));
        List<Predicate<FolderCounters>> filters = Arrays.asList(
                FilterDialog.EnvelopeFilter.UNREAD, FilterDialog.EnvelopeFilter.FLAGGED);

        List<FolderCounters> shown = new FilterApplier<FolderCounters>().applyFilters(mails, filters);

        assertEquals(2, shown.size());
        assertEquals(Long.valueOf(1), shown.get(0).getRevision());
        assertEquals(Long.valueOf(2), shown.get(1).getRevision());
        // The shown list has only two mails, yet unwrapping it still gives back all three inputs.
        assertEquals(3, DualList.unwrap(shown).size());
    }

    @Test
    public void dialogChecksActiveFiltersAndReturnsThePickedOnes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.AppTheme);
        List<List<Predicate<FolderCounters>>> results = new ArrayList<>();

        FilterDialog.show(activity,
                Collections.singletonList(FilterDialog.EnvelopeFilter.FLAGGED), results::add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        assertEquals(3, dialog.getItems().size());
        assertEquals(activity.getString(R.string.filter_unread), dialog.getItems().get(0).toString());
        // Only FLAGGED was passed as active, and it sits at index 1 of the three items, so exactly
        // that index starts checked.
        assertArrayEquals(new Integer[]{1}, dialog.getSelectedIndices());

        // Checking indices 0 and 2 and pressing the positive button must report UNREAD and then
        // ATTACHMENT, in one callback.
        dialog.setSelectedIndices(new Integer[]{0, 2});
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, results.size());
        assertEquals(Arrays.asList(FilterDialog.EnvelopeFilter.UNREAD, FilterDialog.EnvelopeFilter.ATTACHMENT),
                results.get(0));
    }

    @Test
    public void pickingNoFilterClearsTheFilters() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTheme(R.style.AppTheme);
        List<List<Predicate<FolderCounters>>> results = new ArrayList<>();

        FilterDialog.show(activity, Arrays.asList(FilterDialog.EnvelopeFilter.UNREAD), results::add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With nothing checked, the callback still fires once, but it passes null instead of an
        // empty list.
        dialog.setSelectedIndices(new Integer[0]);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void virtualFoldersHaveDistinctStableIds() {
        // Every type's id must map back to that same type, which also rules out two types sharing
        // one id.
        for (VirtualFolderType type : VirtualFolderType.values()) {
            assertEquals(type, VirtualFolderType.fromId(type.getId()));
        }
        assertFalse(VirtualFolderType.UNREAD_TYPE.getId() == VirtualFolderType.FLAGGED_TYPE.getId());
        // A null id or an unknown id such as 42 gives null from fromId instead of throwing.
        assertNull(VirtualFolderType.fromId(null));
        assertNull(VirtualFolderType.fromId(42L));
    }
}
