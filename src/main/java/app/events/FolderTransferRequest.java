/*
 * Event class constructed from a string and two folders; it declares no fields or accessors.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class FolderTransferRequest {
    public FolderTransferRequest(String move, Folder source, Folder target) {
    }
}
