package com.reginald.editspinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

/**
 * Stand-in for the editable spinner of com.reginald:editspinner (not served by any Maven
 * registry): an editable text field with a drop-down list. Typing edits the text freely; a tap on
 * the drop-down drawable at the end of the field opens the adapter's items, and picking one puts
 * its text into the field. Only the members the app calls are here.
 */
public class EditSpinner extends EditText {

    private ListAdapter adapter;
    private ListPopupWindow popup;
    private Drawable dropDownDrawable;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
    }

    /** The items the drop-down offers; their toString() is what a pick writes into the field. */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (popup != null) {
            popup.setAdapter(adapter);
        }
    }

    /** Writes the text of the item at position into the field, as if it was picked. */
    public void selectItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        Object item = adapter.getItem(position);
        String text = item == null ? "" : item.toString();
        setText(text);
        setSelection(text.length());
    }

    /** The drawable at the end of the field that opens the drop-down. */
    public void setDropDownDrawable(Drawable drawable) {
        dropDownDrawable = drawable;
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] current = getCompoundDrawables();
        setCompoundDrawables(current[0], current[1], drawable, current[3]);
    }

    public void showDropDown() {
        if (adapter == null) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(position);
                    popup.dismiss();
                }
            });
        }
        popup.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dropDownDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int start = getWidth() - getPaddingRight() - dropDownDrawable.getBounds().width();
            if (event.getX() >= start) {
                showDropDown();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
