package com.bravolio.mail.dto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies the persistent state of one entity into another of the same class. The DAOs use it for
 * AbstractDao.readEntity(Cursor, entity, offset), which refreshes an entity the caller already
 * holds: the row is read into a new entity and its fields are copied over, base classes included.
 */
final class EntityFields {

    private EntityFields() {
    }

    static <T> void copy(T from, T into) {
        for (Class<?> type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(into, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot copy " + field, e);
                }
            }
        }
    }
}
