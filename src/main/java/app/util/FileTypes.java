package app.util;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mobile.oxmail.R;

/**
 * Icon for an attachment row that shows no thumbnail. The app's resources hold a single
 * attachment icon (no per-type icons), so every content type gets that one.
 */
public class FileTypes {

    public static int getFileIcon(MailAttachmentDto attachment) {
        return R.drawable.ic_filter_attachment;
    }
}
