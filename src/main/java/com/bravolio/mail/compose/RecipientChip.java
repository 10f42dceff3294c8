/*
 * A Material chip showing one recipient: the text is a display name or an address, and the view
 * tag holds the mail address. setMail and setContents fill those two values, and
 * setupOnClickListener links the chip to its ParticipantContainer. onClick then does one of two
 * things. When name and address differ, it shows a popup with both and a delete button. Otherwise
 * it turns the chip back into editable text in the container's input field.
 */
package com.bravolio.mail.compose;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.bravolio.mobile.oxmail.R;

import java.util.Objects;

/**
 * A Material Design {@link Chip} holding and displaying a single email address.
 */
public class RecipientChip extends Chip implements View.OnClickListener {

    /**
     * Set only by setupOnClickListener; while it is null, onClick does nothing.
     */
    private ParticipantContainer participantContainer;

    public RecipientChip(Context context) {
        super(context);
    }

    private void commitInput() {
        MultiAutoCompleteTextView inputView = participantContainer.getInputView();

        String input = inputView.getText().toString();
        // Pending typed text becomes its own chip first, because the input is about to be
        // overwritten with this chip's address.
        if (!input.isEmpty()) {
            participantContainer.addChip(input, null);
        }
        participantContainer.removeChip(this);
        inputView.setText(getMail());
        // The caret goes to the end, focus returns and the soft keyboard is requested, so editing
        // can continue at once.
        inputView.setSelection(inputView.getText().length());
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void showInfoPopup(Context context) {
        View popupContent = inflate(context, R.layout.popup_participant_chip_info, null);

        TextView name = popupContent.findViewById(R.id.name);
        TextView mail = popupContent.findViewById(R.id.mail);
        ImageButton delete = popupContent.findViewById(R.id.delete);

        PopupWindow popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A y offset of minus the chip height places the popup over the chip instead of below it.
        popupWindow.showAsDropDown(this, 0, -getHeight());
        name.setText(getDisplayText());
        mail.setText(getMail());
        delete.setOnClickListener(view -> {
            participantContainer.removeChip(this);
            popupWindow.dismiss();
        });
        popupContent.setOnTouchListener((view, event) -> {
            // Any touch on the popup content dismisses it.
            popupWindow.dismiss();
            view.performClick();
            return true;
        });
    }

    /**
     * Copies text, tag, text colour and layout params into a new chip that can't be focused or
     * clicked and has a transparent ripple; no click listener is set on the copy.
     */
    public RecipientChip copyChip() {
        Context context = getContext();
        RecipientChip chip = new RecipientChip(context);
        chip.setText(getText());
        chip.setTag(getTag());
        chip.setTextColor(getCurrentTextColor());
        chip.setFocusable(false);
        chip.setClickable(false);
        chip.setRippleColorResource(android.R.color.transparent);
        chip.setLayoutParams(getLayoutParams());
        return chip;
    }

    /**
     * True only when the tag is a non-empty String that differs from the text. Example:
     * setContents with a display name and a different address gives true, while setMail sets both
     * to the same value and gives false.
     */
    public boolean hasDistinctMail() {
        String displayText = getDisplayText();
        Object nameSource = getTag();
        return nameSource instanceof String && !((String) nameSource).isEmpty() && !nameSource.equals(displayText);
    }

    public void applyMargins(int left, int top, int right, int bottom) {
        // The cast needs the chip to sit in a FlexboxLayout; any other layout params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (FlexboxLayout.LayoutParams) getLayoutParams();
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    public void setContents(String displayText, String mail) {
        setText(displayText);
        setTag(mail);
    }

    public String getDisplayText() {
        return (String) getText();
    }

    public String getMail() {
        return (String) getTag();
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context == null || participantContainer == null || participantContainer.getInputView() == null) return;

        if (hasDistinctMail()) {
            showInfoPopup(context);
        }
        else {
            commitInput();
        }
    }

    public void setMail(String mail) {
        setText(mail);
        setTag(mail);

        // Only invalid input is recoloured; a valid address leaves the current text colour as it
        // is.
        if (!isValidEmail(mail)) {
            setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.bg_item_delete));
        }
    }

    public void setupOnClickListener(ParticipantContainer participantContainer) {
        this.participantContainer = participantContainer;
        setOnClickListener(this);
    }

    /**
     * Returns the best-fit description of the email address encoded by this chip. Note that this may be either a plain email address or a
     * display name ({@link #getDisplayText()}).
     *
     * @return A plain email address or a display name.
     */
    @Override
    public String toString() {
        // Using the hasDistinctMail example, a named chip gives its display text and a plain chip
        // gives its address.
        return hasDistinctMail() ? getDisplayText() : getMail();
    }
}
