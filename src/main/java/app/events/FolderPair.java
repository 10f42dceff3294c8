/*
 * Immutable pair of folders: the constructor's first argument is returned by getFirst and its
 * second by getSecond, with no checks on either value.
 */
package app.events;

import com.bravolio.mail.model.Folder;

public class FolderPair {
        final Folder first;
        final Folder second;

        public FolderPair(Folder expectedSourceFolder, Folder expectedTargetFolder) {
            this.first = expectedSourceFolder;
            this.second = expectedTargetFolder;
        }

        public Folder getFirst() {
            return first;
        }

        public Folder getSecond() {
            return second;
        }
    }
