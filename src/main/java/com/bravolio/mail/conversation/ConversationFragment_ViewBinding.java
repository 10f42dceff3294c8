package com.bravolio.mail.conversation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

/**
 * Binds the fragment's view fields by id and routes clicks on the compose view to startCompose.
 * The ids must match the inflated fragment layout.
 */
public class ConversationFragment_ViewBinding implements Unbinder
{
    public ConversationFragment_ViewBinding(final ConversationFragment fragment, View view)
    {
        fragment.recyclerView = c_2.d(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.progressView = c_2.d(view, R.id.conversation_progress_container, "field 'progressView'", RelativeLayout.class);
        fragment.implicitRefreshProgressBar = c_2.d(view, R.id.folder_refresh_progress_item, "field 'implicitRefreshProgressBar'", ProgressBar.class);
        fragment.refreshLayout = c_2.d(view, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        view = c_2.c(view, R.id.compose, "method 'startCompose'");
        // The reference to the compose view is kept after the listener is attached.
        composeView = view;
        view.setOnClickListener(new b_2()
        {
            public void a(View clickedView)
            {
                fragment.startCompose();
            }
        });
    }

    private View composeView;
}
