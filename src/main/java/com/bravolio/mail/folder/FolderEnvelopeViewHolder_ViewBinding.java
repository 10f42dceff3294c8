/*
 * Adds click listeners on top of the base row binding, routing the paging retry button and the
 * retry row to their holder methods. findRequiredView throws if either id is missing from the row
 * layout.
 */
package com.bravolio.mail.folder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class FolderEnvelopeViewHolder_ViewBinding extends EnvelopeViewHolder_ViewBinding {

    private View retryButtonView;
    private View retryLayoutView;

    public FolderEnvelopeViewHolder_ViewBinding(FolderEnvelopeViewHolder target, View source) {
        super(target, source);

        retryButtonView = Utils.findRequiredView(source, R.id.item_paging_retry_retry, "method 'onPagingRetryButton'");
        // DebouncingOnClickListener ignores clicks that come before it re-enables, so a double tap
        // starts loading only once.
        retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPagingRetryButton();
            }
        });

        retryLayoutView = Utils.findRequiredView(source, R.id.item_paging_retry, "method 'onPagingRetryLayout'");
        retryLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPagingRetryLayout();
            }
        });

    }
}
