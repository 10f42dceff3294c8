/*
 * Opens the move-target folder picker for alice's logged-in account and waits until its dialog
 * shows her synced folders. The intent names the inbox as both the current and the disabled
 * folder, with an envelope id of 5. The await lambda rebuilds a shared list from the latest dialog
 * on every poll, using texts to walk the dialog's view tree. The final assertion then reads the
 * last snapshot taken.
 */
package com.bravolio.mail.jobs.actions;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.model.Folder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Issue 13: the move target picker opens with the extras the folder screen's moveEnvelopes passes
 * (EnvelopeListFragment), and its dialog lists alice's folders as synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderSelectScreenTest {
    private final StandInMailbox mailbox = new StandInMailbox();

    @After
    public void tearDown() {
        mailbox.stop();
    }

    @Test
    public void opensWithTheAccountsFolders() throws Exception {
        // Started with no subjects, so the account holds folders but no mails; only the folder
        // list matters here.
        mailbox.start().logIn();
        Folder inbox = mailbox.findInbox();
        Intent select = new Intent(RuntimeEnvironment.getApplication(), FolderSelectActivity.class);
        select.putExtra("EXTRA_FOLDER_ID", inbox.getId());
        select.putExtra("EXTRA_ENVELOPE_ID", 5L);
        select.putExtra("DISABLED_FOLDER_ID", inbox.getId());
        Robolectric.buildActivity(FolderSelectActivity.class, select).setup();
        List<String> shown = new ArrayList<>();
        // The list is cleared on each poll so leftovers from an earlier, half-filled dialog never
        // count. The wait ends only once Sent and Trash are both shown, and Drafts is then checked
        // in that same snapshot.
        StandInMailbox.await("the folder dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown.clear();
            // A dialog not yet created, or already dismissed, leaves the snapshot empty and the
            // wait polls again.
            if (dialog != null && dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), shown);
            }
            return shown.contains("Sent") && shown.contains("Trash");
        });
        assertTrue(shown.toString(), shown.contains("Drafts"));
    }

    /**
     * Pre-order walk: a view's own text is added before its children's, so out follows layout
     * order. Visibility is checked only on the TextView itself, so a group's children are visited
     * whatever the group's own visibility.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
