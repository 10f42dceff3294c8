package com.bravolio.mail.jobs.compose;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.jobs.SettingsScreens;
import com.bravolio.mail.settings.SettingsActivity;
import com.bravolio.mail.signature.SignatureFragment;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19, the signature: the settings' signature entry shows the signature screen
 * (SignatureFragment); its text, tapped, opens the edit dialog (SignatureEditDialog); the text
 * saved there is what the screen shows and what a new mail's editor is given.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureJobTest {
    private ComposeStand stand;

    @After
    public void tearDown() {
        if (stand != null) {
            stand.stop();
        }
    }

    @Test
    public void aSignatureSavedInSettingsIsInANewMail() throws Exception {
        stand = new ComposeStand();
        stand.fixture.loadAccounts();
        stand.fixture.inbox();
        SettingsActivity settings = SettingsScreens.openFromDrawer();
        SettingsScreens.tap(SettingsScreens.list(settings), R.string.settings_signature_key);
        android.app.Fragment screen = settings.getFragmentManager().findFragmentById(R.id.preferences);
        assertTrue("the entry shows the signature screen", screen instanceof SignatureFragment);

        // the rows: the switch, then the signature text
        TextView text = (TextView) ((ViewGroup) screen.getView()).getChildAt(1);
        text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        JobsFixture.find(edit.getWindow().getDecorView(), EditText.class).setText("Best regards, Alice");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Best regards, Alice", text.getText().toString());

        // a new mail, as the folder screen's compose button opens it
        ComposeStand.Editor mail = ComposeStand.open(new Intent(stand.app, ComposeActivity.class));
        String init = mail.initialized();
        assertTrue(init, init.contains("Best regards, Alice"));
    }
}
