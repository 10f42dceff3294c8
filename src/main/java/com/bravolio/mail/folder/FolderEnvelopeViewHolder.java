/*
 * Row holder for folder lists that shows the envelope row, a paging spinner or a retry row for a
 * load state. Clicking retry asks the presenter to start loading again.
 */
package com.bravolio.mail.folder;

import android.view.View;

import app.state.LoadState;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FolderEnvelopeViewHolder extends EnvelopeViewHolder<FolderEnvelopePresenter>
        implements FolderEnvelopePresenter.FolderViewContract {

    public FolderEnvelopeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each known state leaves exactly one of the three views visible, and INITIAL looks like
     * SUCCESS. Any other value leaves the visibility unchanged.
     */
    @Override
    public void setPresenter(LoadState state) {

        switch (state) {

            case INITIAL:
                // fall through
            case SUCCESS:
                leftSwipeLayout.setVisibility(View.VISIBLE);
                pagingView.setVisibility(View.GONE);
                pagingRetryView.setVisibility(View.GONE);
                break;

            case LOADING:
                leftSwipeLayout.setVisibility(View.GONE);
                pagingView.setVisibility(View.VISIBLE);
                pagingRetryView.setVisibility(View.GONE);
                break;

            case FAIL:
                leftSwipeLayout.setVisibility(View.GONE);
                pagingView.setVisibility(View.GONE);
                pagingRetryView.setVisibility(View.VISIBLE);
                break;

            default:
                break;

        }

    }

    /**
     * This and onPagingRetryLayout do the same thing; the binding class attaches them to the retry
     * button and the retry row.
     */
    @OnClick
    public void onPagingRetryButton() {
        presenter.startLoading();
    }

    @OnClick
    public void onPagingRetryLayout() {
        presenter.startLoading();
    }

}
