/*
 * Text field for typing one recipient list, turning finished input into chips in the
 * ParticipantContainer it is attached to. Text becomes a chip when the IME Done action fires, when
 * a comma or semicolon is typed, or when focus is lost. A picked suggestion becomes a chip with
 * its display name, and Delete in an empty field removes the last chip. Without a container set
 * through setParticipantContainer, nothing is committed and the text stays.
 */
package com.bravolio.mail.compose;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.Arrays;
import java.util.List;

public class ParticipantInput extends AppCompatMultiAutoCompleteTextView {
    /**
     * Only the last typed character is checked against these.
     */
    private static final List<String> SEPARATORS = Arrays.asList(",", ";");
    private ParticipantContainer participantContainer;

    public ParticipantInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    /**
     * The field is cleared before the chip is added; the watcher then sees an empty string and
     * returns early instead of committing again.
     */
    private boolean addChipFromSuggestion(ContactEntry entry) {
        if (participantContainer != null) {
            setText("");
            participantContainer.addChip(entry.getAddress(), entry.getDisplayName());
            return true;
        }
        return false;
    }

    private boolean addChipFromText(String mail) {
        if (participantContainer != null) {
            setText("");
            participantContainer.addChip(mail, null);
            return true;
        }
        return false;
    }

    private void configureInputType() {
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    private void setupListeners() {
        configureInputType();
        // The comma tokenizer looks up suggestions for the text after the last comma.
        setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // Expects the adapter set on this view to be a RecipientSuggestionAdapter.
                RecipientSuggestionAdapter adapter = (RecipientSuggestionAdapter) getAdapter();
                ContactEntry first = adapter.findFirstEnabled();
                // The first enabled suggestion wins only while the popup is visible; otherwise the
                // typed text is committed as it is. Returning true consumes the action, so the
                // default Done handling does not run.
                if (isPopupShowing() && first != null) {
                    return addChipFromSuggestion(first);
                } else {
                    String mail = getText().toString();
                    if (!mail.isEmpty()) {
                        return addChipFromText(mail);
                    }
                }
            }
            return false;
        });

        setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A chip is removed only when the field is empty, so ordinary backspacing edits
                // the text first.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (getText().toString().length() == 0 && participantContainer != null) {
                        participantContainer.removeLastChip();
                        return true;
                    }
                }
            }
            return false;
        });

        setOnItemClickListener((parent, view, position, id) -> {
            ContactEntry recipient = (ContactEntry) parent.getItemAtPosition(position);
            addChipFromSuggestion(recipient);
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.isEmpty()) {
                    return;
                }

                for (String separator : SEPARATORS) {
                    if (str.endsWith(separator)) {
                        if (str.equals(separator)) {
                            setText("");
                        } else {
                            str = str.substring(0, str.length() - 1);
                            addChipFromText(str);
                        }
                        break;
                    }
                }
            }
        });

        // Leaving the field commits whatever is still typed, so it is not lost.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                commitPendingText();
            }
        });
    }

    /**
     * Also run on focus loss; an empty field adds nothing.
     */
    public void commitPendingText() {
        String mail = getText().toString();
        if (!mail.isEmpty()) {
            addChipFromText(mail);
        }
    }

    public void setParticipantContainer(ParticipantContainer participantContainer) {
        this.participantContainer = participantContainer;
    }

}
