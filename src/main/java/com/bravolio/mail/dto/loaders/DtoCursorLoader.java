/*
 * Turns a cursor into a list of entity objects taken from a pool, one per row. load hands the
 * previous load's entities back to the pool, asks the subclass for a cursor, reads each row into
 * an acquired entity and closes the cursor. The pool makes new entities through createEntity,
 * treats every entity as valid and does nothing on destroy.
 */
package com.bravolio.mail.dto.loaders;

import android.database.Cursor;

import app.pool.ObjectPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DtoCursorLoader<EntityDtoIdType extends ConversationDto> {

    ObjectPool<EntityDtoIdType> pool = new ObjectPool<EntityDtoIdType>() {
            @Override
            protected EntityDtoIdType create() {
                return DtoCursorLoader.this.createEntity();
            }

            @Override
            public void destroy(EntityDtoIdType entity) {

            }

            @Override
            public boolean isValid(EntityDtoIdType entity) {
                return true;
            }
        };

    List<EntityDtoIdType> entities = new ArrayList<>();

    public void recycle(){
        if (entities == null) {
            return;
        }
        for (EntityDtoIdType entity : entities) {
            pool.release(entity);
        }
        entities = null;
    }

    public List<EntityDtoIdType> load(long accountId, long folderId) {
        // Recycling releases every entity from the previous load to the pool, so a list returned
        // earlier must not be used after the next load or recycle call.
        recycle();

        Cursor cursor = queryCursor(accountId, folderId);

        cursor.moveToFirst();
        // An empty cursor is closed and gives an immutable empty list; entities stays null from
        // recycle, so the next recycle returns at once.
        if (cursor.getCount() == 0) {
            cursor.close();
            return Collections.emptyList();
        }

        entities = new ArrayList<>();
        do {
            EntityDtoIdType entity = pool.acquire();
            readEntity(cursor, entity);

            entities.add(entity);
        } while (cursor.moveToNext());

        cursor.close();

        return entities;
    }

    protected abstract EntityDtoIdType createEntity();

    protected abstract Cursor queryCursor(long accountId, long folderId);

    protected abstract void readEntity(Cursor cursor, EntityDtoIdType entity);
}
