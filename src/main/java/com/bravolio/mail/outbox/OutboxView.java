/*
 * List view contract for outbox mails, with folder lookup added. It reports refresh requests and
 * loaded items back through the one OutboxViewCallback given to setCallback.
 */
package com.bravolio.mail.outbox;

import com.bravolio.mail.action.FolderLookup;
import com.bravolio.mail.dto.MailDto;

import java.util.List;

public interface OutboxView extends FolderLookup {

	void refresh();

	void showItems(List<MailDto> mails);

	void showItem(MailDto mail);

	interface OutboxViewCallback {
		void onRefresh();

		void onItemsLoaded(List<MailDto> items);
	}

	void setCallback(OutboxViewCallback callback);

	void onDestroy();

	boolean isLoading();

	MailDto getSelectedItem();
}
