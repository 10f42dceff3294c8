/*
 * Row view holder for search results that paints highlight backgrounds over the subject or sender
 * text. Both colors are read from resources once, in the constructor. Each highlight callback
 * rebuilds the shown text as a SpannableString, covers all of it with the transparent color and
 * then lays the highlight color over each given range. A click callback stores the item, which
 * getSearchItem later returns.
 */
package com.bravolio.mail.simplesearch;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import com.bravolio.mail.folder.EnvelopeViewHolder;

import java.util.List;

public class HighlightViewHolder extends EnvelopeViewHolder<SearchResultsPresenter> implements SearchResultsPresenter.ItemActionListener {

    SearchItem searchItem;
    private int backgroundColor;
    private int highlightColor;

    public HighlightViewHolder(View itemView) {
        super(itemView);
        this.backgroundColor = itemView.getContext().getResources().getColor(android.R.color.transparent);
        this.highlightColor = itemView.getContext().getResources().getColor(com.bravolio.mobile.oxmail.R.color.simple_search_highlight);
    }

    public SearchItem getSearchItem() {
        return searchItem;
    }

    @Override
    public void onItemsDeleted(List<SearchItem.Highlight> highlights) {
        // Rebuilding from toString() drops any spans already on the subject, so only the passed
        // highlights stay marked. An empty list leaves the subject plain.
        String subjectText = subject.getText().toString();
        SpannableString spannableString = new SpannableString(subjectText);
        spannableString.setSpan(new BackgroundColorSpan(backgroundColor), 0, subjectText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (SearchItem.Highlight h : highlights) {
            // Each Highlight's start and end are offsets into the subject text and must fit inside
            // it, because setSpan rejects out-of-range offsets.
            spannableString.setSpan(new BackgroundColorSpan(highlightColor), h.start, h.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        subject.setText(spannableString);
    }

    @Override
    public void onItemClicked(SearchItem item) {
        this.searchItem = item;
    }

    @Override
    public void onItemsMarked(List<SearchItem.Highlight> highlights) {
        // Same steps as onItemsDeleted, applied to the sender text instead of the subject.
        String senderText = sender.getText().toString();
        SpannableString spannableString = new SpannableString(senderText);
        spannableString.setSpan(new BackgroundColorSpan(backgroundColor), 0, senderText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (SearchItem.Highlight h : highlights) {
            spannableString.setSpan(new BackgroundColorSpan(highlightColor), h.start, h.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        sender.setText(spannableString);
    }
}
