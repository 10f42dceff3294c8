/*
 * Runs as a background load that narrows a list of search results by a filter type and returns the
 * filtered list wrapped together with the unfiltered one. The constructor asks the service locator
 * to inject its fields, then keeps the input list and filter type. The loader framework then calls
 * load, which copies every item for ALL and applies a single per-type check for the other types.
 */
package com.bravolio.mail.simplesearch;

import app.filter.DualList;
import app.di.ServiceLocator;
import app.accountmanager.UserManager;

import app.loader.LoadRequest;

import java.util.ArrayList;
import java.util.List;

public class FilterTask extends LoadRequest<List<SearchItem>> {

    UserManager mailService;
    List<SearchItem> items;
    SearchModel.FilterType filterType;

    public FilterTask(List<String> terms, List<SearchItem> items, SearchModel.FilterType filterType) {
        ServiceLocator.getInstance().injectSearchTarget10(this);
        this.items = items;
        this.filterType = filterType;
    }

    @Override
    public List<SearchItem> load() throws Exception {
        List<SearchItem> result = new ArrayList<>();
        // FROM keeps items that have highlights, TO keeps selected items and SUBJECT keeps items
        // that have snippets. Any other value leaves the result empty.
        switch (filterType) {
            case ALL:
                result.addAll(items);
                break;
            case FROM:
                for (SearchItem item : items) {
                    if (!item.getHighlights().isEmpty()) result.add(item);
                }
                break;
            case TO:
                for (SearchItem item : items) {
                    if (item.isSelected()) result.add(item);
                }
                break;
            case SUBJECT:
                for (SearchItem item : items) {
                    if (!item.getSnippets().isEmpty()) result.add(item);
                }
                break;
            default:
                break;
        }
        // The returned DualList gets both lists. For example, ten input items of which three have
        // highlights, filtered by FROM, give a DualList built from those three and the original
        // ten.
        return new DualList<>(result, items);
    }
}
