package com.bravolio.mail.model.base;

import app.loader.Identifiable;
import com.bravolio.mail.dto.AliasDto;
import com.bravolio.mail.model.Folder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public abstract class AccountBase implements Identifiable<Long> {

    /**
     * Folders are left out of equals and hashCode, so two accounts can compare equal while holding
     * different folder maps.
     */
    @Setter
    @EqualsAndHashCode.Exclude
    Map<Long, Folder> folders;
    @Setter
    List<AliasDto> aliases;

    /** The folders by id, as AccountSyncTask names them. */
    public Map<Long, Folder> getFolderMap() { return folders; }
    public void setFolderMap(Map<Long, Folder> folders) { this.folders = folders; }

    public abstract String getFolderId();

    public abstract Boolean getPrimary();

    public abstract String getParentId();

    public abstract Boolean getQualified();

    /**
     * A null primary flag counts as not primary.
     */
    public boolean isPrimary() {
        return getPrimary() != null && getPrimary();
    }

    /**
     * A parent id of "-1" is treated like a null parent id.
     */
    public boolean hasParent() {
        return getParentId() != null && !Objects.equals(getParentId(), "-1");
    }

    /**
     * Only the folder id "0" marks the root folder.
     */
    public boolean isRootFolder() {
        return Objects.equals(getFolderId(), "0");
    }

    /**
     * A null qualified flag counts as not qualified.
     */
    public boolean isQualified() {
        return getQualified() != null && getQualified();
    }

    protected AccountBase(final AccountBaseBuilder<?, ?> b) {
        folders = b.folders;
        // When the builder never set aliases, the list starts empty, as with the no-arg
        // constructor.
        aliases = b.aliasesSet ? b.aliases : createAliasList();
    }

    public AccountBase() {
        aliases = createAliasList();
    }

    private static List<AliasDto> createAliasList() {
        return new ArrayList<>();
    }

    public static abstract class AccountBaseBuilder<C extends AccountBase, B extends AccountBaseBuilder<C, B>> {

        private Map<Long, Folder> folders;
        private boolean aliasesSet;
        private List<AliasDto> aliases;

        @Override
        public String toString() {
            return "AccountBase.AccountBaseBuilder(folders=" + this.folders + ", aliases$value=" + this.aliases + ")";
        }
    }
}
