/*
 * Builds one database session in which each mail entity type, plus three test entity types, gets
 * its own greenDAO DAO, all working on the same database. The constructor runs in three fixed
 * steps. First, for each DAO class, it clones the template configuration taken from the map and
 * gives the clone an identity scope of the requested type. Second, it constructs each DAO from its
 * clone and this session. Third, it registers each DAO under an entity class. The getters then
 * hand out these DAOs, which stay the same instances for the life of the session.
 */
package com.bravolio.mail.dto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per mail entity type.
 */
public class MailDaoSession extends AbstractDaoSession {

    /**
     * Each configuration is a clone owned by this session, so the identity scope set up on it
     * belongs to this session alone and does not reach the shared templates in the constructor's
     * map or other sessions built from that map.
     */
    private final DaoConfig mailAttachmentDtoDaoConfig;
    private final DaoConfig mailBodyDtoDaoConfig;
    private final DaoConfig mailContactDtoDaoConfig;
    private final DaoConfig mailMailContactDtoDaoConfig;
    private final DaoConfig mailDtoDaoConfig;
    private final DaoConfig conversationDtoDaoConfig;
    private final DaoConfig folderDtoDaoConfig;
    private final DaoConfig accountDtoDaoConfig;
    private final DaoConfig actionDtoDaoConfig;
    private final DaoConfig mailDescriptorDtoDaoConfig;
    private final DaoConfig aliasDtoDaoConfig;
    private final DaoConfig testToManyRelationEntityDaoConfig;
    private final DaoConfig testToOneRelationEntityDaoConfig;
    private final DaoConfig testEntityDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so repeated getter calls
     * return the same object and therefore work against the same identity scope.
     */
    private final MailAttachmentDtoDao mailAttachmentDtoDao;
    private final MailBodyDtoDao mailBodyDtoDao;
    private final MailContactDtoDao mailContactDtoDao;
    private final MailMailContactDtoDao mailMailContactDtoDao;
    private final MailDtoDao mailDtoDao;
    private final ConversationDtoDao conversationDtoDao;
    private final FolderDtoDao folderDtoDao;
    private final AccountDtoDao accountDtoDao;
    private final ActionDtoDao actionDtoDao;
    private final MailDescriptorDtoDao mailDescriptorDtoDao;
    private final AliasDtoDao aliasDtoDao;
    private final TestToManyRelationEntityDao testToManyRelationEntityDao;
    private final TestToOneRelationEntityDao testToOneRelationEntityDao;
    private final TestEntityDao testEntityDao;

    /**
     * Constructor for a new {@linkplain MailDaoSession} instance.
     * 
     * @param db The database to use.
     * @param type The {@linkplain IdentityScopeType} applied to each DAO configuration
     * @param configMap The DAO configurations to clone, keyed by DAO class.
     */
    // @formatter:off
    public MailDaoSession(
        Database db,
        IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap
    ) {
        // @formatter:on
        super(db);

        // @formatter:off
        mailAttachmentDtoDaoConfig = configMap.get(MailAttachmentDtoDao.class).clone();
        // The scope is created on the clone only; with IdentityScopeType.None nothing is cached,
        // otherwise entities loaded through this DAO are held by key for the life of this session.
        mailAttachmentDtoDaoConfig.initIdentityScope(type);

        // Every class looked up here must be a key in configMap; a missing key makes get return
        // null and the clone call throw a NullPointerException, which aborts construction before
        // any DAO has been built.
        mailBodyDtoDaoConfig = configMap.get(MailBodyDtoDao.class).clone();
        mailBodyDtoDaoConfig.initIdentityScope(type);

        mailContactDtoDaoConfig = configMap.get(MailContactDtoDao.class).clone();
        mailContactDtoDaoConfig.initIdentityScope(type);

        mailMailContactDtoDaoConfig = configMap.get(MailMailContactDtoDao.class).clone();
        mailMailContactDtoDaoConfig.initIdentityScope(type);

        mailDtoDaoConfig = configMap.get(MailDtoDao.class).clone();
        mailDtoDaoConfig.initIdentityScope(type);

        conversationDtoDaoConfig = configMap.get(ConversationDtoDao.class).clone();
        conversationDtoDaoConfig.initIdentityScope(type);

        folderDtoDaoConfig = configMap.get(FolderDtoDao.class).clone();
        folderDtoDaoConfig.initIdentityScope(type);

        accountDtoDaoConfig = configMap.get(AccountDtoDao.class).clone();
        accountDtoDaoConfig.initIdentityScope(type);

        actionDtoDaoConfig = configMap.get(ActionDtoDao.class).clone();
        actionDtoDaoConfig.initIdentityScope(type);

        mailDescriptorDtoDaoConfig = configMap.get(MailDescriptorDtoDao.class).clone();
        mailDescriptorDtoDaoConfig.initIdentityScope(type);

        aliasDtoDaoConfig = configMap.get(AliasDtoDao.class).clone();
        aliasDtoDaoConfig.initIdentityScope(type);

        // The test entity configurations go through the same clone-and-scope step as the mail
        // ones, so the map must also hold entries for these three DAO classes.
        testToManyRelationEntityDaoConfig = configMap.get(TestToManyRelationEntityDao.class).clone();
        testToManyRelationEntityDaoConfig.initIdentityScope(type);

        testToOneRelationEntityDaoConfig = configMap.get(TestToOneRelationEntityDao.class).clone();
        testToOneRelationEntityDaoConfig.initIdentityScope(type);

        testEntityDaoConfig = configMap.get(TestEntityDao.class).clone();
        testEntityDaoConfig.initIdentityScope(type);
        // @formatter:on

        mailAttachmentDtoDao = new MailAttachmentDtoDao(mailAttachmentDtoDaoConfig, this);
        // The DAOs are built only after all configurations are cloned and scoped, because each DAO
        // takes its identity scope from the configuration it is given; passing this ties each DAO
        // to this session.
        mailBodyDtoDao = new MailBodyDtoDao(mailBodyDtoDaoConfig, this);
        mailContactDtoDao = new MailContactDtoDao(mailContactDtoDaoConfig, this);
        mailMailContactDtoDao = new MailMailContactDtoDao(mailMailContactDtoDaoConfig, this);
        mailDtoDao = new MailDtoDao(mailDtoDaoConfig, this);
        conversationDtoDao = new ConversationDtoDao(conversationDtoDaoConfig, this);
        folderDtoDao = new FolderDtoDao(folderDtoDaoConfig, this);
        accountDtoDao = new AccountDtoDao(accountDtoDaoConfig, this);
        actionDtoDao = new ActionDtoDao(actionDtoDaoConfig, this);
        mailDescriptorDtoDao = new MailDescriptorDtoDao(mailDescriptorDtoDaoConfig, this);
        aliasDtoDao = new AliasDtoDao(aliasDtoDaoConfig, this);
        testToManyRelationEntityDao = new TestToManyRelationEntityDao(testToManyRelationEntityDaoConfig, this);
        testToOneRelationEntityDao = new TestToOneRelationEntityDao(testToOneRelationEntityDaoConfig, this);
        testEntityDao = new TestEntityDao(testEntityDaoConfig, this);

        // In AbstractDaoSession, registerDao maps an entity class to a DAO, and the session-level
        // insert, update, load and delete calls use that mapping to pick the DAO for a given
        // entity object.
        registerDao(MailAttachmentDto.class, mailAttachmentDtoDao);
        registerDao(MailBodyDto.class, mailBodyDtoDao);
        registerDao(MailContactDto.class, mailContactDtoDao);
        registerDao(MailMailContactDto.class, mailMailContactDtoDao);
        registerDao(MailDto.class, mailDtoDao);
        registerDao(ConversationDto.class, conversationDtoDao);
        registerDao(FolderDto.class, folderDtoDao);
        registerDao(AccountDto.class, accountDtoDao);
        registerDao(ActionDto.class, actionDtoDao);
        registerDao(MailDescriptorDto.class, mailDescriptorDtoDao);
        registerDao(AliasDto.class, aliasDtoDao);
        // The registrations below key a DAO under an entity class whose name differs from the
        // DAO's name, so session-level calls with MailFolderRefDto or MailOwnerDto objects are
        // served by these DAOs.
        registerDao(MailFolderRefDto.class, testToManyRelationEntityDao);
        registerDao(MailOwnerDto.class, testToOneRelationEntityDao);
        registerDao(TestEntity.class, testEntityDao);
    }

    /**
     * 
     * @return The {@link AccountDtoDao} for account information
     */
    public AccountDtoDao getAccountDtoDao() {
        // Returns the same instance on every call, so all account reads and writes through it
        // share this session's identity scope.
        return accountDtoDao;
    }

    /**
     * 
     * @return The {@link ActionDtoDao}
     */
    public ActionDtoDao getActionDtoDao() {
        return actionDtoDao;
    }

    /**
     * 
     * @return The {@link AliasDtoDao}
     */
    public AliasDtoDao getAliasDtoDao() {
        return aliasDtoDao;
    }

    /**
     * 
     * @return The {@link ConversationDtoDao}
     */
    public ConversationDtoDao getConversationDtoDao() {
        return conversationDtoDao;
    }

    /**
     * 
     * @return The {@link FolderDtoDao} for folder information
     */
    public FolderDtoDao getFolderDtoDao() {
        // Folder rows loaded twice with the same key come back as the same object while the scope
        // holds them, unless the scope type is None.
        return folderDtoDao;
    }

    /**
     * 
     * @return The {@link MailAttachmentDtoDao} for mail attachment information
     */
    public MailAttachmentDtoDao getMailAttachmentDtoDao() {
        return mailAttachmentDtoDao;
    }

    /**
     * 
     * @return The {@link MailBodyDtoDao}
     */
    public MailBodyDtoDao getMailBodyDtoDao() {
        return mailBodyDtoDao;
    }

    /**
     * 
     * @return The {@link MailContactDtoDao} for mail contact information
     */
    public MailContactDtoDao getMailContactDtoDao() {
        return mailContactDtoDao;
    }

    /**
     * 
     * @return The {@link MailDescriptorDtoDao} for mail descriptor information
     */
    public MailDescriptorDtoDao getMailDescriptorDtoDao() {
        return mailDescriptorDtoDao;
    }

    /**
     * 
     * @return The {@link MailDtoDao}
     */
    public MailDtoDao getMailDtoDao() {
        // Mails go through the DAO built from the cloned mail configuration, so their caching
        // follows the scope type passed to the constructor.
        return mailDtoDao;
    }

    /**
     * 
     * @return The {@link MailMailContactDtoDao} for mail-mail contact information
     */
    public MailMailContactDtoDao getMailMailContactDtoDao() {
        return mailMailContactDtoDao;
    }

    /**
     * 
     * @return The {@link TestEntityDao}
     */
    public TestEntityDao getTestEntityDao() {
        // Only this test DAO has a getter; the two test relation DAOs are reached through their
        // entity-class registrations in the constructor.
        return testEntityDao;
    }

}
