/*
 * Turns account records into profile entries for an account list and binds avatar views.
 * buildAccountItems sorts the given accounts, then runs each one through toAccountItem and
 * createAccountItem. Those take the title, picture and inbox unread count from the account and
 * user data. bindAvatar either loads an image with Picasso or shows capitalized initials on a
 * background that cycles with the list position, and it hides whichever view is not used.
 */
package com.bravolio.mail.model.mapper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Profile;
import com.bravolio.mail.model.UserData;
import com.bravolio.mobile.oxmail.R;

import app.mail.sort.SubjectComparator;
import app.text.title.TitleCaser;
import app.util.IterableUtils;
import app.util.UrlUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AccountViewHelper {
    /**
     * The active account is titled with the user name and the others with the account name. The
     * account name is always passed as the second text, and the unread count comes from the inbox
     * folder, or 0 when there is none.
     */
    private static Profile createAccountItem(AccountDto accountDto, String picture, boolean active) {
        String title = active ? accountDto.getUserName() : accountDto.getAccountName();

        return new Profile(accountDto.getId(), title, accountDto.getAccountName(),
                accountDto.getPrimaryAddress(), picture, active,
                getInboxUnreadCount(accountDto), accountDto.isQualified());
    }

    /**
     * Only the active account gets a picture: the user's image, passed through
     * UrlUtils.withBaseUrl. Inactive accounts and a null image both leave the picture null.
     */
    public static Profile toAccountItem(UserData userData, AccountDto accountDto, boolean active) {
        String picture = null;
        if (active) {
            picture = userData.getImage();
            if (picture != null) {
                picture = UrlUtils.withBaseUrl(picture);
            }
        }
        return createAccountItem(accountDto, picture, active);
    }

    /**
     * Sorts the caller's list in place, so the caller sees the new order after this returns.
     */
    public static List<Profile> buildAccountItems(UserData userData, AccountDto primaryAccount, List<AccountDto> accounts) {
        Collections.sort(accounts, new SubjectComparator());

        List<Profile> result = new ArrayList<Profile>();

        for (AccountDto account : accounts) {
            // An account is marked active when it equals primaryAccount under Objects.equals, so a
            // null primaryAccount marks no non-null account active.
            result.add(toAccountItem(userData, account, java.util.Objects.equals(account, primaryAccount)));
        }

        return result;
    }


    /**
     * Cycles through four backgrounds by position. For example, 5 % 4 = 1 picks avatar_1 and 6
     * picks avatar_2, while 8 gives remainder 0 and falls to avatar_4. A negative position gives a
     * negative remainder and also falls to avatar_4.
     */
    public static Drawable getAvatarDrawable(int position) {
        Drawable avatarDrawable;
        switch (position % 4) {
            case 1:
                avatarDrawable = OxMail.getInstance().getResources().getDrawable(R.drawable.bg_item_avatar_1);
                break;
            case 2:
                avatarDrawable = OxMail.getInstance().getResources().getDrawable(R.drawable.bg_item_avatar_2);
                break;
            case 3:
                avatarDrawable = OxMail.getInstance().getResources().getDrawable(R.drawable.bg_item_avatar_3);
                break;
            default:
                avatarDrawable = OxMail.getInstance().getResources().getDrawable(R.drawable.bg_item_avatar_4);
                break;
        }

        return avatarDrawable;
    }

    /**
     * Returns null both when the account has no folder map and when no folder has type INBOX. If
     * several folders match, the map's iteration order decides which one is returned.
     */
    private static Folder findInboxFolder(AccountDto accountDto) {
        Map<Long, Folder> folderMap = accountDto.getFolders();
        if (folderMap == null) return null;

        return IterableUtils.findFirstMatch(
                folderMap.values(), (final Folder folder) -> {
                    return Objects.equals(folder.getFolderType(), Folder.FolderType.INBOX);
                }).orNull();
    }

    private static long getInboxUnreadCount(AccountDto accountDto) {
        Folder inboxFolder = findInboxFolder(accountDto);
        if (inboxFolder == null) return 0;

        return inboxFolder.getUnread();
    }


    /**
     * Multi-panel mode always takes the image branch, even when avatarUri is null. Initials appear
     * only in single-panel mode with no URI.
     */
    public static void bindAvatar(Picasso imageLoader, TitleCaser titleCaser, StringBuffer buffer,
                                  String avatarUri, String fallbackText, ImageView imageView,
                                  TextView initialsView, boolean isMultiPanel, int position) {
        // Exactly one of the two views is left visible in either branch, so a recycled row never
        // shows both.
        boolean showInitials = !isMultiPanel && avatarUri == null;
        if (!showInitials) {
            RequestCreator loader = imageLoader.load(avatarUri);
            loader.placeholder(R.drawable.profile_placeholder);
            loader.into(imageView);

            initialsView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            setTeaserText(titleCaser, buffer, initialsView, fallbackText);
            initialsView.setBackground(getAvatarDrawable(position));

            initialsView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The caller-supplied buffer is handed to TitleCaser.capitalize together with the fallback
     * text, and the returned text becomes the initials.
     */
    static void setTeaserText(TitleCaser titleCaser, StringBuffer buffer, TextView initialsView, String fallbackText) {
        initialsView.setText(titleCaser.capitalize(buffer, fallbackText));
    }
}
