/*
 * Folder event subclass that only forwards its folder to the FolderItem constructor.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class RootFolderItem extends FolderItem {
    public RootFolderItem(Folder folder) {
        super(folder);
    }
}
