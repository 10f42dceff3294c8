package com.bravolio.mail.compose;

import android.content.Intent;
import android.net.Uri;

import com.bravolio.mail.dto.MailAttachmentDto;

import d.j.a.errors.SessionException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The per-file size limit AttachmentLoader enforces on a shared file (the compose screen passes the
 * account's maxUploadAttachmentSize): a file over the limit is refused, one of exactly the limit is
 * taken as a file attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentLimitTest {
    @Rule
    public final TemporaryFolder shared = new TemporaryFolder();

    @Test
    public void refusesAFileOverTheLimitAndTakesOneAtTheLimit() throws Exception {
        File file = shared.newFile("minutes.pdf");
        try (RandomAccessFile content = new RandomAccessFile(file, "rw")) {
            content.setLength(2000);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setData(Uri.fromFile(file));

        try {
            new AttachmentLoader(share, new ArrayList<>(), 1999).loadAttachments();
            fail("a file over the limit is refused");
        } catch (SessionException expected) {
            // ComposeFragmentPresenter.parseIntentAttachments shows this as the attachment error
        }

        List<MailAttachmentDto> taken = new AttachmentLoader(share, new ArrayList<>(), 2000).loadAttachments();
        assertEquals(1, taken.size());
        assertEquals("minutes.pdf", taken.get(0).getFilename());
        assertEquals(2000L, taken.get(0).getSize().longValue());
        assertEquals(file.getAbsolutePath(), taken.get(0).getPath());
    }
}
