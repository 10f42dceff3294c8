/*
 * Binds one list row that has two swipe-reveal layouts, one per side. A finished swipe becomes the
 * presenter call picked by that side's action string: getSortField for the left side, getSortOrder
 * for the right. One SwipeListener serves both layouts: while one side slides it locks the other,
 * and on open it dispatches delete, flag, mark, move or spam. Flag and mark store a follow-up and
 * close the row. onClosed runs those follow-ups, plus any action queued by postAction or
 * removeAction, only once the row has fully closed.
 */
package com.bravolio.mail.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mail.swipe.SwipeActions;
import com.bravolio.mail.swipe.SwipeItem;
import com.bravolio.mobile.oxmail.R;

import app.mail.envelope.EnvelopePresenter;
import d.j.a.view.MailView;
import app.mail.envelope.EnvelopeView;

public class EnvelopeViewHolder<PresenterType extends EnvelopePresenter>
    extends BaseItemViewHolder<PresenterType, FolderCounters> implements MailView<PresenterType> {

    PresenterType presenter;
    FolderCounters item;

    Runnable deferredClose;
    /**
     * Single slot for an action to run on the next full close; a newer postAction or removeAction
     * replaces one that has not yet run.
     */
    Runnable pendingAction;
    /**
     * Follow-up of a mark swipe, non-null from the swipe until a close runs it; isBusy reports
     * whether one is waiting.
     */
    Runnable markAction;
    /**
     * Follow-up of a flag swipe, kept until a close runs it; canLoadMore reports whether one is
     * waiting.
     */
    Runnable flagAction;

    /**
     * Per-side drag locks last passed to showAttachments; onClosed restores them on every close.
     */
    boolean leftLocked;
    boolean rightLocked;
    /**
     * Stored by setIconRes and returned by getTitleRes; nothing here displays it.
     */
    Integer count;

    /**
     * Shared by both swipe layouts, so its offset reflects whichever side moved last.
     */
    SwipeListener swipeListener = new SwipeListener();
    SwipeItem leftViews;
    SwipeItem rightViews;
    View contextView;

    @BindView(R.id.item)
    ViewGroup itemView;
    @BindView(R.id.layout_swipe_left)
    SwipeRevealLayout leftSwipeLayout;
    @BindView(R.id.layout_swipe_right)
    SwipeRevealLayout rightSwipeLayout;

    @BindView(R.id.item_count_holder)
    View countHolderView;
    @BindView(R.id.item_count)
    TextView countView;
    @BindView(R.id.item_paging)
    ProgressBar pagingView;
    @BindView(R.id.item_paging_retry)
    View pagingRetryView;
    @BindView(R.id.item_swipe_right)
    View rightSwipeView;
    @BindView(R.id.item_swipe_left)
    View leftSwipeView;

    @BindView(R.id.icon_swipe_left)
    ImageView leftIconView;
    @BindView(R.id.text_icon_swipe_left)
    TextView leftTextView;
    @BindView(R.id.icon_swipe_right)
    ImageView rightIconView;
    @BindView(R.id.text_icon_swipe_right)
    TextView rightTextView;

    public EnvelopeViewHolder(View v) {
        super(v);
        // Binding must come before the SwipeItem objects are built, since the text and icon views
        // are null until bound.
        ButterKnife.bind(this, v);

        rightViews = new SwipeItem(rightTextView, rightIconView, null);
        leftViews = new SwipeItem(leftTextView, leftIconView, null);

        itemView.setOnClickListener(contentClickListener);
        itemView.setOnLongClickListener(longClickListener);

        rightSwipeLayout.setSwipeListener(swipeListener);
        leftSwipeLayout.setSwipeListener(swipeListener);

        contextView = v;
    }

    @Override
    public boolean isBusy() {
        return markAction != null;
    }

    public FolderCounters getItem() {
        return item;
    }

    public SwipeItem getLeftViews() {
        return leftViews;
    }

    public SwipeRevealLayout getLeftSwipeLayout() {
        return leftSwipeLayout;
    }

    public SwipeItem getRightViews() {
        return rightViews;
    }

    @Override
    public boolean isEmpty() {
        return swipeListener.isSwiping();
    }

    public SwipeRevealLayout getRightSwipeLayout() {
        return rightSwipeLayout;
    }

    /**
     * Stores the per-side flags, and while presenter.isActive() is true it locks both sides.
     * Example: left=true, right=false with an inactive presenter locks only the left layout.
     */
    @Override
    public void showAttachments(EnvelopeView presenter, boolean left, boolean right) {
        leftLocked = left;
        rightLocked = right;

        boolean locked = presenter.isActive();

        rightSwipeLayout.setLockDrag(locked || right);
        leftSwipeLayout.setLockDrag(locked || left);
    }

    /**
     * In action mode the tap is passed on as a click on the row. Otherwise the presenter toggles
     * by id, and the state it returns goes to setFlagged.
     */
    @Override
    protected void onFlagClick(PresenterType presenter, Long id) {
        if (presenter.isActionModeActive()) {
            itemView.performClick();
        } else {
            boolean result = presenter.toggleReadById(id);
            setFlagged(result);
        }
    }

    @Override
    protected void onContentClick(PresenterType presenter, FolderCounters data) {
        presenter.onEnvelopeClick(this, data);
    }

    @Override
    protected void onItemUnchecked(PresenterType presenter, FolderCounters data) {
        presenter.deselectEnvelope(this, data);
    }

    @Override
    protected void onItemLongPress(PresenterType presenter, FolderCounters data) {
        presenter.toggleEnvelopeSelection(this, data);
    }

    @Override
    protected void onItemChecked(PresenterType presenter, FolderCounters data) {
        presenter.selectEnvelope(this, data);
    }

    /**
     * Shows the count badge, capped so that 150 displays "99+" and 99 displays "99". Null hides
     * the badge with INVISIBLE, so it keeps its space in the layout.
     */
    @Override
    public void setTitleRes(Integer data) {
        if (data != null) {
            countHolderView.setVisibility(View.VISIBLE);

            String countString;
            if (data > 99) {
                countString = "99+";
            } else {
                countString = data.toString();
            }
            countView.setText(countString);
        } else {
            countHolderView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes any open side at once, without animation.
     */
    public void closeSwipes() {
        if (!rightSwipeLayout.isClosed()) {
            rightSwipeLayout.close(false);
        }
        if (!leftSwipeLayout.isClosed()) {
            leftSwipeLayout.close(false);
        }
    }

    @Override
    public void showAccount(FolderCounters item) {
        this.item = item;
    }

    @Override
    public Integer getTitleRes() {
        return count;
    }

    /**
     * Refreshes the left side's background and SwipeItem views through SwipeActions.updateItem for
     * the given action string; showSubtitle does the same for the right side.
     */
    @Override
    public void showTitle(String sortField) {
        SwipeActions.updateItem(
                leftSwipeView,
                leftViews,
                contextView.getContext(),
                sortField);
    }

    @Override
    public boolean canLoadMore() {
        return flagAction != null;
    }

    @Override
    public void showSubtitle(String sortOrder) {
        SwipeActions.updateItem(
                rightSwipeView,
                rightViews,
                contextView.getContext(),
                sortOrder);
    }

    @Override
    public void setIconRes(Integer item) {
        this.count = item;
    }

    /**
     * Each side whose configured action equals action gets its active or inactive label and icon.
     * A side bound to another action is left unchanged, and both sides update if both use this
     * action. The presenter must be attached first.
     */
    @Override
    public void showWarning(String action, final boolean checked) {
        if (checked) {
            if (presenter.getSortField().equals(action)) {
                leftViews.getTextView().setText(SwipeActions.getActiveTextResource(action));
                leftViews.getImageView().setImageResource(SwipeActions.getActiveIconResource(action));
            }
            if (presenter.getSortOrder().equals(action)) {
                rightViews.getTextView().setText(SwipeActions.getActiveTextResource(action));
                rightViews.getImageView().setImageResource(SwipeActions.getActiveIconResource(action));
            }
        } else {
            if (presenter.getSortField().equals(action)) {
                leftViews.getTextView().setText(SwipeActions.getInactiveTextResource(action));
                leftViews.getImageView().setImageResource(SwipeActions.getInactiveIconResource(action));
            }
            if (presenter.getSortOrder().equals(action)) {
                rightViews.getTextView().setText(SwipeActions.getInactiveTextResource(action));
                rightViews.getImageView().setImageResource(SwipeActions.getInactiveIconResource(action));
            }
        }
    }

    @Override
    public void attachPresenter(PresenterType presenter) {
        this.presenter = presenter;
    }

    /**
     * With both sides closed the action runs now, and a null action is ignored. Otherwise it is
     * queued and both sides close with animation, and the first onClosed that passes its lock
     * check runs it.
     */
    @Override
    public void postAction(Runnable action) {
        if (rightSwipeLayout.isClosed() && leftSwipeLayout.isClosed()) {
            if (action != null) {
                action.run();
            }

        } else {
            pendingAction = action;
            rightSwipeLayout.close(true);
            leftSwipeLayout.close(true);
        }
    }

    /**
     * Runs the action now unless a drag is in progress, in which case it waits in pendingAction
     * for the next close. A null action throws NullPointerException on the immediate path.
     */
    @Override
    public void removeAction(Runnable action){
        if(!swipeListener.isSwiping()){
            action.run();
        }else{
            pendingAction = action;
        }
    }

    public class SwipeListener implements SwipeRevealLayout.SwipeListener {

        /**
         * Last slide offset reported by the layout; it is reset to zero on open and on close, so
         * isSwiping turns false once a side settles.
         */
        float offset = 0f;

        /**
         * Locks the opposite side while this one moves, so both sides can't be dragged at once;
         * onClosed restores the stored locks.
         */
        @Override
        public void onSlide(SwipeRevealLayout layout, float slideOffset) {
            if (layout != leftSwipeLayout) {
                leftSwipeLayout.setLockDrag(true);
            } else {
                rightSwipeLayout.setLockDrag(true);
            }

            offset = slideOffset;
        }

        @Override
        public void onOpened(final SwipeRevealLayout layout) {
            offset = 0f;

            // Avoid opening and closing list items during layout
            if (layout.isInLayout()) {
                return;
            }

            // An action string that matches no case does nothing and leaves this side open.
            String sort = layout == leftSwipeLayout
                ? presenter.getSortField()
                : presenter.getSortOrder();

            switch (sort) {
                case "SWIPE_ACTION_TYPE_DELETE":
                    // Delete locks this side and leaves it open while the presenter deletes the
                    // item.
                    layout.setLockDrag(true);
                    presenter.deleteEnvelope(item);
                    break;

                case "SWIPE_ACTION_TYPE_FLAG":
                    flagSwipe(layout);
                    break;

                case "SWIPE_ACTION_TYPE_MARK":
                    markSwipe(layout);
                    break;

                case "SWIPE_ACTION_TYPE_MOVE":
                    layout.setLockDrag(true);
                    moveSwipe(layout);
                    break;

                case "SWIPE_ACTION_TYPE_SPAM":
                    layout.setLockDrag(true);
                    spamSwipe(layout);
                    break;
            }
        }

        private void spamSwipe(final SwipeRevealLayout layout) {
            deferredClose = new Runnable() {
                @Override
                public void run() {
                    layout.close(true);
                }
            };
            presenter.toggleSpamEnvelope(item, EnvelopeViewHolder.this);
        }

        /**
         * Stores a follow-up that refreshes the flag side's label and icon from item.isArchived(),
         * then asks the presenter to toggle. The lock and the animated close are posted to the
         * layout's handler, so they run after this onOpened callback returns. The lock keeps the
         * user from dragging during the close, and onClosed clears it and runs the follow-up.
         */
        private void flagSwipe(final SwipeRevealLayout layout) {
            flagAction = new Runnable() {
                @Override
                public void run() {
                    boolean value = item.isArchived();
                    showWarning("SWIPE_ACTION_TYPE_FLAG", value);
                }
            };
            presenter.toggleFlagEnvelope(item);

            layout.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    layout.setLockDrag(true);
                    layout.close(true);
                }
            });
        }

        /**
         * Same sequence as flagSwipe, but the follow-up reads item.isPinned() for the mark side's
         * label and icon.
         */
        private void markSwipe(final SwipeRevealLayout layout) {
            markAction = new Runnable() {
                @Override
                public void run() {
                    boolean value = item.isPinned();
                    showWarning("SWIPE_ACTION_TYPE_MARK", value);
                }
            };
            presenter.toggleReadEnvelope(item);

            layout.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    layout.setLockDrag(true);
                    layout.close(true);
                }
            });
        }

        private void moveSwipe(final SwipeRevealLayout layout) {
            deferredClose = new Runnable() {
                @Override
                public void run() {
                    layout.close(true);
                }
            };
            presenter.moveEnvelope(item, EnvelopeViewHolder.this);
        }

        @Override
        public void onClosed(SwipeRevealLayout view) {
            rightSwipeLayout.setLockDrag(rightLocked);
            leftSwipeLayout.setLockDrag(leftLocked);
            offset = 0f;

            // The locks were just reset, so this returns only when this side's showAttachments
            // flag is set. Queued and follow-up actions then wait for a later close.
            if (view.isDragLocked()) {
                return;
            }

            // Perform any pending action only when the list item is fully closed
            if (pendingAction != null) {
                pendingAction.run();
                pendingAction = null;
            }

            // Execute the pending mark action only when the list item is fully closed
            if (((view == leftSwipeLayout) && presenter.getSortField().equals("SWIPE_ACTION_TYPE_MARK")) || ((view == rightSwipeLayout) && presenter.getSortOrder().equals("SWIPE_ACTION_TYPE_MARK"))) {
                // Runs only when a mark follow-up is waiting and the side that closed is the one
                // configured for mark; it runs once and is cleared.
                if (isBusy()) {
                    markAction.run();
                    markAction = null;
                }
            }
            // Execute the pending flag action only when the list item is fully closed
            if (((view == leftSwipeLayout) && presenter.getSortField().equals("SWIPE_ACTION_TYPE_FLAG")) || ((view == rightSwipeLayout) && presenter.getSortOrder().equals("SWIPE_ACTION_TYPE_FLAG"))) {
                if (canLoadMore()) {
                    flagAction.run();
                    flagAction = null;
                }
            }
        }

        /**
         * True only mid-drag: offset above 0.1 with neither side fully open. An offset of 0.5
         * during a drag gives true, and after onOpened resets it to 0 the result is false.
         */
        public boolean isSwiping(){
             return  offset > 0.1
                 && !leftSwipeLayout.isOpened()
                 && !rightSwipeLayout.isOpened();
        }

    }
}
