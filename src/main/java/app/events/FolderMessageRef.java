/*
 * Immutable event combining an index, a label, and a source and a target folder. All four fields
 * are final and package-visible, are set only by the constructor and are returned unchanged by the
 * getters, nulls included.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class FolderMessageRef {
    final Folder sourceFolder;
    final Folder targetFolder;
    final String label;
    final int index;

    public FolderMessageRef(int index, String label, Folder sourceFolder, Folder targetFolder) {
        this.index = index;
        this.label = label;
        this.sourceFolder = sourceFolder;
        this.targetFolder = targetFolder;
    }

    public Folder getSourceFolder() {
        return sourceFolder;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public Folder getTargetFolder() {
        return targetFolder;
    }
}
