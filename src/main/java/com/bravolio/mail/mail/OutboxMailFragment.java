package com.bravolio.mail.mail;

import android.view.View;

import com.bravolio.mobile.oxmail.R;

public class OutboxMailFragment extends MailFragment {

	private void hideFlag() {
		flag.setVisibility(View.GONE);
	}
	
	@Override
	protected MailListPresenter createPresenter() {
		// Outbox lists use OutboxPresenter.
		return new OutboxPresenter(this);
	}

	@Override
	public void onViewReady() {
		// The outbox screen always hides the flag view once the view is ready.
		hideFlag();
	}

	@Override
	public void updateBottomBar() {
		
	}

	@Override
	protected int getMenuResId() {
		return R.menu.menu_mail_outbox;
	}
}
