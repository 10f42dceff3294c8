package com.bravolio.mail.jobs.folder;

import android.content.Intent;
import android.view.View;

import com.bravolio.mail.folder.FolderActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mobile.oxmail.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/**
 * Jobs 8 and 9, the folder screen: FolderActivity opened as the start opens it after login
 * (CLEAR_TOP, FORCE_OPEN_INBOX) inflates its drawer and list; the drawer lists alice's folders and
 * the inbox list shows her mail from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    private JobsFixture fixture;
    private ActivityController<FolderActivity> controller;

    @After
    public void tearDown() {
        // FolderActivity.isActive() is process-wide: a screen left open would change the start's route
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        fixture.stop();
    }

    @Test
    public void opensWithTheDrawerAndTheInboxList() throws Exception {
        fixture = new JobsFixture().logIn().loadAccounts();
        fixture.seedMail("Welcome back", "<p>Hello</p>");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FolderActivity.class);
        start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start.putExtra("FORCE_OPEN_INBOX", false);
        controller = Robolectric.buildActivity(FolderActivity.class, start).setup();
        FolderActivity screen = controller.get();

        View drawer = screen.findViewById(R.id.navigation_folder_list);
        View content = screen.findViewById(R.id.content);
        JobsFixture.await("the drawer's folders and the inbox mail",
                () -> FolderScreens.texts(drawer).contains("Trash") && FolderScreens.texts(content).contains("Welcome back"));
        List<String> list = FolderScreens.texts(content);
        // the host's network counts as up (CallbackConnectivityMonitor reads the active network
        // until a callback comes), so no paging-retry row stands in the list
        assertFalse(list.toString(), list.contains("Cannot connect to the server"));
    }
}
