/*
 * Wrapping row of recipient chips followed by the text field used to type more recipients, with
 * the input kept as the last child. Chips are added before the input, removed singly or from the
 * end, rebuilt in bulk from mail strings, other chips or contacts, and read back as a comma-joined
 * address list. Adds and single removals pass through the overridden addView and removeView, which
 * tell the optional ChangedListener.
 */
package com.bravolio.mail.compose;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.bravolio.mail.dto.Contact;

import java.util.ArrayList;
import java.util.List;

public class ParticipantContainer extends FlexboxLayout {
    ChangedListener changedListener;

    public ParticipantContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyChanged() {
        if (this.changedListener != null) {
            changedListener.onChanged();
        }
    }

    private void rebuildChips(List<String> mails, List<RecipientChip> chips, List<Contact> contacts) {
        // All three null leaves the children untouched. When more than one list is given, mails
        // wins over chips and chips over contacts, both for the loop count and for the branch
        // taken.
        if (mails == null && chips == null && contacts == null) return;

        // The input is taken out before clearing and put back first, so each chip is inserted
        // before it and it stays the last child.
        ParticipantInput input = getInputView();
        removeAllViews();
        if (input != null) {
            addView(input);
        }

        int loop = (mails != null ? mails.size() : chips != null ? chips.size() : contacts.size());
        for (int i = 0; i < loop; i++) {
            if (mails != null) {
                String mail = mails.get(i);
                addChip(mail, null);
            } else if (chips != null) {
                RecipientChip participant = chips.get(i);
                // Copies are inserted at i, so they keep their order ahead of the input, which was
                // re-added at index 0.
                addView(participant.copyChip(), i);
            } else {
                Contact contact = contacts.get(i);
                addChip(contact.getAddress(), contact.getName());
            }
        }
    }

    /**
     * The chip is inserted at childCount - 1, just before the current last child, which is the
     * input; in an empty container -1 makes ViewGroup append it. A missing or empty display name
     * shows only the trimmed address.
     */
    void addChip(String mail, String displayName) {
        Context context = getContext();
        RecipientChip chip = new RecipientChip(context);

        if (displayName == null || displayName.isEmpty()) {
            chip.setMail(mail.trim());
        } else {
            chip.setContents(displayName.trim(), mail.trim());
        }
        chip.setupOnClickListener(this);
        addView(chip, getChildCount() - 1);

        chip.applyMargins(4, 0, 4, 0);
    }

    public boolean hasChips() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecipientChip) {
                return true;
            }
        }
        return false;
    }

    void removeChip(RecipientChip chip) {
        removeView(chip);
    }

    /**
     * Does nothing when no chip is present, so Delete in an empty field with no chips changes
     * nothing.
     */
    void removeLastChip() {
        if (hasChips()) {
            // the input view is the last child, so the last chip sits just before it
            removeView((RecipientChip) getChildAt(getChildCount() - 2));
        }
    }

    /**
     * Every ViewGroup addView overload ends in this one, so each chip, copy and re-added input
     * notifies once.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        notifyChanged();
    }

    List<RecipientChip> getChips() {
        List<RecipientChip> chips = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecipientChip) {
                chips.add((RecipientChip) child);
            }
        }
        return chips;
    }

    /**
     * Returns null when the last child is not a ParticipantInput; rebuildChips then rebuilds the
     * chips without re-adding an input.
     */
    ParticipantInput getInputView() {
        if (getChildCount() > 0) {
            View lastChild = getChildAt(getChildCount() - 1);
            if (lastChild instanceof ParticipantInput) {
                return (ParticipantInput) lastChild;
            }
        }
        return null;
    }

    String getText() {
        List<String> chips = new ArrayList<>();
        for (RecipientChip chip : getChips()) {
            chips.add(chip.getMail());
        }
        return TextUtils.join(",", chips);
    }

    /**
     * Single removals from removeChip and removeLastChip notify the listener once the view is
     * gone.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
        notifyChanged();
    }

    public void setChangedListener(ChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    void setChipsFromContacts(List<Contact> contacts) {
        rebuildChips(null, null, contacts);

    }

    void setChipsFromMails(List<String> mails) {
        rebuildChips(mails, null, null);
    }

    void setChipsWithoutActions(List<RecipientChip> participants) {
        rebuildChips(null, participants, null);
    }


    public interface ChangedListener {
        void onChanged();
    }

}
