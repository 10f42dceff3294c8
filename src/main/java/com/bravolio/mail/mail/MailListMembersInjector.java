/*
 * Fills the dependency fields of a MailDataStore from nine providers held since construction, and
 * injectMembers does all the work. Six dependencies, the DAO session and five DAOs, are wrapped
 * with Dagger's DoubleCheck.lazy. Their providers therefore run only when the store first reads
 * each value, and that result is reused afterwards. The batch processor, disk cache and outbox
 * cache are fetched at injection time. Injecting the same store again replaces every field with
 * new Lazy wrappers and fresh get() results.
 */
package com.bravolio.mail.mail;

import app.util.BatchProcessor;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailBodyFtsDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MailListMembersInjector implements MembersInjector<MailDataStore> {
    private final Provider<MailDaoSession> mailProvider;

    private final Provider<MailBodyDtoDao> bodyDtoProvider;

    private final Provider<MailBodyFtsDao> dtoProvider;

    private final Provider<MailAttachmentDtoDao> attachmentDtoProvider;

    private final Provider<MailContactDtoDao> contactDtoProvider;

    private final Provider<MailMailContactDtoDao> mailContactDtoProvider;

    private final Provider<BatchProcessor> preferencesProvider;

    private final Provider<DiskCache> cacheProvider;

    private final Provider<OutboxCache> cacheStoreProvider;

    /**
     * All nine provider types differ, so passing two arguments in the wrong order fails to compile
     * rather than crossing fields.
     */
    public MailListMembersInjector(Provider<MailDaoSession> mailProvider, Provider<MailBodyDtoDao> bodyDtoProvider, Provider<MailBodyFtsDao> dtoProvider, Provider<MailAttachmentDtoDao> attachmentDtoProvider, Provider<MailContactDtoDao> contactDtoProvider, Provider<MailMailContactDtoDao> mailContactDtoProvider, Provider<BatchProcessor> preferencesProvider, Provider<DiskCache> cacheProvider, Provider<OutboxCache> cacheStoreProvider) {
        this.mailProvider = mailProvider;
        this.bodyDtoProvider = bodyDtoProvider;
        this.dtoProvider = dtoProvider;
        this.attachmentDtoProvider = attachmentDtoProvider;
        this.contactDtoProvider = contactDtoProvider;
        this.mailContactDtoProvider = mailContactDtoProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    /**
     * Static factory with the same nine providers in the same order as the constructor.
     */
    public static MembersInjector<MailDataStore> createMembersInjector(Provider<MailDaoSession> mailProvider, Provider<MailBodyDtoDao> bodyDtoProvider, Provider<MailBodyFtsDao> dtoProvider, Provider<MailAttachmentDtoDao> attachmentDtoProvider, Provider<MailContactDtoDao> contactDtoProvider, Provider<MailMailContactDtoDao> mailContactDtoProvider, Provider<BatchProcessor> preferencesProvider, Provider<DiskCache> cacheProvider, Provider<OutboxCache> cacheStoreProvider) {
        return new MailListMembersInjector(mailProvider, bodyDtoProvider, dtoProvider, attachmentDtoProvider, contactDtoProvider, mailContactDtoProvider, preferencesProvider, cacheProvider, cacheStoreProvider);
    }

    @Override
    public void injectMembers(MailDataStore instance) {
        // This check runs before any provider is touched, so a rejected call creates no
        // dependencies.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The six DAO fields pass the provider itself to DoubleCheck.lazy. The last three fields call get()
        // directly.
        instance.daoSessionLazy = DoubleCheck.lazy(mailProvider);
        instance.bodyDaoLazy = DoubleCheck.lazy(bodyDtoProvider);
        instance.cacheDaoLazy = DoubleCheck.lazy(dtoProvider);
        instance.attachmentDaoLazy = DoubleCheck.lazy(attachmentDtoProvider);
        instance.contactDaoLazy = DoubleCheck.lazy(contactDtoProvider);
        instance.mailContactDaoLazy = DoubleCheck.lazy(mailContactDtoProvider);
        // These three get() calls run now and in this order. A failure while creating the batch
        // processor, disk cache or outbox cache therefore surfaces during injection, not on first
        // use.
        instance.batchProcessor = preferencesProvider.get();
        instance.diskCache = cacheProvider.get();
        instance.outboxCache = cacheStoreProvider.get();
    }
}
