/*
 * ArrayAdapter over strings that colours the account_sender text of the row at selectedPosition
 * with the highlight colour and every other row with the normal text colour. The base adapter
 * builds each row; this class only sets its colour.
 */
package com.bravolio.mail.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravolio.mobile.oxmail.R;

import java.util.List;

public class HighlightedAccountAdapter extends ArrayAdapter<String> {
    /**
     * Index of the highlighted row; a value outside the list highlights nothing.
     */
    int selectedPosition;

    public HighlightedAccountAdapter(Context context, int resource, List<String> objects, int selectedPosition) {
        super(context, resource, objects);
        this.selectedPosition = selectedPosition;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their colours until the
     * list redraws.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // The row layout must contain a view with id account_sender; if it does not, tv is null
        // and setTextColor throws.
        TextView tv = v.findViewById(R.id.account_sender);

        // Both branches set a colour because convertView may be a recycled row still showing the
        // other colour.
        if (selectedPosition == position) {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_highlight));
        } else {
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        }

        return v;
    }
}
