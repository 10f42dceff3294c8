/*
 * Shows one contact in a list row and reports its stored id, name and address to the listener when
 * the title is tapped. The adapter sets the listener, id, name and address before showTitle adds a
 * comma to every entry except the last.
 */
package com.bravolio.mail.mail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.compose.MailBodyView;

import com.bravolio.mobile.oxmail.R;

public class MailContactViewHolder extends RecyclerView.ViewHolder implements ContactListCallbacks.ContactAdapterListener {
    @BindView(R.id.contact_title)
    TextView titleView;

    /**
     * Set through setListener. A tap before that throws NullPointerException when the click
     * handler calls it.
     */
    ContactListCallbacks listener;

    String contactName;
    String contactAddress;
    long contactId;

    public MailContactViewHolder(View v, MailBodyView mailView) {
        super(v);
        ButterKnife.bind(this, v);
        titleView.getTypeface();
        titleView.getTextSize();
        // The click reads the contact fields at tap time, so the values from the latest bind are
        // reported.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContactSelected(contactId, contactName, contactAddress);
            }
        });
    }

    /**
     * Only the entry at length - 1 gets no comma. With three contacts, A at 0 becomes A, with a
     * comma, while C at 2 stays C.
     */
    private String withSeparator(String in, int position, int length) {
        boolean last = position == length - 1;

        if (last) {
            return in;
        }

        return in + ",";
    }

    @Override
    public void setContactAddress(String address) {
        this.contactAddress = address;
    }

    @Override
    public void setContactName(String name) {
        this.contactName = name;
    }

    @Override
    public void setListener(ContactListCallbacks listenerCallbacks) {
        this.listener = listenerCallbacks;
    }

    @Override
    public void setContactId(long id) {
        this.contactId = id;
    }

    @Override
    public void showTitle(String title, int index, int contactCount) {
        titleView.setText(
                withSeparator(title, index, contactCount)
        );
    }
}
