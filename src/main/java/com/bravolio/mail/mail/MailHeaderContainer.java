package com.bravolio.mail.mail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.compose.ComposeDraftView;

/**
 * Header layout that reports its bottom edge to a ComposeDraftView after every layout pass.
 */
public class MailHeaderContainer extends RelativeLayout {


    public MailHeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes the new bottom edge of the header on to the presenter
        if (isAttachedToWindow()) {
            if (presenter != null) {
                // Every branch passes bottom to setTopInset and setSelection; only a changed
                // bottom while sending also shows the message and then clears the selection.
                if (bottom != presenter.getSelection()) {
                    if (presenter.isSending()) {
                        presenter.setTopInset(bottom);
                        presenter.setSelection(bottom);
                        presenter.showMessage("0");
                        presenter.clearSelection();
                    } else {
                        presenter.setTopInset(bottom);
                        presenter.setSelection(bottom);
                    }
                } else {
                    presenter.setTopInset(bottom);
                    presenter.setSelection(bottom);
                }
            }

        }
    }

    private ComposeDraftView  presenter;

    public void setPresenter(ComposeDraftView presenterReceiver){
        presenter = presenterReceiver;
    }
}
