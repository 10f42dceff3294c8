/*
 * Binds the fragment's four view fields from its inflated layout and routes clicks on the compose
 * view to startCompose; unbind undoes the same assignments. Each lookup is required, so a layout
 * missing any of these ids fails in the constructor instead of leaving a null field.
 */
package com.bravolio.mail.conversation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class ConversationFragment_ViewBinding implements Unbinder
{
    private ConversationFragment target;

    public ConversationFragment_ViewBinding(final ConversationFragment fragment, View view)
    {
        this.target = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.progressView = Utils.findRequiredViewAsType(view, R.id.conversation_progress_container, "field 'progressView'", RelativeLayout.class);
        fragment.implicitRefreshProgressBar = Utils.findRequiredViewAsType(view, R.id.folder_refresh_progress_item, "field 'implicitRefreshProgressBar'", ProgressBar.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The view parameter is reused for the compose view and kept in composeView so unbind can
        // remove its listener; the debouncing listener drops rapid repeated taps.
        view = Utils.findRequiredView(view, R.id.compose, "method 'startCompose'");
        composeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View clickedView)
            {
                fragment.startCompose();
            }
        });
    }

    private View composeView;

    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.progressView = null;
        target.implicitRefreshProgressBar = null;
        target.refreshLayout = null;
        composeView.setOnClickListener(null);
        composeView = null;
    }
}
