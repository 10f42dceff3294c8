/*
 * FolderItem subclass whose constructor only passes its folder to the superclass.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class SubFolderItem extends FolderItem {
    public SubFolderItem(Folder folder) {
        super(folder);
    }
}
