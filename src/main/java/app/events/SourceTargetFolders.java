/*
 * Both folders go into final package-visible fields, assigned once in the constructor in argument
 * order and returned by getSource and getTarget without checks, so null values pass through.
 */
package app.events;

import com.bravolio.mail.model.Folder;

/**
 * A holder for a source and a target folder.
 */
public class SourceTargetFolders {
    final Folder source;
    final Folder target;

    public SourceTargetFolders(Folder expectedSourceFolder,
            Folder expectedTargetFolder) {
        this.source = expectedSourceFolder;
        this.target = expectedTargetFolder;
    }

    public Folder getSource() {
        return source;
    }

    public Folder getTarget() {
        return target;
    }
}
