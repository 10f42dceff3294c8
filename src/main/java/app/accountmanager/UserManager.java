package app.accountmanager;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.bravolio.mail.account.AccountCreateTask;
import com.bravolio.mail.account.AccountDeleteTask;
import com.bravolio.mail.account.AccountDescriptor;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountLoadTask;
import com.bravolio.mail.account.AccountLoader;
import com.bravolio.mail.account.AccountLookupTask;
import com.bravolio.mail.account.AccountNameFetchTask;
import com.bravolio.mail.account.AccountRefreshTask;
import com.bravolio.mail.account.MiddlewareAccountLoader;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.Version;
import com.bravolio.mail.model.base.AccountBase;
import com.bravolio.mail.rto.MiddlewareAccountSto;
import com.bravolio.mail.sto.AccountSto;

import d.j.a.sync.ThrowingSubscriber;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.network.session.BaseMailSession;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;
import app.util.IterableUtils;

import lombok.Getter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserManager {
    public enum Operation {
        LOGIN,
        INITIALIZE,
        REFRESH,
        ADD,
        EDIT,
        REMOVE,
        AUTOCONFIG,
        OAUTH_INITIALIZATION, OAUTH_CALLBACK,
    }

    BaseMailSession session;

    @Getter
    StateDispatcher<Operation> stateTracker;

    ConnectionAwareWorker requestExecutor;

    SimpleQueueWorker taskExecutor;

    @Getter
    Result result;

    private AccountDto selectedAccount;

    @Getter
    String authorizationUrl;
    @Getter
    String accessToken;

    @Getter
    MiddlewareAccountSto autoconfiguredAccount;

    public UserManager() {
        ServiceLocator.getInstance().injectSearchTarget16(this);
        if (session.hasLoginSession()) {
            // skip login
            stateTracker.markSuccess(Operation.LOGIN);
        }
    }

    private void onLoginFailed(Throwable e) {
        stateTracker.fail(Operation.LOGIN, e);
        stateTracker.resetContext(Operation.LOGIN);
    }

    private void onLoginSucceeded() {
        stateTracker.markSuccess(Operation.LOGIN);
    }

    private void onInitialized(Result result) {
        this.result = result;
        stateTracker.markSuccess(Operation.INITIALIZE);
    }

    private void onRefreshFailed(Throwable e) {
        stateTracker.fail(Operation.REFRESH, e);
    }

    private void onRefreshed(Result result) {
        this.result = result;
        stateTracker.markSuccess(Operation.REFRESH);
    }

    private StoreCredentialsTask getSession() {
        return ServiceLocator.getInstance().provideSearchDependency();
    }

    public UserData getUserData() {
        if (result == null) {
            return null;
        }
        return result.getUserData();
    }

    public Version getVersion() {
        if (result == null) {
            return null;
        }
        return result.getVersion();
    }

    public void initializeOAuth(String email, String clientId) {
        stateTracker.markLoading(Operation.OAUTH_INITIALIZATION);
        requestExecutor.load(new AccountNameFetchTask(email, clientId))
                .subscribe(new ThrowingSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        stateTracker.fail(Operation.OAUTH_INITIALIZATION, e);
                    }

                    @Override
                    public void onNext(String accountName) {
                        authorizationUrl = accountName;
                        stateTracker.markSuccess(Operation.OAUTH_INITIALIZATION);
                    }
                });
    }

    public boolean isDefaultAccount(AccountDto accountDto) {
        return Objects.equals(getSelectedAccount().getId(), accountDto.getId());
    }

    public boolean isSelectedAccountPrimary() {
        return selectedAccount != null && Objects.equals(selectedAccount, getPrimaryAccount());
    }

    public void login(String email, String password) {
        try {
            stateTracker.markLoading(Operation.LOGIN);
            StoreCredentialsTask task = getSession();
            task.setCredentials(email, password);
            requestExecutor.load(task)
                    .subscribe(new ThrowingSubscriber<Void>() {
                        @Override
                        public void onError(Throwable e) {
                            onLoginFailed(e);
                        }

                        @Override
                        public void onNext(Void account) {
                            onLoginSucceeded();
                        }
                    });
        } catch (IllegalArgumentException e) {
            onLoginFailed(e);
        }
    }

    public void autoconfigure(String email) {
        stateTracker.markLoading(Operation.AUTOCONFIG);
        requestExecutor.load(new MiddlewareAccountLoader(email))
                .subscribe(new ThrowingSubscriber<MiddlewareAccountSto>() {
                    @Override
                    public void onError(Throwable e) {
                        stateTracker.fail(Operation.AUTOCONFIG, e);
                    }

                    @Override
                    public void onNext(MiddlewareAccountSto accountStateObject) {
                        autoconfiguredAccount = accountStateObject;
                        stateTracker.markSuccess(Operation.AUTOCONFIG);
                    }
                });
    }

    public void autoconfigureWithCredentials(String email, String password, String hostname) {
        stateTracker.markLoading(Operation.AUTOCONFIG);
        requestExecutor.load(new AccountLoader(email, password, hostname))
                .subscribe(new ThrowingSubscriber<MiddlewareAccountSto>() {
                    @Override
                    public void onError(Throwable e) {
                        stateTracker.fail(Operation.AUTOCONFIG, e);
                    }

                    @Override
                    public void onNext(MiddlewareAccountSto accountStateObject) {
                        autoconfiguredAccount = accountStateObject;
                        stateTracker.markSuccess(Operation.AUTOCONFIG);
                    }
                });
    }

    public void handleOAuthCallback(String dataString) {
        stateTracker.markLoading(Operation.OAUTH_CALLBACK);
        requestExecutor.load(new AccountLookupTask(dataString))
                .subscribe(new ThrowingSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        stateTracker.fail(Operation.OAUTH_CALLBACK, e);
                    }

                    @Override
                    public void onNext(String accessToken) {
                        UserManager.this.accessToken = accessToken;
                        stateTracker.markSuccess(Operation.OAUTH_CALLBACK);
                    }
                });
    }

    public void initialize() {
        stateTracker.markLoading(Operation.INITIALIZE);
        taskExecutor.load(new LoadAccountsTask()).subscribe(new ThrowingSubscriber<Result>() {

            @Override
            public void onError(Throwable e) {
                stateTracker.fail(Operation.INITIALIZE, e);
            }

            @Override
            public void onNext(Result result) {
                for (AccountFolderService loaderRequest : result.registerAccountManagers) {
                    loaderRequest.start();
                }

                for (FolderEnvelopesController loaderRequest : result.registeredFolderManagers) {
                    loaderRequest.initPager();
                }

                onInitialized(result);

            }
        });
    }

    public void refresh() {
        stateTracker.markLoading(Operation.REFRESH);
        requestExecutor.load(new AccountsLoadTask(result)).subscribe(new ThrowingSubscriber<Result>() {

            @Override
            public void onError(Throwable e) {
                onRefreshFailed(e);
            }

            @Override
            public void onNext(Result refreshTask) {
                for (AccountFolderService loaderRequest : refreshTask.registerAccountManagers) {
                    loaderRequest.start();
                }

                for (AccountFolderService loaderRequest : refreshTask.unregisteredAccountManagers) {
                    loaderRequest.stop();
                }

                onRefreshed(refreshTask);
            }
        });
    }

    public void removeAccount(AccountDto accountDto) {
        stateTracker.markLoading(Operation.REMOVE);
        requestExecutor.load(new AccountDeleteTask(accountDto)).subscribe(new ThrowingSubscriber<AccountFolderService>() {
            @Override
            public void onError(Throwable e) {
                stateTracker.fail(Operation.REMOVE, e);
            }

            @Override
            public void onNext(AccountFolderService manager) {
                if (!result.registerAccountManagers.isEmpty()) {
                    result.registerAccountManagers.clear();
                }
                result.accounts.remove(manager.getAccount());
                manager.stop();

                result.etag = null;
                stateTracker.markSuccess(Operation.REMOVE);
            }
        });
    }

    public void logout() {
        selectedAccount = null;
        result = null;

        stateTracker.resetContext(Operation.LOGIN);
        stateTracker.resetContext(Operation.INITIALIZE);
        stateTracker.resetContext(Operation.REFRESH);
        stateTracker.resetContext(Operation.AUTOCONFIG);
        stateTracker.resetContext(Operation.OAUTH_INITIALIZATION);
        stateTracker.resetContext(Operation.OAUTH_CALLBACK);
    }

    public void selectAccountById(long accountId) {
        for (AccountDto accountDto : getAccounts()) {
            if (accountDto.getId() == accountId) {
                selectedAccount = accountDto;
            }
        }
    }

    public void updateAccount(AccountDto updatedAccount) {
        List<AccountDto> accounts = getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            final AccountDto it = accounts.get(i);

            Long id = updatedAccount.getId();
            if (Objects.equals(it.getId(), id)) {
                accounts.set(i, updatedAccount);

            }

            if (selectedAccount != null && Objects.equals(selectedAccount.getId(), id)) {
                selectedAccount = updatedAccount;
            }
        }
    }

    public void addMiddlewareAccount(MiddlewareAccountSto accountStateObject) {
        AccountRefreshTask task = new AccountRefreshTask(accountStateObject);
        runAddAccount(task);
    }

    public void addAccount(AccountSto accountStateObject) {
        AccountCreateTask accountLoader = new AccountCreateTask(accountStateObject);
        runAddAccount(accountLoader);
    }

    public void runAddAccount(
            LoadRequest<AccountFolderService> loader
    ) {
        stateTracker.markLoading(Operation.ADD);
        requestExecutor.load(loader).subscribe(new ThrowingSubscriber<AccountFolderService>() {
            @Override
            public void onError(Throwable t) {
                stateTracker.fail(Operation.ADD, t);
            }

            @Override
            public void onNext(AccountFolderService loaderRequest) {

                result.registerAccountManagers = Lists.newArrayList(loaderRequest);

                loaderRequest.start();
                result.accounts.add(loaderRequest.getAccount());

                result.etag = null;

                stateTracker.markSuccess(Operation.ADD);
            }
        });
    }

    public void editAccount(
            AccountDto accountDto,
            AccountDescriptor accountDescriptor
    ) {
        stateTracker.markLoading(Operation.EDIT);
        requestExecutor.load(new AccountLoadTask(accountDto, accountDescriptor))
                .subscribe(new ThrowingSubscriber<AccountDto>() {
                    @Override
                    public void onError(Throwable e) {
                        stateTracker.fail(Operation.EDIT, e);

                    }

                    @Override
                    public void onNext(AccountDto loadedAccount) {
                        updateAccount(loadedAccount);

                        List<AccountDto> accounts = result.accounts;
                        int index = Iterables.indexOf(accounts, candidate -> {
                            return Objects.equals(candidate.getId(), loadedAccount.getId());
                        });
                        result.accounts.set(index, loadedAccount);
                        result.etag = null;
                        stateTracker.markSuccess(Operation.EDIT);
                    }
                });
    }

    public AccountDto getAccountById(long id) {
        Optional<AccountDto> accountDtoOptional = Iterables.tryFind(getAccounts(), account -> {
            return Objects.equals(account.getId(), id);
        });
        return accountDtoOptional.orNull();
    }

    public List<AccountDto> getAccounts() {
        if (result == null) {
            return Collections.emptyList();
        }
        return result.getAccounts();
    }

    public AccountDto getSelectedAccount() {
        if (selectedAccount == null) {
            selectedAccount = getPrimaryAccount();
        }
        return selectedAccount;
    }

    public Config getConfig() {
        if (result == null) {
            return null;
        }
        return result.getConfig();
    }

    public Folder findFolderById(long id) {
        for (AccountDto accountDto : getAccounts()) {
            Map<Long, Folder> folders = accountDto.getFolders();
            if (folders == null) {
                continue;
            }
            Optional<Folder> folderOptional = IterableUtils.findFirstMatch(folders.values(), folder -> {
                return Objects.equals(folder.getId(), id);
            });
            Folder folder = folderOptional.orNull();
            if (folder != null) {
                return folder;
            }
        }
        return null;
    }

    public Folder findFolderByType(final FolderType folderType) {
        AccountBase account = getSelectedAccount();
        if (account == null) {
            return null;
        }
        Map<Long, Folder> folderMap = account.getFolders();
        if (folderMap == null) {
            return null;
        }

        Optional<Folder> folderOptional = IterableUtils.findFirstMatch(folderMap.values(), new Predicate<Folder>() {
            @Override
            public boolean apply(Folder folder) {
                return Objects.equals(folder.getFolderType(), folderType);
            }
        });
        return folderOptional.orNull();
    }

    public Folder findInboxFolder(AccountDto account) {
        Map<Long, Folder> folderMap = account.getFolders();
        if (folderMap == null) {
            return null;
        }

        Optional<Folder> folderOptional = IterableUtils.findFirstMatch(folderMap.values(), new Predicate<Folder>() {
            @Override
            public boolean apply(Folder folder) {
                return Objects.equals(folder.getFolderType(), FolderType.INBOX);
            }
        });
        return folderOptional.orNull();
    }

    public AccountDto getPrimaryAccount() {
        List<AccountDto> accounts = getAccounts();
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }

        for (final AccountDto it : accounts) {
            if (it.isRootFolder()) {
                return it;
            }
        }

        throw new IllegalStateException("Primary accountName not found");
    }

    public static class Result {
        String etag;
        Version version;
        UserData userData;
        Config config;
        List<AccountDto> accounts;
        List<AccountFolderService> registerAccountManagers;
        List<FolderEnvelopesController> registeredFolderManagers;
        List<AccountFolderService> unregisteredAccountManagers;

        public Result(String etag, Version version, UserData userData, Config config, List<AccountDto> accountDtoList, List<AccountFolderService> registerAccountManagers, List<FolderEnvelopesController> registeredFolderManagers, List<AccountFolderService> unregisteredAccountManagers) {
            this.etag = etag;
            this.version = version;
            this.userData = userData;
            this.config = config;
            this.accounts = accountDtoList;
            this.registerAccountManagers = registerAccountManagers;
            this.registeredFolderManagers = registeredFolderManagers;
            this.unregisteredAccountManagers = unregisteredAccountManagers;
        }

        public static ResultBuilder builder() {
            return new ResultBuilder();
        }

        @lombok.Generated
        public String getEtag() {
            return this.etag;
        }

        @lombok.Generated
        public Version getVersion() {
            return this.version;
        }

        @lombok.Generated
        public UserData getUserData() {
            return this.userData;
        }

        @lombok.Generated
        public Config getConfig() {
            return this.config;
        }

        @lombok.Generated
        public List<AccountDto> getAccounts() {
            return this.accounts;
        }

        @lombok.Generated
        public List<AccountFolderService> getRegisterAccountManagers() {
            return this.registerAccountManagers;
        }


        @lombok.Generated
        public List<AccountFolderService> getUnregisteredAccountManagers() {
            return this.unregisteredAccountManagers;
        }


        @lombok.Generated
        public static class ResultBuilder {
            @lombok.Generated
            private String etag;
            @lombok.Generated
            private Version version;
            @lombok.Generated
            private UserData userData;
            @lombok.Generated
            private Config config;
            @lombok.Generated
            private List<AccountDto> accounts;
            @lombok.Generated
            private List<AccountFolderService> registerAccountManagers;
            @lombok.Generated
            private List<FolderEnvelopesController> registeredFolderManagers;
            @lombok.Generated
            private List<AccountFolderService> unregisteredAccountManagers;

            @lombok.Generated
            ResultBuilder() {
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setAccounts(List<AccountDto> accounts) {
                this.accounts = accounts;
                return this;
            }

            @lombok.Generated
            public UserManager.Result build() {
                return new UserManager.Result(etag, version, userData, config, accounts, registerAccountManagers, registeredFolderManagers, unregisteredAccountManagers);
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setConfig(Config config) {
                this.config = config;
                return this;
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setEtag(String etag) {
                this.etag = etag;
                return this;
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setRegisterAccountManagers(List<AccountFolderService> registerAccountManagers) {
                this.registerAccountManagers = registerAccountManagers;
                return this;
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setUnregisteredAccountManagers(List<AccountFolderService> unregisteredAccountManagers) {
                this.unregisteredAccountManagers = unregisteredAccountManagers;
                return this;
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setUserData(UserData userData) {
                this.userData = userData;
                return this;
            }

            @lombok.Generated
            public UserManager.Result.ResultBuilder setVersion(Version version) {
                this.version = version;
                return this;
            }

            @lombok.Generated
            public String toString() {
                return "UserManager.Result.ResultBuilder(etag=" + this.etag + ", version=" + this.version + ", userData=" + this.userData + ", config=" + this.config + ", accounts=" + this.accounts + ", registerAccountManagers=" + this.registerAccountManagers + ", registeredFolderManagers=" + this.registeredFolderManagers + ", unregisteredAccountManagers=" + this.unregisteredAccountManagers + ")";
            }
        }
    }

    public List<AccountDto> getNonPrimaryAccounts() {
        List<AccountDto> allAccounts = getAccounts();
        ArrayList<AccountDto> nonPrimaryAccounts = new ArrayList<>();
        for (AccountBase accountDto : allAccounts) {
            if (!accountDto.isRootFolder()) {
                nonPrimaryAccounts.add((AccountDto) accountDto);
            }
        }
        return nonPrimaryAccounts;
    }

    public AccountDto getActiveAccount() {
        getSelectedAccount();
        if (selectedAccount != null && selectedAccount.isPrimary()) {
            return selectedAccount;
        }
        return getPrimaryAccount();
    }

    public Folder findFolderOfAccountByType(
            Folder folder,
            final FolderType folderType
    ) {
        AccountBase account = getAccountById(folder.getAccountId());
        if (account == null) {
            return null;
        }
        Map<Long, Folder> folderMap = account.getFolders();
        if (folderMap == null) {
            return null;
        }

        Optional<Folder> folderOptional = IterableUtils.findFirstMatch(folderMap.values(), new Predicate<Folder>() {
            @Override
            public boolean apply(Folder innerFolder) {
                return Objects.equals(innerFolder.getFolderType(), folderType);
            }
        });
        return folderOptional.orNull();
    }
}
