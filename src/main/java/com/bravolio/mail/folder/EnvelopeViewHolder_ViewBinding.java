/*
 * Sets each view field of EnvelopeViewHolder by looking up its resource id inside the row view,
 * after the base binding has run. Every lookup is required, so a missing view, or one of the wrong
 * type, fails with an exception that names the field. ButterKnife.bind in the holder's constructor
 * finds this class by name, and it fills the fields before that constructor builds its SwipeItem
 * objects.
 */
package com.bravolio.mail.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravolio.mail.base.BaseItemViewHolder_ViewBinding;
import com.bravolio.mobile.oxmail.R;

public class EnvelopeViewHolder_ViewBinding extends BaseItemViewHolder_ViewBinding {
  public EnvelopeViewHolder_ViewBinding(EnvelopeViewHolder target, View source) {
    // The base binding runs first, so the inherited fields are set before these.
    super(target, source);
    target.itemView = Utils.findRequiredViewAsType(source,R.id.item, "field 'itemView'", ViewGroup.class);
    target.leftSwipeLayout = Utils.findRequiredViewAsType(source,R.id.layout_swipe_left, "field 'leftSwipeLayout'", SwipeRevealLayout.class);
    target.rightSwipeLayout = Utils.findRequiredViewAsType(source,R.id.layout_swipe_right, "field 'rightSwipeLayout'", SwipeRevealLayout.class);
    // countHolderView, pagingRetryView and the two swipe backgrounds are fetched as plain View,
    // with no type check.
    target.countHolderView = Utils.findRequiredView(source,R.id.item_count_holder, "field 'countHolderView'");
    target.countView = Utils.findRequiredViewAsType(source,R.id.item_count, "field 'countView'", TextView.class);
    target.pagingView = Utils.findRequiredViewAsType(source,R.id.item_paging, "field 'pagingView'", ProgressBar.class);
    target.pagingRetryView = Utils.findRequiredView(source,R.id.item_paging_retry, "field 'pagingRetryView'");
    target.rightSwipeView = Utils.findRequiredView(source,R.id.item_swipe_right, "field 'rightSwipeView'");
    target.leftSwipeView = Utils.findRequiredView(source,R.id.item_swipe_left, "field 'leftSwipeView'");
    target.leftIconView = Utils.findRequiredViewAsType(source,R.id.icon_swipe_left, "field 'leftIconView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source,R.id.text_icon_swipe_left, "field 'leftTextView'", TextView.class);
    target.rightIconView = Utils.findRequiredViewAsType(source,R.id.icon_swipe_right, "field 'rightIconView'", ImageView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source,R.id.text_icon_swipe_right, "field 'rightTextView'", TextView.class);
  }
}
