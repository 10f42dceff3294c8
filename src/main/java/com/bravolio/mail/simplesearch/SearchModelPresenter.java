/*
 * Presenter for the search results list that forwards work to SearchModel and turns its load
 * states into calls on a SelectionListener. setSelectionCallback registers the presenter as a mail
 * source with the PendingActionManager and subscribes one listener to both the SEARCH and FILTER
 * contexts. A SEARCH entering LOADING clears the selection, and a FILTER reaching SUCCESS hands
 * over the filtered results. refresh unsubscribes and drops the view, while onDestroy resets the
 * model and unregisters the mail source.
 */
package com.bravolio.mail.simplesearch;

import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.Folder;

import app.di.ServiceLocator;

import app.state.LoadState;
import app.state.StateDispatcher;

import java.util.List;

public class SearchModelPresenter implements SearchPresenter {

    SearchModel model;
    PendingActionManager folderService;
    StateDispatcher<SearchModel.RequestType> stateStore;
    SearchResultsPresenter.SelectionListener view;

    public SearchModelPresenter() {
        ServiceLocator.getInstance().injectSearchTarget15(this);
    }

    /**
     * Other states and errors are ignored. On FILTER success, the list passed on is whatever
     * model.getFilteredResults() holds at that moment.
     */
    StateDispatcher.Listener<SearchModel.RequestType> stateListener = new StateDispatcher.Listener<SearchModel.RequestType>() {
        @Override
        public void onStateChanged(StateDispatcher dispatcher, SearchModel.RequestType type, LoadState state, Throwable error) {
            switch (state) {
                case LOADING:
                    if (type == SearchModel.RequestType.SEARCH)
                        showLoading();
                    break;
                case SUCCESS:
                    if (type == SearchModel.RequestType.FILTER)
                        showResults(model.getFilteredResults());
                    break;
                default:
                    break;
            }
        }
    };

    private void showLoading() {
        view.onSelectionCleared();
    }

    private void showResults(List<SearchItem> result) {
        view.onItemsSelected(result);
    }

    @Override
    public MailDto findMail(long id) {
        // The lookup uses the unfiltered search results, so mails removed from the filtered list
        // can still be found.
        SearchItem item = model.getItemById(id);
        if(item == null) return null;
        return item.getMail();
    }

    @Override
    public void setSelectionCallback(SearchResultsPresenter.SelectionListener callback) {
        // This must run before a search starts, or the listener misses that search's LOADING and
        // SUCCESS transitions.
        folderService.addMailSource(this);
        view = callback;
        stateStore = model.getStateStore();
        stateStore.addContextListener(SearchModel.RequestType.SEARCH, stateListener);
        stateStore.addContextListener(SearchModel.RequestType.FILTER, stateListener);
    }

    @Override
    public void removeResults(List<SearchItem> selectedItems) {
        model.removeResults(selectedItems);
    }

    @Override
    public boolean isLoading() {
        // Reads the dispatcher from the model instead of the field, so this works even before
        // setSelectionCallback has run.
        StateDispatcher<SearchModel.RequestType> stateStore = model.getStateStore();
        return stateStore.isInState(SearchModel.RequestType.SEARCH, LoadState.LOADING) || stateStore.isInState(SearchModel.RequestType.FILTER, LoadState.LOADING);
    }

    @Override
    public boolean hasSpamFolder() {
        Folder sf = folderService.findFolderByType(Folder.FolderType.SPAM);
        return (sf != null);
    }

    @Override
    public void refresh() {
        // stateStore is still null if setSelectionCallback never ran; in that case only the view
        // is cleared.
        if(stateStore != null) {
            stateStore.removeContextListener(SearchModel.RequestType.SEARCH, stateListener);
            stateStore.removeContextListener(SearchModel.RequestType.FILTER, stateListener);
        }
        view = null;
    }

    @Override
    public Folder getFolder(long id) {
        return folderService.findFolder(id);
    }

    @Override
    public void searchByFilter(List<String> terms, final SearchModel.FilterType filterType) {
        // Filtering needs earlier search results. Without them the call is ignored and no state
        // change is reported.
        if (model.getSearchResults() == null) return;
        model.filter(terms, filterType);
    }

    @Override
    public Long getFolderId(Folder.FolderType folderType) {
        return folderService.findFolderByType(folderType).getId();
    }

    @Override
    public boolean isAllowedInFolder(Folder folder) {
        if(folder == null) return false;
        long timestamp = model.getTimestamp();
        // Example: with a timestamp of 5, only the folder with id 5 passes. With -11, every folder
        // except DRAFTS and TRASH passes. Any other value passes only a folder whose id equals it.
        return (timestamp == folder.getId()
                || ((timestamp == -11L) && !(folder.getFolderType().equals(Folder.FolderType.DRAFTS) || folder.getFolderType().equals(Folder.FolderType.TRASH))));
    }

    @Override
    public List<SearchItem> getItemsByIdList(List<Long> ids) {
        return model.getItemsByIdList(ids);
    }

    @Override
    public List<SearchItem> getItemsByRefIdList(List<Long> refIds) {
        return model.getItemsByRefIdList(refIds);
    }

    @Override
    public void onDestroy() {
        // Clears the model's results and both state contexts, then removes this presenter from the
        // mail sources it joined in setSelectionCallback.
        model.reset();
        folderService.removeMailSource(this);
    }

    @Override
    public void searchWithOptions(final List<String> terms, long limit, long from, boolean unread, boolean flagged, boolean attachments, int order, SearchModel.FilterType filterType) {
        // The from value becomes the model's timestamp, which isAllowedInFolder later compares
        // with folder ids.
        model.search(terms, limit, from, unread, flagged, attachments, order, filterType);
    }

    @Override
    public Folder.FolderType getFolderType(long folderId) {
        Folder folder = folderService.findFolder(folderId);
        return folder.getFolderType();
    }

    @Override
    public void addSearchResults(List<SearchItem> searchItemslist) {
        model.addSearchResults(searchItemslist);
    }

    @Override
    public AccountDto getMail(long accountId) {
        return model.getMail(accountId);
    }

    /**
     * The account choice belongs to the options screen (SearchPresenterImpl, which has a
     * SearchView); this results presenter has no view to show it on.
     */
    @Override
    public void onMailSelected(long accountId) {
        throw new UnsupportedOperationException("account selection needs a SearchView: use SearchPresenterImpl");
    }
}
