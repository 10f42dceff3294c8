/*
 * Builds analytics names for folders. listViewName maps a folder's type to a fixed view name.
 * trackingName chooses between two folders. For user folders it can add "_" plus the upper-case
 * MD5 hex of the folder's name, so a user folder's name appears only as its hash. The suffix
 * switch starts as true and is never changed in this class.
 */
package app.analytics;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.bravolio.mail.model.Folder;

public class FolderTrackingNames {

    private static boolean suffixEnabled = true;

    public static String trackingName(Folder folder, Folder folder2) {

        // The first folder's name is used unless it is "PrivateListView" and the second folder
        // maps to a name. In that case the second folder's name is used. For example, USER with
        // INBOX gives "InboxListView_" followed by the hash of the user folder's name.
        String listViewName = listViewName(folder);
        if (listViewName(folder2) != null && listViewName.equals("PrivateListView")) {
            listViewName = listViewName(folder2);
            // The suffix is added only when the two arguments are different objects, since !=
            // compares references. The same USER folder passed twice therefore gets no suffix.
            if (!listViewName.isEmpty() && (folder != folder2) && isSuffixEnabled()) {
                listViewName += folderSuffix(folder);
            }
        }

        return listViewName;

    }

    public static String listViewName(Folder folder) {
        String listViewName;

        switch (folder.getFolderType()) {
            case INBOX:
                listViewName = "InboxListView";
                break;
            case TRASH:
                listViewName = "TrashListView";
                break;
            case DRAFTS:
                listViewName = "DraftListView";
                break;
            case SENT:
                listViewName = "SentListView";
                break;
            case ARCHIVE:
                listViewName = "ArchiveListView";
                break;
            case SPAM:
                listViewName = "SpamView";
                break;
            case OUTBOX:
                listViewName = "OutboxListView";
                break;
            case USER:
                listViewName = "PrivateListView";
                break;
            case VIRTUAL_UNREAD: // fall through
            case VIRTUAL_FLAGGED: // fall through
            case VIRTUAL_ATTACHMENTS:
                listViewName = "VirtualListView";
                break;
            // Folder types not listed above map to null.
            default:
                listViewName = null;
                break;
        }

        return listViewName;
    }

    public static String folderSuffix(Folder folder) {
        return "_" + hashName(folder.getName());
    }

    public static String hashName(String name) {
        // MD5 gives 128 bits, which is 32 hex characters, and they are upper-cased here. The name
        // is encoded as UTF-8 before hashing.
        return Hashing.md5().hashString(name, Charsets.UTF_8).toString().toUpperCase();
    }

    private static boolean isSuffixEnabled() {
        return suffixEnabled;
    }
}
