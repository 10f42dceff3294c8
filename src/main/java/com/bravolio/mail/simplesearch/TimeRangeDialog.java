/*
 * Shows a single-choice dialog for the search time period, with one radio button per option
 * string, preselected from the fragment's current period. The positive button writes the chosen
 * index back to the fragment. The group and dialog sit in static fields shared by show and the
 * callbacks, so only one dialog is tracked at a time. A later show replaces both, and the dismiss
 * listener clears them only when the dismissed dialog is still the current one.
 */
package com.bravolio.mail.simplesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mobile.oxmail.R;

public class TimeRangeDialog {
    private static RadioGroup radioGroup;
    private static MaterialDialog dialog;

    private static View createContentView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.dialog_radio_buttons, null, false);
    }

    /**
     * Returns the checked button's position among the group's children, or -1 when none is
     * checked, since the checked id is then -1 and no view is found.
     */
    private static int getSelectedIndex() {
        int id = radioGroup.getCheckedRadioButtonId();
        View radionButton = radioGroup.findViewById(id);
        return radioGroup.indexOfChild(radionButton);
    }

    /**
     * An out-of-range default index leaves every button unchecked; each button gets its own
     * generated id.
     */
    private static void addRadioButtons(View contentView, String[] options, int defaultSelectedIndex) {
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(contentView.getContext());
            int id = View.generateViewId();
            button.setId(id);
            String item = options[i];
            button.setText(item);
            if (i == defaultSelectedIndex) {
                button.setChecked(true);
            }
            radioGroup.addView(button);
        }
    }

    public static void show(Context context, String[] options, AdvancedSearchOptionsFragment fragment) {
        View contentView = createContentView(context);
        radioGroup = contentView.findViewById(R.id.dialog_radio_group);
        int defaultSelectedIndex = fragment.getTimePeriod();
        addRadioButtons(contentView, options, defaultSelectedIndex);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.search_options_dialog_headline_time);
        builder.customView(contentView, false);
        builder.positiveText(R.string.search_options_dialog_positive_button);
        builder.onPositive((dialog, which) -> {
            fragment.setTimePeriod(getSelectedIndex());
            dialog.dismiss();
        });
        builder.negativeText(R.string.search_options_negative_button);
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        dialog = builder.build();
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                radioGroup = null;
                dialog = null;
            }
        });
        dialog.show();
    }
}
