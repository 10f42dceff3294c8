/*
 * Fills the base adapter's revision-based paging with MailFragment pages: getItemId and
 * getItemPosition both rely on a mail's revision, so after setItems a kept fragment moves to its
 * mail's new index, or is dropped with POSITION_NONE when that mail has left the list.
 */
package com.bravolio.mail.mail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravolio.mail.dto.MailDto;

import java.util.List;

/**
 * One MailFragment page per mail of the conversation, in list order.
 */
public class MailPagerAdapter extends BaseFragmentPagerAdapter<MailDto> {

    public MailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<MailDto> items) {
        applyItems(items);
        // Notifying makes the pager ask getItemPosition again for each kept fragment.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // Each mail needs a non-null revision here, because the Long is unboxed into the page id.
        return getItems().get(position).getRevision();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof MailFragment) {
            // Example: revisions [5, 9, 12] become [9, 12]; the fragment whose getMailId is 9
            // moves from index 1 to 0, and the fragment for 5 gets POSITION_NONE.
            int index = indexOfId(((MailFragment) object).getMailId(), getItems());
            if (index >= 0) {
                return index;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        MailDto mail = getItems().get(position);
        // The revision goes in as the third builder argument; it is the value getMailId is matched
        // against in getItemPosition.
        return new MailFragmentBuilder(
                mail.getConversationId(),
                mail.getDate(),
                mail.getRevision(),
                mail.getTimestamp(),
                null,
                mail.getSubject(),
                mail.getTitle()
        ).build();
    }
}
