/*
 * Base event class constructed from a folder; it declares no fields, so the folder is not kept.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class FolderItem {
    public FolderItem(Folder folder) {

    }
}
