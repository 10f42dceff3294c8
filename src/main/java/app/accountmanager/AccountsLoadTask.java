/*
 * Refreshes a user snapshot. Version, user data and config are each fetched by a nested task
 * seeded with the previous value. Then the account list is fetched, optionally narrowed to the
 * default account, and diffed against the accounts in the incoming result. The diff runs in a
 * request that the task runner queues and waits on; it fills a shared builder with the sorted
 * accounts plus the managers acquired for new accounts and released for dropped ones. A
 * not-modified account response yields an UnchangedAccountsResult instead. Each nested task writes
 * its value to settings as LoganSquare JSON only when it differs from its seed.
 */
package app.accountmanager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.Version;
import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.model.mapper.ConfigMapper;
import com.bravolio.mail.model.mapper.UserDataMapper;
import com.bravolio.mail.model.mapper.VersionMapper;
import com.bravolio.mail.rto.AccountRto;
import com.bravolio.mail.rto.ConfigRto;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;
import app.events.CapabilityList;
import app.ids.StableHashes;
import app.loader.LoadRequest;
import app.mail.BackendException;
import app.mail.api.MailService;
import app.mail.sort.SubjectComparator;
import app.queue.SimpleQueueWorker;
import app.settings.FeatureFlags;
import app.settings.MailFeature;
import app.util.ListUtils;
import d.j.a.n.accounts.AccountListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Refreshes version, user data, config and accounts from the backend and stores the changes.
 */
public class AccountsLoadTask extends LoadRequest<UserManager.Result>
{
    /**
     * AccountsLoadTaskInjector assigns all of these fields. Several of its provider names differ
     * from the field names; for example, the session provider fills preferenceProvider.
     */
    MailService accountApi;
    AccountService preferenceProvider;
    AccountManager accountConverter;
    FolderAliasRepository accountStore;
    FolderEnvelopesFactory folderManager;
    SimpleQueueWorker taskRunner;
    SettingsPreferences mailSettings;
    AccountListener localStorage;
    FeatureFlags featureChecker;
    /**
     * Previous snapshot: its accounts are the baseline of the diff, its version, user data and
     * config seed the nested tasks, and its etag is sent with the account request.
     */
    UserManager.Result result;

    public AccountsLoadTask(UserManager.Result result)
    {
        // Fields are injected here, so every dependency is in place before load is called; the
        // null check follows, so a null result fails at construction rather than later in load.
        ServiceLocator.getInstance().injectSearchTarget12(this);
        if (result == null)
            throw new IllegalArgumentException("result must not be null");

        this.result = result;
    }

    /**
     * Indexes accounts by id in a LinkedHashMap that keeps list order; with a duplicate id, the
     * later account replaces the value but the entry keeps its first position.
     */
    private Map<Long, AccountDto> mapById(List<AccountDto> list)
    {
        Map<Long, AccountDto> map = new LinkedHashMap<>();
        for (AccountDto account : list)
        {
            map.put(account.getId(), account);
        }
        return map;
    }

    /**
     * Sorts remote accounts into kept and new by looking up each hashed remote id among the
     * current account ids. Every match is removed from the map, so what remains is the set of
     * accounts the backend no longer lists. Kept accounts reuse their existing dto rather than one
     * mapped from the remote data. Example: current ids {1,2,3} and remote keys {2,4} give kept
     * [2], new [4] and delisted [1,3]. The method always returns null, as the Void request type
     * requires.
     */
    private Void applyAccounts(List<AccountRto> accounts,UserManager.Result.ResultBuilder builder) throws Exception
    {
        Map<Long, AccountDto> currentMap = mapById(result.getAccounts());

        List<AccountDto> existingAccounts = new LinkedList<>();
        List<AccountDto> newAccounts = new LinkedList<>();

        for (AccountRto remote : accounts)

        {
            // compute unique key
            long key = StableHashes.hashKey(remote.getId());

            AccountDto current = currentMap.get(key);

            // new account?
            boolean isNewAccount = current == null;

            if (isNewAccount)
            {
                // convert new account to dto
                AccountDto createdAccount = AccountMapper.toAccountDto(remote);
                newAccounts.add(createdAccount);
            }
            else
            {
                existingAccounts.add(current);
                // Removing the match is what leaves only delisted entries in currentMap after the
                // loop.
                currentMap.remove(key);
            }
        }

        // values() is a view of currentMap, read after the loop has removed every matched account.
        Collection<AccountDto> delistedAccounts = currentMap.values();

        // Each delisted dto goes to releaseManager, and the results become the unregistered
        // managers on the builder.
        List<AccountFolderService> delisted = ListUtils.transformIterable(delistedAccounts, new Function<AccountDto, AccountFolderService>()
        {
            @Override public AccountFolderService apply(AccountDto input)
            {
                return accountConverter.releaseManager(input);
            }
        });

        // Persists the new and the removed accounts through preferenceProvider, besides logging
        // their counts.
        logChanges(newAccounts,delistedAccounts);

        // acquireManager runs for each new dto; the results become the registered managers.
        List<AccountFolderService> registered = ListUtils.transformListElements(newAccounts, new Function<AccountDto, AccountFolderService>()
        {
            @Override public AccountFolderService apply(AccountDto input)
            {
                return accountConverter.acquireManager(input);
            }
        });

        List<AccountDto> displayedAccounts = new ArrayList<>();

        displayedAccounts.addAll(existingAccounts);
        displayedAccounts.addAll(newAccounts);
        timber.log.Timber.d("returning " + displayedAccounts.size() + " accounts");

        // Kept accounts are added before new ones, but the final order comes from
        // SubjectComparator.
        Collections.sort(displayedAccounts, new SubjectComparator());

        builder.setAccounts(displayedAccounts);
        builder.setRegisterAccountManagers(registered);
        builder.setUnregisteredAccountManagers(delisted);

        return null;
    }

    /**
     * The session id is stored as the etag setting.
     */
    private void saveSessionId(String sessionId)
    {
        mailSettings.setEtag(sessionId);
    }

    /**
     * Besides logging, hands new accounts to updateAccounts and removed ones to updateAccountIds.
     */
    private void logChanges(List<AccountDto> newAccounts, Collection<AccountDto> delistedAccounts)
    {
        preferenceProvider.updateAccounts(newAccounts);
        timber.log.Timber.d("added " + newAccounts.size() + " accounts");
        preferenceProvider.updateAccountIds(delistedAccounts);
        timber.log.Timber.d("removed " + delistedAccounts.size() + " accounts");
    }

    /**
     * A subclass can override these protected factories; each seeds its task with the matching
     * value from result so the task can tell whether to persist.
     */
    protected ConfigLoadTask createConfigTask()
    {
        return new ConfigLoadTask(result.getConfig());
    }

    protected UserDataLoadTask createUserDataTask()
    {
        return new UserDataLoadTask(result.getUserData());
    }

    protected VersionLoadTask createVersionTask()
    {
        return new VersionLoadTask(result.getVersion());
    }

    /**
     * Runs the three nested loads in order, then the account fetch. The locals start from result,
     * so a not-modified response can still return a complete snapshot.
     */
    @Override public UserManager.Result load() throws Exception
    {
        String etag = result.getEtag();
        Version version = result.getVersion();
        UserData userData = result.getUserData();
        Config config = result.getConfig();

        List<AccountDto> existentAccounts = result.getAccounts();

        try
        {
            timber.log.Timber.d("refreshing accounts...");
            // reget data first
            version = createVersionTask().load();

            timber.log.Timber.v("version: " + version);

            userData = createUserDataTask().load();

            timber.log.Timber.v("userData: " + userData);


            config = createConfigTask().load();

            timber.log.Timber.v("config: " + config);


            // Holds the etag that refreshAccountsEtag receives and may update; its value is read
            // back only after the account list has passed the empty check.
            final AtomicReference<String> sessionRef = new AtomicReference<>();
            sessionRef.set(etag);

            List<AccountRto> accountRtos;
            // With the capability, the etag-aware endpoint is used; without it, the folder-based
            // account list is fetched and the holder keeps the incoming etag.
            if (config.hasCapability("facade_accounts_sync"))
            {
                accountApi.refreshAccountsEtag(sessionRef);
                accountRtos = accountApi.getAccounts();
            }
            else
            {
                accountRtos = accountApi.getMailFolderAccounts();
            }

            final boolean multiAccountsEnabled = featureChecker.isEnabled(MailFeature.MULTIPLE_ACCOUNTS);

            // limit to default account only
            if (!multiAccountsEnabled)
            {
                timber.log.Timber.v("restricting " + accountRtos.size() + " accounts to primary account");
                // Example: three accounts of which one is the default leave a one-element list;
                // with no default account the list becomes empty and the check below throws.
                accountRtos = ListUtils.filterList(accountRtos, rto -> rto.isDefaultAccount());
            }

            // IllegalStateException is not a BackendException, so it escapes load rather than
            // producing an unchanged result.
            if (accountRtos.isEmpty())
                throw new IllegalStateException("accounts are empty");


            etag = sessionRef.get();
            // The etag is persisted only after the account list has passed the check, so a failure
            // above leaves the stored etag as it was.
            saveSessionId(etag);

            final UserManager.Result.ResultBuilder builder = UserManager.Result.builder();
            builder.setEtag(etag);
            builder.setVersion(version);
            builder.setUserData(userData);
            builder.setConfig(config);

            final List<AccountRto> accounts = accountRtos;

            // applyAccounts fills builder inside this request, so build() below relies on
            // queueAndWait having run it.
            taskRunner.queueAndWait(new LoadRequest<Void>() {
                @Override public Void load() throws Exception
                {
                    return applyAccounts(accounts,builder);
                }

            });

            return builder.build();
        }
        catch (BackendException e)
        {
            // Any other backend status is rethrown. On not-modified, the result keeps whatever
            // version, user data and config were loaded before the exception, plus the existing
            // accounts.
            if (! BackendException.hasStatus(e, HttpURLConnection.HTTP_NOT_MODIFIED))
                throw e;

            timber.log.Timber.d("unchanged accounts");
            return new UnchangedAccountsResult(etag, version, userData, config, existentAccounts);
        }
    }

    /**
     * Loads config. A failure carrying a backend status falls back to Config.DEFAULT, and any
     * other exception is rethrown. The capability event is posted only after a successful fetch.
     */
    public static class ConfigLoadTask extends LoadRequest<Config>
    {
        MailService accountApi;
        SettingsPreferences mailSettings;
        EventBus eventBus;

        final Config initialConfig;

        public ConfigLoadTask(Config initialConfig)
        {
            ServiceLocator.getInstance().injectSearchTarget9(this);
            this.initialConfig = initialConfig;
        }

        @Override public Config load() throws Exception
        {
            Config config = Config.DEFAULT;
            try
            {
                ConfigRto configRto = accountApi.getConfig();
                config = ConfigMapper.toConfig(configRto);
                eventBus.post(new CapabilityList(configRto.getCapabilities()));
            }
            catch (Exception e)
            {
                if (! BackendException.hasStatusCode(e))
                    throw e;
            }

            // The comparison uses Objects.equals, so a null seed also counts as changed; the
            // fallback DEFAULT is persisted too whenever it differs from the seed.
            if (! Objects.equals(initialConfig, config))
                mailSettings.setConfig(LoganSquare.serialize(config));

            return config;
        }
    }

    /**
     * Loads user data using the seed's etag; a not-modified response returns the seed unchanged.
     */
    public static class UserDataLoadTask extends LoadRequest<UserData>
    {
        MailService accountApi;
        SettingsPreferences mailSettings;

        final UserData initialUserData;

        public UserDataLoadTask(UserData initialUserData)
        {
            ServiceLocator.getInstance().injectSearchTarget8(this);
            this.initialUserData = initialUserData;
        }

        @Override public UserData load() throws Exception
        {
            // With no seed, an empty string is passed as the etag.
            String etag = initialUserData != null ? initialUserData.getEtag() : "";
            try
            {
                // The call may update this holder; its value is copied onto the data only when the
                // data differs from the seed.
                final AtomicReference<String> userEtagRef = new AtomicReference<>();
                userEtagRef.set(etag);

                final UserData data = UserDataMapper.toUserData(accountApi.getUserData(userEtagRef));

                // When the data equals the seed, nothing is written and the freshly mapped data is
                // returned without the holder's etag.
                if (! Objects.equals(initialUserData, data))
                {
                    data.setEtag(userEtagRef.get());
                    mailSettings.setUserData(LoganSquare.serialize(data));
                }

                return data;
            }
            catch (BackendException e)
            {
                // Only not-modified is absorbed; the return value is then the seed, which may be
                // null.
                if (! BackendException.hasStatus(e, HttpURLConnection.HTTP_NOT_MODIFIED))
                    throw e;

                timber.log.Timber.d("unchanged user data");
                return initialUserData;
            }
        }
    }

    /**
     * Follows the same scheme as the config task: a failure carrying a backend status yields
     * Version.EMPTY, other exceptions are rethrown, and settings are written only when the result
     * differs from the seed.
     */
    public static class VersionLoadTask extends LoadRequest<Version>
    {
        MailService accountApi;
        SettingsPreferences mailSettings;

        final Version initialVersion;

        public VersionLoadTask(Version initialVersion)
        {
            ServiceLocator.getInstance().injectSearchTarget4(this);
            this.initialVersion = initialVersion;
        }

        @Override public Version load() throws Exception
        {
            Version version = Version.EMPTY;
            try
            {
                version = VersionMapper.toVersion(accountApi.getVersion());
            }
            catch (Exception e)
            {
                if (! BackendException.hasStatusCode(e))
                    throw e;
            }

            if (! Objects.equals(initialVersion, version))
                mailSettings.setVersion(LoganSquare.serialize(version));

            return version;
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the AccountsLoadTask that
     * created it. It carries the existing accounts and an empty immutable list in every other list
     * slot.
     */
    public class UnchangedAccountsResult extends UserManager.Result
    {
        public UnchangedAccountsResult(String etag, Version version, UserData userData, Config config,
                                       List<AccountDto> existentAccounts)
        {
            super(etag, version, userData, config, existentAccounts, Collections.emptyList(),
                    Collections.emptyList(), Collections.emptyList());
        }
    }
}
