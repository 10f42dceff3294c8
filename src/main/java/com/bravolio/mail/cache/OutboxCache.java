/*
 * FileCache stored under an "outbox" subdirectory with a caller-chosen byte limit.
 */
package com.bravolio.mail.cache;

public class OutboxCache extends FileCache {

    public OutboxCache(long maxSize) {
        super("outbox", maxSize);
    }

}
