/*
 * Immutable event with an index, a label, and source and target folders. The constructor takes
 * them in that order and stores each in a final package-visible field, and the getters return them
 * unchanged, nulls included.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class MessageLocation {
    final Folder sourceFolder;
    final Folder targetFolder;
    final String label;
    final int index;

    public MessageLocation(int index, String label, Folder sourceFolder, Folder targetFolder) {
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
