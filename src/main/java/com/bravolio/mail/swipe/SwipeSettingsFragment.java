/*
 * Screen that shows the two configured swipe actions, each as a tinted background, an icon and an
 * info line, and lets the user change either one through SwipeOptionDialog. onCreateView binds the
 * views, creates the settings model and loads the option labels, then draws the current state. The
 * dialog calls back into onLeftActionSelected or onRightActionSelected, which store the chosen key
 * and redraw.
 */
package com.bravolio.mail.swipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravolio.mobile.oxmail.R;

public class SwipeSettingsFragment extends Fragment {

    @BindView(R.id.swipe_left_action_background)
    ImageView leftSwipeBackground;
    @BindView(R.id.swipe_right_action_background)
    ImageView rightSwipeBackground;
    @BindView(R.id.swipe_left_action_icon)
    ImageView leftSwipeIcon;
    @BindView(R.id.swipe_right_action_icon)
    ImageView rightSwipeIcon;
    @BindView(R.id.swipe_left_info)
    TextView leftInfoText;
    @BindView(R.id.swipe_right_info)
    TextView rightInfoText;

    View rootView;
    SwipeSettingsModel settings;
    /**
     * Labels for the dialog, listed in the order of action types, since a radio position becomes
     * the type.
     */
    String[] swipeOptions;

    @OnClick(R.id.swipe_right_button)
    public void onChangeLeftClicked() {
        SwipeOptionDialog.show(getContext(), swipeOptions,
                this, settings.getRightAction(), true);
        // show returns as soon as the dialog is displayed, so reset runs before the user picks
        // anything.
        settings.reset();
    }

    @OnClick(R.id.swipe_left_button)
    public void onChangeRightClicked() {
        SwipeOptionDialog.show(getContext(), swipeOptions,
                this, settings.getLeftAction(), false);
        settings.reset();
    }

    /**
     * Colors are applied first and accept a null key; icons need a context and are skipped while
     * the fragment is detached.
     */
    private void updateViews() {
        String status1 = settings.getLeftAction();
        String status2 = settings.getRightAction();
        SwipeActions.applyColorFilter(leftSwipeBackground, status1);
        SwipeActions.applyColorFilter(rightSwipeBackground, status2);
        Context context = getContext();
        if (context != null) {
            leftSwipeIcon.setImageDrawable(context.getDrawable(SwipeActions.getActiveIconResource(status1)));
            rightSwipeIcon.setImageDrawable(context.getDrawable(SwipeActions.getActiveIconResource(status2)));
        }
        leftInfoText.setText(SwipeActions.getInfoMessageId(status1));
        rightInfoText.setText(SwipeActions.getInfoMessageId(status2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_swipe, null);
        // Binding must happen before updateViews, which writes to the bound views.
        ButterKnife.bind(this, rootView);

        settings = new SwipeSettingsModelImpl();
        swipeOptions = getResources().getStringArray(R.array.array_swipe_options);
        updateViews();
        return rootView;
    }

    public void onLeftActionSelected(String status) {
        settings.setLeftAction(status);
        updateViews();
    }

    public void onRightActionSelected(String status) {
        settings.setRightAction(status);
        updateViews();
    }
}
