/*
 * Supplies pager fragments for a list of FolderCounters items. Threaded conversation dtos get a
 * conversation fragment; unthreaded dtos and plain mails get a mail fragment. getItemPosition maps
 * an existing fragment back to its item's index by id, and reports POSITION_NONE when the item is
 * gone.
 */
package com.bravolio.mail.conversation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.common.collect.Lists;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.BaseFragmentPagerAdapter;
import com.bravolio.mail.mail.MailFragment;
import com.bravolio.mail.mail.MailFragmentBuilder;
import com.bravolio.mail.model.FolderCounters;

import java.util.List;

public class ConversationPagerAdapter extends BaseFragmentPagerAdapter<FolderCounters> {

    List<FolderCounters> pages;
    private final int folderId;

    ConversationPagerAdapter(FragmentManager fm, int folderId) {
        super(fm);
        this.folderId = folderId;
    }

    @Override
    public int getCount() {
        // A null list means no pages, before setItems has run.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments of any other type keep -1 as their id.
        long id = -1;
        if (object instanceof ConversationFragment) {
            ConversationFragment mo = (ConversationFragment) object;
            id = mo.getCurrentEnvelopeId();
        } else if (object instanceof MailFragment) {
            MailFragment mo = (MailFragment) object;
            long messageId = mo.getMailId();
            // A mail fragment created without a mail id (-1) falls back to its envelope id.
            if (messageId == -1) {
                messageId = mo.getEnvelopeId();
            }
            id = messageId;
        }
        int newPos = indexOfId(id, pages);
        if (newPos >= 0) {
            return newPos;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public long getItemId(int position) {
        // The item's revision serves as the fragment's id.
        return pages.get(position).getRevision();
    }

    @Override
    public Fragment getItem(int position) {

        FolderCounters mo = pages.get(position);

        if (mo instanceof ConversationDto) {
            ConversationDto dto = (ConversationDto) mo;
            Fragment fragment;
            if (!dto.isThreaded()) {
                // Passes -1 as the mail id, so getItemPosition later falls back to this fragment's
                // envelope id.
                fragment = new MailFragmentBuilder(
                        dto.getRevision(),
                        dto.getDate(),
                        -1,
                        mo.getTimestamp(),
                        null,
                        dto.getSubject(),
                        dto.getTitle()
                ).build();

            } else {
                // Threaded conversations also receive this adapter's folderId.
                fragment = new ConversationFragmentArgs(dto.getRevision(), dto.getDate(), folderId).build();
            }
            return fragment;

        } else {
            // Any item that is not a ConversationDto is cast to MailDto, so other types throw
            // ClassCastException.
            MailDto dto = (MailDto) mo;
            return new MailFragmentBuilder(
                    dto.getConversationId(),
                    dto.getDate(),
                    dto.getRevision(),
                    dto.getTimestamp(),
                    null,
                    dto.getSubject(),
                    dto.getTitle()
            ).build();
        }
    }

    void copyPages() {
        // Replaces pages with a copy, so later changes to the list given to setItems no longer
        // reach the adapter.
        this.pages = Lists.newArrayList(this.pages);
    }

    void setItems(List<FolderCounters> items) {
        // Stores the caller's list without copying it, then passes it to the base class before
        // notifying.
        this.pages = items;
        this.applyItems(items);
        notifyDataSetChanged();
    }
}
