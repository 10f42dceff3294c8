/*
 * Builds a tree of folder views from a flat folder list. load keeps folders of type inbox, spam,
 * trash, archive, drafts or sent, plus user folders, as long as their direct parent, if listed, is
 * also kept. Each kept folder gets one cached view, its kept children in type-then-name order, and
 * a loading flag taken from the folding setting. Folders with no listed parent, or with an inbox
 * parent, are top level. When accounts are given, these are grouped under one virtual root per
 * account; otherwise they are attached straight to the root.
 */
package com.bravolio.mail.action;

import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.mail.sort.SubjectComparator;
import app.util.IterableUtils;

import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.settings.SettingsPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderTreeLoader extends LoadRequest<ActionView> {
	/**
	 * Filled by injection at the start of load; it is null before then.
	 */
	SettingsPreferences folderSettings;
	
	
	UserFolderFilter userFolderFilter = new UserFolderFilter();
	SystemFolderFilter systemFolderFilter = new SystemFolderFilter();
	Ordering<Folder> typeOrdering = new Ordering<Folder>() {
		@Override
		public int compare(Folder f1, Folder f2) {
			return f1.getFolderType().compareTo(f2.getFolderType());
		}	
	};
	Ordering<Folder> nameOrdering = new Ordering<Folder>() {
		@Override
		public int compare(Folder f1, Folder f2) {
			// Compares names ignoring case, so "Archive" sorts before "inbox".
			return f1.getName().compareToIgnoreCase(f2.getName());
		}
	};
	// by folder type first, then by name
	Ordering<Folder> sortOrdering = typeOrdering.compound(nameOrdering);
	/**
	 * Cache of views keyed by folder id. It lets the same view be attached under a parent and then
	 * filled with its own children later.
	 */
	Map<Long,ActionView> holders = new HashMap<Long,ActionView>();
	
	final List<Long> accountIds;
	final Collection<Folder> folders;
	final List<AccountDto> accounts;
	final boolean flatList;
	
	public FolderTreeLoader(List<Long> accountIds, Collection<Folder> folders, List<AccountDto> accounts, boolean flatList) {
		this.accountIds = accountIds;
		this.folders = folders;
		this.accounts = accounts;
		this.flatList = flatList;
	}
	
	private void addChildren(Folder folder, ActionView parent, Collection<Folder> allFolders) {
		List<Folder> children = Lists.newArrayList();
		for (Folder f:allFolders) {
			boolean isShown = isShown(f);
			// Only direct children count here. Deeper descendants are attached when their own
			// parent is processed in load.
			boolean isChild = (f.getParentId()==folder.getId());
			if (isShown && isChild) {
				children.add(f);
			}
		}
		Collections.sort(children, sortOrdering);
		for (Folder f:children) {
			// Children that are account roots get a view flagged that way. Because views are
			// cached, a folder seen here earlier keeps its first flags.
			ActionView child = getHolder(f, isAccountRoot(f), false);
			parent.attachView(child);
		}
	}
	
	private Folder findFolderById(final long id) {
		return IterableUtils.findFirstMatch(folders, new Predicate<Folder>() {
			@Override
			public boolean apply(Folder input) {
				return input.getId()==id;
			}
		}).orNull();
	}
	
	// holders are cached per folder id, so each folder gets a single view
	private ActionView getHolder(Folder f, boolean isAccountRoot, boolean accountFolder) {
		// Only the first call for a folder id creates a view, so later flag arguments for that id
		// are ignored.
		ActionView holder = holders.get(f.getId());
		if (holder==null) {
			holder = new FolderViewHolder(f, isAccountRoot, accountFolder);
			holders.put(f.getId(), holder);
		}
		return holder;
	}
	
	private boolean isAccountRoot(Folder f) {
		for (Long accountId:accountIds) {
			if (f.getId()==accountId) {
				return true;
			}
			// This check sits inside the loop, so with an empty accountIds list even a folder with
			// id -1 and type inbox returns false.
			if (f.getId()==-1 && Folder.FolderType.INBOX.equals(f.getFolderType())) {
				return true;
			}
		}	
		return false;
	}
	
	/**
	 * Walks up through parents found in the folder list. It stops with false at the first parent
	 * that is missing from the list.
	 */
	private boolean hasSystemAncestor(Folder f) {
		if (systemFolderFilter.apply(f)) {
			return true;
		}
		Folder parent = findFolderById(f.getParentId());
		if (parent==null) {
			return false;
		}
		return hasSystemAncestor(parent);
	}
	
	private boolean isShown(Folder f) {
		return systemFolderFilter.apply(f) || userFolderFilter.apply(f);
	}

	@Override
	public ActionView load() throws Exception {
		// Must run before folderSettings is read on the next line.
		ServiceLocator.getInstance().injectActionTarget35(this);
		// The Boolean is unboxed below, so a null value from the settings throws
		// NullPointerException.
		Boolean foldingSetting = folderSettings.getFoldingEnabled();
		ActionView root = new FolderViewHolder(null, false, false);
		List<Folder> topLevelFolders = Lists.newArrayList();
		for (Folder f:folders) {
			boolean isShown = isShown(f);
			Folder parent = findFolderById(f.getParentId());
			boolean hasParent = (parent!=null); 
			if (hasParent) {
				// Only the direct parent's type is checked. For example, a user folder under a
				// spam folder is shown, while one under a hidden parent is skipped.
				isShown = isShown(parent) && isShown;
			}
			if (!isShown) {
				continue;
			}
			ActionView folderHolder = getHolder(f, isAccountRoot(f), false);
			// For example, a folder whose parent is the inbox, or whose parent id matches no
			// listed folder, goes to the top level.
			if (!hasParent || Folder.FolderType.INBOX.equals(parent.getFolderType())) {
				topLevelFolders.add(f);
			}
			// Equivalent to "not flat, or no system ancestor". In flat mode, folders at or under a
			// system folder get no children attached.
			if (!flatList || (flatList && !hasSystemAncestor(f))) {
				addChildren(f, folderHolder, folders);
			}
			// The loading flag is true exactly when folding is disabled.
			boolean loading = false; 
			if (!foldingSetting) {
				loading = true;
			}
			folderHolder.setLoading(loading);
		}
		Collections.sort(topLevelFolders, sortOrdering);
		if (accounts!=null) {
			// Sorts the caller's accounts list in place.
			Collections.sort(accounts, new SubjectComparator());
			// one virtual root folder per account, holding that account's top level folders
			for (AccountDto account:accounts) {
				String accountName = account.getAccountName();
				// Falls back to the user name when the account name is null or empty.
				if (accountName==null || accountName.isEmpty()) {
					accountName = account.getUserName();
				}
				// The virtual root uses the account id as its folder id and never enters the
				// holders cache.
				Folder virtualRoot = Folder.builder()
						.setFolderType(Folder.FolderType.USER)
						.setName(accountName)
						.setFolderId(account.getId())
						.build();
				ActionView accountHolder = new FolderViewHolder(virtualRoot, true, true);
				for (Folder f:topLevelFolders) {
					// Top-level folders whose account id matches no listed account are not
					// attached anywhere.
					if (f.getAccountId()==account.getId()) {
						accountHolder.attachView(getHolder(f,false,false));
					}
				}
				root.attachView(accountHolder);
			}
		} else {
			// Without accounts, every top-level folder hangs directly under the root in sorted
			// order.
			for (Folder f:topLevelFolders) {
				root.attachView(getHolder(f,false,false));
			}
		}
		return root;
	}
	
	public static class UserFolderFilter implements Predicate<Folder> {

		@Override
		public boolean apply(Folder f) {
			Folder.FolderType type = f.getFolderType();
			return Folder.FolderType.USER.equals(type);
		}

		@Override
		public boolean equals(Object o) {
			return false;
		}
	}
	
	public static class SystemFolderFilter implements Predicate<Folder> {

		@Override
		public boolean apply(Folder f) {
			Folder.FolderType type = f.getFolderType();
			return Folder.FolderType.INBOX.equals(type) 
					|| Folder.FolderType.SPAM.equals(type)
					|| Folder.FolderType.TRASH.equals(type)
					|| Folder.FolderType.ARCHIVE.equals(type)
					|| Folder.FolderType.DRAFTS.equals(type)
					|| Folder.FolderType.SENT.equals(type);
		}

		@Override
		public boolean equals(Object o) {
			return false;
		}
	}

}
