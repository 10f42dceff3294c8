/*
 * Shows a single-choice dialog of swipe options, checks the option whose position equals the
 * current action's type, and on save maps the checked position back to an action key for the
 * settings fragment. The radio group is filled inside the inflated layout before the dialog is
 * built, and the save callback reads it through the static field. The dismiss listener clears both
 * static fields, but only when the dialog being dismissed is the current one.
 */
package com.bravolio.mail.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mobile.oxmail.R;

/**
 * The dialog and radio group live in static fields, so each call to show replaces those of the
 * previous call.
 */
public class SwipeOptionDialog {

    private static MaterialDialog dialog;
    private static RadioGroup radioGroup;


    private static View inflateDialogView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_radio_buttons, null, false);
    }

    /**
     * Depends on button order: the checked button's index in the group is passed to
     * findActionKeyByType as a type, so index 2 yields the move key, and an index with no matching
     * type gives null.
     */
    private static String getSelectedActionKey() {

        int selectedId = radioGroup.getCheckedRadioButtonId();

        View checkedRadioButton = radioGroup.findViewById(selectedId);

        int position = radioGroup.indexOfChild(checkedRadioButton);

        return SwipeActions.findActionKeyByType(position);
    }

    /**
     * radioGroup must already be set, which show does before calling this; view only supplies the
     * context.
     */
    private static void addRadioButtons(View view, String[] options, int activeOption) {

        for (int i = 0; i < options.length; i++) {

            RadioButton radioButton = new RadioButton(view.getContext());
            // A generated id keeps each button distinct, which getCheckedRadioButtonId needs in
            // order to report the choice.
            radioButton.setId(View.generateViewId());
            radioButton.setText(options[i]);

            //Mark the active option
            if (i == activeOption) {
                radioButton.setChecked(true);
            }

            radioGroup.addView(radioButton);
        }
    }

    public static void show(Context context, String[] options,
                             SwipeSettingsFragment swipeSettingsFragment, String selected,
                             boolean isLeft) {

        View dialogView = inflateDialogView(context);

        radioGroup = dialogView.findViewById(R.id.dialog_radio_group);

        addRadioButtons(dialogView, options, SwipeActions.getType(selected));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.swipe_configure_label);
        builder.customView(dialogView, false);
        builder.positiveText(R.string.swipe_save);

        builder.onPositive((materialDialog, dialogAction) -> {
            if(isLeft) {
                // The key is read before dismiss, because dismissing fires the listener that sets
                // radioGroup to null.
                swipeSettingsFragment.onLeftActionSelected(getSelectedActionKey());
            } else {
                swipeSettingsFragment.onRightActionSelected(getSelectedActionKey());
            }

            materialDialog.dismiss();
        });

        builder.negativeText(R.string.cancel);
        builder.onNegative((materialDialog, dialogAction) -> materialDialog.dismiss());

        dialog = builder.build();
        dialog.setOnDismissListener(d -> {
            // A later show may already have replaced the fields, so only the current dialog's
            // dismissal clears them.
            if (dialog == d) {
                radioGroup = null;
                dialog = null;
            }
        });
        dialog.show();
    }
}
