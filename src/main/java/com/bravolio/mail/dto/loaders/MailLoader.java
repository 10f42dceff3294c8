/*
 * Fills MailDto objects from the cursor ConversationRepository.queryHashes returns, reading id,
 * remote id, conversation id and hash for each row. DtoCursorLoader drives the loop and the
 * pooling. mailSource must be injected before load runs, since queryCursor dereferences it.
 */
package com.bravolio.mail.dto.loaders;

import android.database.Cursor;

import app.di.ServiceLocator;

import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.MailDtoDao;

public class MailLoader extends DtoCursorLoader<MailDto> {

    ConversationRepository mailSource;

    public MailLoader() {
        ServiceLocator.getInstance().injectDtoTarget2(this);
    }

    @Override
    protected Cursor queryCursor(long folderId, long accountId) {
        return mailSource.queryHashes(folderId, accountId);
    }

    @Override
    protected MailDto createEntity() {
        return new MailDto();
    }

    @Override
    protected void readEntity(Cursor cursor, MailDto entity) {
        // Every field of the pooled entity is overwritten, so values from an earlier row never
        // carry over.
        entity.setId(cursor.getLong(cursor.getColumnIndex(MailDtoDao.Properties.Id.columnName)));
        entity.setRemoteId(cursor.getString(cursor.getColumnIndex(MailDtoDao.Properties.RemoteId.columnName)));
        entity.setConversationId(cursor.getLong(cursor.getColumnIndex(MailDtoDao.Properties.ConversationId.columnName)));
        entity.setHash(cursor.getInt(cursor.getColumnIndex(MailDtoDao.Properties.Hash.columnName)));
    }
}
