/*
 * Contract for a search presenter that combines folder storage and list presenting with search
 * calls. Those calls take a list of terms, a filter type and optional account, folder, unread,
 * flagged, attachment and time constraints. It also offers account and folder lookups by id.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.list.ListPresenter;

import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;

import app.mail.envelope.FolderStore;

import java.util.List;

public interface SearchPresenter extends FolderStore, ListPresenter<SearchItem> {
    void setSelectionCallback(SearchResultsPresenter.SelectionListener listener);

    boolean isLoading();

    void refresh();

    void onDestroy();

    void searchByFilter(List<String> list, SearchModel.FilterType filterType);

    void searchWithOptions(List<String> list, long accountId, long folderId, boolean unreadOnly, boolean flaggedOnly, boolean attachmentOnly, int timePeriod, SearchModel.FilterType filterType);

	void onMailSelected(long aLong);

	/**
	 * Returns an account, as in SearchDataSource.getMail.
	 */
	AccountDto getMail(long anInt);

	Folder getFolder(long anInt);
}
