/*
 * Fills ConversationDto objects, one per row, from the cursor that
 * FolderMailStore.getConversationCursor returns. DtoCursorLoader runs the loop and the pooling and
 * calls the three hooks here. folderSource must be injected before load runs, because queryCursor
 * dereferences it.
 */
package com.bravolio.mail.dto.loaders;

import android.database.Cursor;

import app.di.ServiceLocator;

import com.bravolio.mail.dto.ConversationDtoDao;
import com.bravolio.mail.folder.FolderMailStore;

public class  ConversationLoader extends DtoCursorLoader<ConversationDto> {

    FolderMailStore folderSource;

    public ConversationLoader() {
        ServiceLocator.getInstance().injectDtoTarget(this);
    }

    @Override
    protected ConversationDto createEntity() {
        return new ConversationDto();
    }

    @Override
    protected Cursor queryCursor(long folderId, long accountId) {
        return folderSource.getConversationCursor(folderId, accountId);
    }

    @Override
    protected void readEntity(Cursor cursor, ConversationDto entity) {
        // All three fields of the pooled entity are overwritten, so no value from an earlier row
        // carries over.
        entity.setId(cursor.getLong(cursor.getColumnIndex(ConversationDtoDao.Properties.Id.columnName)));
        entity.setRemoteId(cursor.getString(cursor.getColumnIndex(ConversationDtoDao.Properties.RemoteId.columnName)));
        entity.setHash(cursor.getInt(cursor.getColumnIndex(ConversationDtoDao.Properties.Hash.columnName)));
    }
}
