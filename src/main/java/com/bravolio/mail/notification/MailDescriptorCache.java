package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDto;
import com.bravolio.mail.dto.MailDescriptorDtoDao;

import app.di.ServiceLocator;

import dagger.Lazy;

import java.util.List;

/**
 * Stores the descriptors of pending mail notifications in the database, so they survive a restart
 * (shown again after boot). The DAO is resolved lazily on first use.
 */
public class MailDescriptorCache {

    Lazy<MailDescriptorDtoDao> daoProvider;

    public MailDescriptorCache() {
        ServiceLocator.getInstance().injectNotificationTarget(this);
    }

    private MailDescriptorDtoDao dao() {
        return daoProvider.get();
    }

    /**
     * All stored descriptors, newest received first (the order MailDescriptorQueue keeps).
     */
    public List<MailDescriptorDto> loadAll() {
        return dao().queryBuilder().orderDesc(MailDescriptorDtoDao.Properties.Received).list();
    }

    public void saveAll(List<MailDescriptorDto> descriptors) {
        dao().insertOrReplaceInTx(descriptors);
    }

    public void clear() {
        dao().deleteAll();
    }

    public void deleteByMailId(long mailId) {
        dao().queryBuilder()
                .where(MailDescriptorDtoDao.Properties.MailId.eq(mailId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteByRemoteMailId(String remoteMailId) {
        dao().queryBuilder()
                .where(MailDescriptorDtoDao.Properties.RemoteMailId.eq(remoteMailId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
