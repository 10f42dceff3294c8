/*
 * Creates every tree node as a FolderTreeNodeViewHolder, which the casts in applyUpdate rely on.
 */
package com.bravolio.mail.navigation;

import com.bravolio.mail.model.Folder;

public class TreeNodeFactory {

    public FolderNode createNode(Folder folder) {
        return new FolderTreeNodeViewHolder(folder);
    }
}
