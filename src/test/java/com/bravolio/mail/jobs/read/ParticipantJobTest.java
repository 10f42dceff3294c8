package com.bravolio.mail.jobs.read;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.jobs.JobsFixture;
import com.bravolio.mail.mail.MailActivity;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.participant.ParticipantActivity;
import com.bravolio.mobile.oxmail.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12, participant detail: on a synced mail's screen the user taps the sender; MailFragment
 * starts ParticipantActivity (EXTRA_CONTACT_ID, _NAME, _ADDRESS), which shows the contact's name,
 * address and initials (no avatar is known for a contact the device does not hold).
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantJobTest {
    private JobsFixture fixture;

    @After
    public void tearDown() {
        if (fixture != null) {
            fixture.stop();
        }
    }

    @Test
    public void tappingTheSenderShowsTheContact() throws Exception {
        fixture = ReadFixture.start("Team lunch", "<p>Noon?</p>", null, null);
        Folder inbox = fixture.inbox();
        MailDto mail = ReadFixture.syncedMail(inbox);
        Intent intent = ReadFixture.mailIntent(inbox, mail);
        Activity mailScreen = Robolectric.buildActivity(MailActivity.class, intent).setup().get();
        TextView[] sender = new TextView[1];
        JobsFixture.await("the sender on the mail screen",
                () -> (sender[0] = ReadMailJobTest.named(mailScreen.getWindow().getDecorView(), "Alice Example")) != null);

        sender[0].performClick();
        Intent open = shadowOf(mailScreen).getNextStartedActivity();
        assertNotNull("the tap opens a screen", open);
        assertEquals(ParticipantActivity.class.getName(), open.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ParticipantActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.participant_username);
        TextView address = screen.findViewById(R.id.participant_mail);
        TextView initials = screen.findViewById(R.id.participant_avatar_initials);
        assertEquals("Alice Example", name.getText().toString());
        assertEquals("alice@example.org", address.getText().toString());
        // the avatar loader finds no picture for the contact: the initials stand in
        JobsFixture.await("the contact's initials", () -> initials.isShown() && "AE".contentEquals(initials.getText()));
    }
}
