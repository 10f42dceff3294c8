package com.bravolio.mail.folder;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.mikepenz.itemanimators.DefaultAnimator;

/**
 * swipePending is cleared only in removeAnimationCleanup, so after markSwipePending every
 * removeAnimation call takes the swipe branch until removeAnimationCleanup runs.
 */
public class SwipeItemAnimator extends DefaultAnimator<Object> {
    boolean swipePending;

    @Override
    public ViewPropertyAnimatorCompat removeAnimation(RecyclerView.ViewHolder holder) {
        if (swipePending) {
            ViewCompat.setTranslationX(holder.itemView, -1.0f);
            return ViewCompat.animate(holder.itemView);
        }

        return super.removeAnimation(holder);
    }

    @Override
    public void removeAnimationCleanup(RecyclerView.ViewHolder holder) {
        if (swipePending) {
            ViewCompat.setAlpha(holder.itemView, 1.0f);
            ViewCompat.setTranslationX(holder.itemView, 0f);
            swipePending = false;
        } else {
            super.removeAnimationCleanup(holder);
        }
    }

    @Override
    public long getRemoveDelay(long moveDuration, long removeDuration, long changeDuration) {
        // Returns 0 whatever durations are passed in; getAddDelay does the same.
        return 0;
    }

    @Override
    public long getAddDelay(long moveDuration, long removeDuration, long changeDuration) {
        return 0;
    }

    public void markSwipePending() {
        this.swipePending = true;
    }
}
