/*
 * Immutable event holding a source and a target folder, stored without checks by the constructor
 * in final fields and returned by getSource and getTarget.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class MoveFolders {
        final Folder source;
        final Folder target;

        public MoveFolders(Folder expectedSourceFolder, Folder expectedTargetFolder) {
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
