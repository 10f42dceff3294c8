package com.bravolio.mail.folder;

import androidx.recyclerview.widget.RecyclerView;

import b.h.n.t;
import b.h.n.x;

import d.i.a.b_2;

/**
 * swipePending is cleared only in w0, so after markSwipePending every v0 call takes the swipe
 * branch until w0 runs.
 */
public class SwipeItemAnimator extends b_2<Object> {
    boolean swipePending;

    @Override
    public x v0(RecyclerView.ViewHolder holder) {
        if (swipePending) {
            t.K0(holder.itemView, -1.0f);
            return t.c(holder.itemView);
        }

        return super.v0(holder);
    }

    @Override
    public void w0(RecyclerView.ViewHolder holder) {
        if (swipePending) {
            t.m0(holder.itemView, 1.0f);
            t.K0(holder.itemView, 0f);
            swipePending = false;
        } else {
            super.w0(holder);
        }
    }

    @Override
    public long u0(long moveDuration, long removeDuration, long changeDuration) {
        // Returns 0 whatever durations are passed in; s0 does the same.
        return 0;
    }

    @Override
    public long s0(long moveDuration, long removeDuration, long changeDuration) {
        return 0;
    }

    public void markSwipePending() {
        this.swipePending = true;
    }
}
