/*
 * Defines the five built-in swipe actions once in a static block and indexes them by string key,
 * so the rest of the app stores and passes only keys such as "SWIPE_ACTION_TYPE_DELETE". The
 * static helpers look up a key in that map and either return one field or apply the action's
 * color, icon and text to views. findActionKeyByType reverses the lookup, starting from the
 * numeric type that the option dialog derives from radio button positions. updateItem ties these
 * together for a row being swiped, and rebinds its views only when the key changes.
 */
package com.bravolio.mail.swipe;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableMap;
import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.folder.EnvelopeViewHolder;
import com.bravolio.mail.model.Folder;
import com.bravolio.mobile.oxmail.R;

import java.util.Map;

public class SwipeActions {

    /**
     * Assigned once in the static initializer to an ImmutableMap, which keeps insertion order and
     * rejects puts; the field itself is public and not final.
     */
    public static Map<String, SwipeAction> actions;

    static {

        // Types run 0 to 4 in the order delete, mark, move, flag, spam; the option labels shown by
        // the dialog have to follow that order, because a radio position is taken as the type.
        SwipeAction deleteAction = SwipeAction.builder()
                .backgroundColor(R.color.bg_item_delete)
                .activeIconResource(R.drawable.ic_action_trash_light)
                .inactiveIconResource(R.drawable.ic_action_trash_light)
                .infoMessageId(R.string.swipe_action_delete)
                .type(0)
                .activeTextResource(R.string.item_delete)
                .inactiveTextResource(R.string.item_delete)
                .moveSwipe(true).build();

        SwipeAction markAction = SwipeAction.builder()
                .backgroundColor(R.color.bg_item_mark)
                .activeIconResource(R.drawable.ic_action_unread_light)
                .inactiveIconResource(R.drawable.ic_action_read_light)
                .infoMessageId(R.string.swipe_action_mark)
                .type(1)
                .activeTextResource(R.string.item_mark_read)
                .inactiveTextResource(R.string.item_mark_unread)
                .moveSwipe(false).build();

        SwipeAction moveAction = SwipeAction.builder()
                .backgroundColor(R.color.bg_item_swipe_move)
                .activeIconResource(R.drawable.ic_action_move_to_folder_light)
                .inactiveIconResource(R.drawable.ic_action_move_to_folder_light)
                .infoMessageId(R.string.swipe_action_move)
                .type(2)
                .activeTextResource(R.string.item_move)
                .inactiveTextResource(R.string.item_move)
                .moveSwipe(true).build();

        SwipeAction flagAction = SwipeAction.builder()
                .backgroundColor(R.color.bg_item_flag)
                .activeIconResource(R.drawable.ic_flag_white_contour)
                .inactiveIconResource(R.drawable.ic_flag_white_filled)
                .infoMessageId(R.string.swipe_action_flag)
                .type(3)
                .activeTextResource(R.string.item_unflag)
                .inactiveTextResource(R.string.item_flag)
                .moveSwipe(false).build();

        SwipeAction spamAction = SwipeAction.builder()
                .backgroundColor(R.color.bg_item_spam)
                .activeIconResource(R.drawable.ic_action_mark_as_spam_light)
                .inactiveIconResource(R.drawable.ic_action_mark_as_not_spam_light)
                .infoMessageId(R.string.swipe_action_spam)
                .type(4)
                .activeTextResource(R.string.item_spam)
                .inactiveTextResource(R.string.item_unspam)
                .moveSwipe(true).build();

        // ImmutableMap.of throws on duplicate keys, so each of the five keys must stay distinct.
        actions = ImmutableMap.of("SWIPE_ACTION_TYPE_DELETE", deleteAction,
                "SWIPE_ACTION_TYPE_MARK", markAction,
                "SWIPE_ACTION_TYPE_MOVE", moveAction,
                "SWIPE_ACTION_TYPE_FLAG", flagAction,
                "SWIPE_ACTION_TYPE_SPAM", spamAction);

    }

    /**
     * Each getter expects one of the five keys; any other key, including null, finds no entry, and
     * the chained call then throws NullPointerException.
     */
    public static int getActiveTextResource(String status) {
        return actions.get(status).getActiveTextResource();
    }

    public static int getInactiveIconResource(String status) {
        return actions.get(status).getInactiveIconResource();
    }

    public static int getInactiveTextResource(String status) {
        return actions.get(status).getInactiveTextResource();
    }

    public static int getActiveIconResource(String status) {
        return actions.get(status).getActiveIconResource();
    }

    public static int getType(String status) {
        return actions.get(status).type;
    }

    public static int getInfoMessageId(String status) {
        return actions.get(status).getInfoMessageId();
    }

    /**
     * Scans entries in insertion order and returns the first one whose type matches; types are
     * unique, so at most one matches, and an unknown type such as -1 returns null.
     */
    public static String findActionKeyByType(int type) {
        for (String key: actions.keySet()) {
            SwipeAction swipeAction = actions.get(key);
            if(swipeAction.type == type) {
                return key;
            }
        }
        return null;
    }

    /**
     * Drafts hide the spam and mark actions and Sent hides only spam; every other folder type
     * shows all five.
     */
    public static boolean isActionHidden(Folder folder, String action) {
        if(folder.getFolderType().equals(Folder.FolderType.DRAFTS)
                && (action.equals("SWIPE_ACTION_TYPE_SPAM") || action.equals("SWIPE_ACTION_TYPE_MARK"))) {
            return true;
        }

        if(folder.getFolderType().equals(Folder.FolderType.SENT) && action.equals("SWIPE_ACTION_TYPE_SPAM")) {
            return true;
        }

        return false;
    }

    public static void applyBackground(View view, String action) {
        // A null key leaves the view's current background unchanged.
        if(action == null) {
            return;
        }

        // backgroundColor is a color resource id, which setBackgroundResource accepts as a color
        // drawable.
        view.setBackgroundResource(actions.get(action).backgroundColor);
    }

    /**
     * Right and left sides are handled separately, and each side's layout takes the color of the
     * action key its views hold.
     */
    public static void applyBackgrounds(EnvelopeViewHolder envelopeViewHolder) {

        applyBackground(envelopeViewHolder.getRightSwipeLayout(),
                envelopeViewHolder.getRightViews().getSwipeAction());

        applyBackground(envelopeViewHolder.getLeftSwipeLayout(),
                envelopeViewHolder.getLeftViews().getSwipeAction());
    }

    public static void applyColorFilter(View mailActionBackground, String status) {

        if(status == null) {
            return;
        }

        // Resolves the color resource through the application's resources and tints the existing
        // background drawable with SRC_IN, which keeps the drawable's shape and replaces its
        // color; getBackground must be non-null.
        mailActionBackground.getBackground().setColorFilter(
                OxMail.getInstance().getResources().getColor(actions.get(status).backgroundColor), PorterDuff.Mode.SRC_IN);
    }

    public static void updateItem(View view, SwipeItem swipeItem, Context context, String swipe) {
        // Skips all rebinding when the item already shows this key, so repeated calls during one
        // swipe do no layout or image work.
        if(swipeItem.getSwipeAction() == null
                || !swipeItem.getSwipeAction().equals(swipe)) {

            // The key is recorded before the views change, so a later call with the same key does
            // nothing.
            swipeItem.setSwipeAction(swipe);

            // Delete, move and spam fill the row; mark and flag use the short width from
            // width_swipe_layout_short.
            if(actions.get(swipe).moveSwipe) {
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                view.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.width_swipe_layout_short);
            }
            // Always shows the active text and icon; the inactive variants are not used here.
            swipeItem.getTextView().setText(getActiveTextResource(swipe));
            swipeItem.getImageView().setImageDrawable(context.getResources().getDrawable(getActiveIconResource(swipe)));

            SwipeActions.applyBackground(view, swipe);
        }
    }
}
