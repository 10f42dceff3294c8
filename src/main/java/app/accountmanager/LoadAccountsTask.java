/*
 * Builds the UserManager.Result for an initial load from the settings-backed etag, version, user
 * data and config, plus every stored account. Each account gets an AccountFolderService. Only
 * accounts passing isQualified also get aliases, a folder map and one FolderEnvelopesController
 * per folder. The returned manager lists are left for the caller to start, and the account list is
 * sorted before it is returned.
 */
package app.accountmanager;

import com.google.common.collect.ImmutableMap;
import com.bravolio.mail.account.AccountFolderService;
import com.bravolio.mail.account.AccountManager;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.folder.FolderEnvelopesController;
import com.bravolio.mail.folder.FolderEnvelopesFactory;
import com.bravolio.mail.model.Config;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.UserData;
import com.bravolio.mail.model.Version;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.log.TimberLogger;
import app.mail.sort.SubjectComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadAccountsTask extends LoadRequest<UserManager.Result> {
    AccountManager accountManagerFactory;
    FolderEnvelopesFactory folderManagerFactory;
    AccountService accountService;
    FolderAliasRepository accountDataService;

    SettingsPreferences settings;

    public LoadAccountsTask() {
        ServiceLocator.getInstance().injectSearchTarget2(this);
    }

    /**
     * Runs its queries in sequence on the calling thread and lets any exception propagate to
     * whoever runs the load.
     */
    @Override
    public UserManager.Result load() throws Exception {
        TimberLogger.log("querying accounts...");
        String etag = settings.getEtag();
        Version version = settings.getVersion();
        UserData userData = settings.getUserData();
        Config config = settings.getConfig();
        List<AccountDto> accountList = accountService.getAllAccounts();
        TimberLogger.log("queried " + accountList.size() + " accounts");
        List<AccountFolderService> registerAccountManagers = new ArrayList<>();
        List<FolderEnvelopesController> registerFolderManagers = new ArrayList<>();

        for (AccountDto it : accountList) {
            // This is acquired before the qualification check, so unqualified accounts still add a
            // manager, only without aliases or folders.
            AccountFolderService folderService = accountManagerFactory.acquireManager(it);
            registerAccountManagers.add(folderService);

            if (!it.isQualified()) {
                continue;
            }
            TimberLogger.log("querying aliases for primary accountName " + it.getFolderId() + "...");
            List aliases = accountDataService.getAliases(it.getId());
            it.setAliases(aliases);
            TimberLogger.log("queried " + aliases.size() + " aliases for accountName " + it.getFolderId());


            TimberLogger.log("querying folders for accountName " + it.getFolderId() + "...");
            List<Folder> folders = accountDataService.getFolders(it.getId());
            Map<Long, Folder> foldersMap = new HashMap<>();
            // Example: folders with ids 7 and 9 give a map keyed 7 and 9 and two controllers, each
            // keyed with this account's folderService. A repeated id keeps only the last Folder in
            // the map but still adds a controller each time.
            for (Folder folder : folders) {
                foldersMap.put(folder.getId(), folder);

                FolderEnvelopesController folderController = folderManagerFactory.acquireManager(
                        new FolderEnvelopesFactory.FolderKey(folder, folderService)
                );
                registerFolderManagers.add(folderController);
            }
            // The account gets a map that cannot be modified, and ImmutableMap.copyOf throws on a
            // null key or value.
            it.setFolders(ImmutableMap.copyOf(foldersMap));
            TimberLogger.log("queried " + folders.size() + " folders for accountName " + it.getFolderId());
        }

        // Sorting runs after the loop, so the two manager lists stay in query order while
        // accountList is reordered in place.
        Collections.sort(accountList, new SubjectComparator());

        // unregisteredAccountManagers is an immutable empty list, so nothing can be added to it
        // afterwards.
        return new UserManager.Result(
                etag,
                version,
                userData,
                config,
                accountList,
                registerAccountManagers,
                registerFolderManagers,
                Collections.<AccountFolderService>emptyList()
        );
    }
}
