/*
 * Drives folder creation, rename-and-move and deletion through the app's own screens under
 * Robolectric, then checks both the folder ids the backend holds and the tree the edit list
 * redraws. Each test opens the edit list from settings and starts the form activity from the
 * intent the list recorded. It fills the form and saves, and backTo hands the form's result back
 * by replaying the list's restart, result and resume. pick does the same for the folder picker a
 * form starts, so a chosen parent reaches the form through its result as on a device. setUp seeds
 * three folders before login, so the first account load already contains them.
 */
package com.bravolio.mail.jobs.folder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.folder.edit.FolderCreateActivity;
import com.bravolio.mail.folder.edit.FolderEditSelectActivity;
import com.bravolio.mail.folder.edit.FolderUpdateActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18, folder management, through the app as joined: the folder edit list
 * (FolderEditSelectActivity) opens the create screen (FAB) and the update screen (a folder row)
 * with the extras it writes (FOLDER_ID, CHILD_FOLDER_IDS); the save goes to the stand-in
 * (POST / PUT / DELETE v1/folders) and the edit list, rebuilt on the result, shows the app's
 * folder tree afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderManagementJobTest {
    /**
     * Created fresh in setUp for each test and stopped in tearDown; it owns the backend, the login
     * and the loaded accounts.
     */
    private JobsFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new JobsFixture();
        // alice's own folders on the stand-in before she logs in
        for (String[] folder : new String[][]{{"default0", "Projects"}, {"default0", "Clients"}, {"default0/Trash", "Old"}}) {
            // Posted straight to the backend's API rather than through the app; "Old" is placed
            // below Trash, which the delete-in-trash test depends on.
            FolderScreens.asAlice(fixture.backend(), "POST", "v1/folders",
                    "{\"parentFolderId\":\"" + folder[0] + "\",\"name\":\"" + folder[1] + "\"}");
        }
        fixture.logIn().loadAccounts();
        fixture.inbox();
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void createsAFolder() throws Exception {
        ActivityController<FolderEditSelectActivity> list = openList();
        list.get().findViewById(R.id.fab_folder_add).performClick();
        ShadowActivity.IntentForResult create = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(FolderCreateActivity.class.getName(), create.intent.getComponent().getClassName());
        // Pausing and stopping the list mirrors Android covering it with the form; backTo restarts
        // it before delivering the result.
        list.pause().stop();
        ActivityController<FolderCreateActivity> form = Robolectric.buildActivity(FolderCreateActivity.class, create.intent).setup();
        ((EditText) form.get().findViewById(R.id.folder_create_folder_name)).setText("Invoices");
        form.get().findViewById(R.id.folder_create_folder_location).performClick();
        pick(form.get(), "INBOX");   // an inbox parent stands for the account's top level
        assertTrue(shadowOf(form.get()).clickMenuItem(R.id.menu_folder_add_item));

        // create.intent is the request the list started, passed on so receiveResult can match it
        // to the list's pending request.
        List<String> tree = backTo(list, create.intent, form);
        assertTrue(FolderScreens.standInFolderIds(fixture.backend()).contains("default0/Invoices"));
        assertTrue(tree.toString(), tree.contains("Invoices"));
    }

    @Test
    public void renamesAndMovesAFolder() throws Exception {
        ActivityController<FolderEditSelectActivity> list = openList();
        ActivityController<FolderUpdateActivity> form = openUpdate(list, "Projects");
        EditText name = form.get().findViewById(R.id.folder_update_folder_name);
        assertEquals("the form shows the chosen folder", "Projects", name.getText().toString());
        name.setText("Plans");
        form.get().findViewById(R.id.folder_update_folder_location).performClick();
        pick(form.get(), "Clients");
        assertTrue(shadowOf(form.get()).clickMenuItem(R.id.menu_folder_update_item));

        // openUpdate only peeked at this request, so it is still queued and can be taken here for
        // backTo.
        List<String> tree = backTo(list, shadowOf(list.get()).getNextStartedActivityForResult().intent, form);
        List<String> standIn = FolderScreens.standInFolderIds(fixture.backend());
        // Rename and move happen in one save, so the old id default0/Projects must vanish and
        // default0/Clients/Plans appear.
        assertTrue(standIn.toString(), standIn.contains("default0/Clients/Plans") && !standIn.contains("default0/Projects"));
        assertTrue(tree.toString(), tree.contains("Plans") && !tree.contains("Projects"));
        // Long.valueOf puts both sides on the Object overload of assertEquals, so the parent id is
        // compared with equals.
        assertEquals("Plans is below Clients in the app's tree", Long.valueOf(folderNamed("Clients").getId()), folderNamed("Plans").getParentId());
    }

    @Test
    public void deleteMovesAFolderToTheTrash() throws Exception {
        ActivityController<FolderEditSelectActivity> list = openList();
        ActivityController<FolderUpdateActivity> form = openUpdate(list, "Projects");
        // Projects lies outside Trash, so delete is expected to move it to default0/Trash/Projects
        // rather than remove it.
        form.get().findViewById(R.id.folder_delete).performClick();

        backTo(list, shadowOf(list.get()).getNextStartedActivityForResult().intent, form);
        List<String> standIn = FolderScreens.standInFolderIds(fixture.backend());
        assertTrue(standIn.toString(), standIn.contains("default0/Trash/Projects") && !standIn.contains("default0/Projects"));
        assertEquals("Projects is below Trash in the app's tree", Long.valueOf(folderNamed("Trash").getId()), folderNamed("Projects").getParentId());
    }

    @Test
    public void deleteInTheTrashRemovesTheFolder() throws Exception {
        ActivityController<FolderEditSelectActivity> list = openList();
        ActivityController<FolderUpdateActivity> form = openUpdate(list, "Old");
        // Old already lies under Trash, so here delete is expected to remove it from the backend
        // and from the tree.
        form.get().findViewById(R.id.folder_delete).performClick();

        List<String> tree = backTo(list, shadowOf(list.get()).getNextStartedActivityForResult().intent, form);
        assertFalse(FolderScreens.standInFolderIds(fixture.backend()).contains("default0/Trash/Old"));
        assertFalse(tree.toString(), tree.contains("Old"));
    }

    /** The folder of that name in the app's account folders (as the folder tree is built from them). */
    private Folder folderNamed(String name) {
        // Only the first account's folders are searched, and the first folder with a matching name
        // wins.
        for (Folder folder : fixture.users().getAccounts().get(0).getFolders().values()) {
            if (name.equals(folder.getName())) {
                return folder;
            }
        }
        // Throwing instead of returning null makes a missing folder fail the test with its name.
        throw new AssertionError("no folder " + name);
    }

    /** Taps the folder's row in the edit list and opens the update screen it starts. */
    private static ActivityController<FolderUpdateActivity> openUpdate(ActivityController<FolderEditSelectActivity> list,
                                                                      String folder) {
        FolderScreens.tap(list.get().findViewById(R.id.folder_edit_select_scroll), folder);
        // Peeked rather than taken, so the same request stays available to the caller for handing
        // the result back.
        Intent update = shadowOf(list.get()).peekNextStartedActivityForResult().intent;
        assertEquals(FolderUpdateActivity.class.getName(), update.getComponent().getClassName());
        list.pause().stop();
        // The update screen is built from the intent the list wrote, so it sees exactly the extras
        // the list supplied.
        return Robolectric.buildActivity(FolderUpdateActivity.class, update).setup();
    }

    /** The folder edit list as the settings' folder management entry opens it (settings from the drawer). */
    private static ActivityController<FolderEditSelectActivity> openList() throws Exception {
        Intent entry = SettingsScreens.open(SettingsScreens.openFromDrawer(), R.string.settings_folders_edit_key, FolderEditSelectActivity.class);
        ActivityController<FolderEditSelectActivity> list = Robolectric.buildActivity(FolderEditSelectActivity.class, entry).setup();
        // The tree fills in asynchronously; Trash appears in every test's account, so its row
        // marks a loaded list.
        JobsFixture.await("the folder edit list", () -> tree(list).contains("Trash"));
        return list;
    }

    private static List<String> tree(ActivityController<FolderEditSelectActivity> list) {
        return FolderScreens.texts(list.get().findViewById(R.id.folder_edit_select_scroll));
    }

    /**
     * Waits for the form to finish once saved, hands its result back to the list as Android does
     * (restart, result, resume) and returns the folder tree the list rebuilds.
     */
    private static List<String> backTo(ActivityController<FolderEditSelectActivity> list, Intent request,
                                       ActivityController<? extends Activity> form) throws Exception {
        // The form finishes only once its save has completed, so this wait also covers the backend
        // call.
        JobsFixture.await("the saved folder", () -> form.get().isFinishing());
        // The form is torn down before the list gets its result, in the same order Android uses
        // when returning.
        form.pause().stop().destroy();
        list.restart();
        // The request intent routes the result code and data to the list's pending request, which
        // triggers the rebuild.
        shadowOf(list.get()).receiveResult(request, shadowOf(form.get()).getResultCode(), shadowOf(form.get()).getResultIntent());
        list.resume();
        // Polling again because the rebuild after the result runs asynchronously before the tree
        // is read.
        JobsFixture.await("the rebuilt list", () -> tree(list).contains("Trash"));
        return tree(list);
    }

    /** Opens the picker the form started, taps the folder in its dialog and hands its result back. */
    private static void pick(Activity form, String folder) throws Exception {
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(FolderSelectActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<FolderSelectActivity> picker = Robolectric.buildActivity(FolderSelectActivity.class, request).setup();
        // A one-slot array lets the lambda store the dialog it found, since captured locals must
        // be effectively final.
        Dialog[] dialog = new Dialog[1];
        JobsFixture.await("the picker dialog", () -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            // The dialog can show before its rows are filled, so the wait also requires the wanted
            // folder's row to be present.
            return dialog[0] != null && dialog[0].isShowing()
                    && FolderScreens.texts(dialog[0].getWindow().getDecorView()).contains(folder);
        });
        FolderScreens.tap(dialog[0].getWindow().getDecorView(), folder);
        // Tapping a row is expected to finish the picker at once, leaving its result code and
        // intent on its shadow.
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
        // Delivering the picker's result to the form sets the chosen parent, as onActivityResult
        // would on a device.
        shadowOf(form).receiveResult(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
    }
}
