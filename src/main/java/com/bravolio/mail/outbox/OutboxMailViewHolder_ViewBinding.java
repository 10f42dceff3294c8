/*
 * ButterKnife binding for OutboxMailViewHolder. After the base binding it finds each view by id in
 * the row and assigns it to the matching holder field. findRequiredViewAsType throws if a view is
 * missing or has another type, so the layout must hold item, view_item_top, item_root,
 * item_failed_group and item_teaser_group with the declared classes.
 */
package com.bravolio.mail.outbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bravolio.mail.base.BaseItemViewHolder_ViewBinding;
import com.bravolio.mobile.oxmail.R;

import butterknife.internal.Utils;

public class OutboxMailViewHolder_ViewBinding
	extends BaseItemViewHolder_ViewBinding {
	public OutboxMailViewHolder_ViewBinding(OutboxMailViewHolder holder, View view) {
		super(holder, view);
		holder.itemView
			= Utils
			.findRequiredViewAsType(view, R.id.item, "field 'itemView'", ViewGroup.class);
		holder.topItemView
			= Utils
			.findRequiredViewAsType(view, R.id.view_item_top, "field 'topItemView'", RelativeLayout.class);
		holder.swipeRevealLayout
			= Utils
			.findRequiredViewAsType(view, R.id.item_root, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
		holder.failedGroup
			= Utils
			.findRequiredViewAsType(view, R.id.item_failed_group, "field 'failedGroup'", ViewGroup.class);
		holder.teaserGroup
			= Utils
			.findRequiredViewAsType(view, R.id.item_teaser_group, "field 'teaserGroup'", ViewGroup.class);
	}
}
