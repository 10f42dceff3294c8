/*
 * Binds one mail row (list item or expanded header) to its views. ButterKnife sets the view
 * fields, and a per-holder ViewDependencies supplies Picasso, the initials generator and a
 * Context. Setters change visibility, typeface and colour according to the read state. Many views
 * exist only in some layouts, so most setters return early on a null view, and setViewVisible
 * ignores null. The three inner listener classes hold the current item and presenter and call
 * protected hooks that subclasses override; isClickBlocked can suppress all of them.
 */
package com.bravolio.mail.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.bravolio.mobile.oxmail.R;

import app.util.AnimationUtils;
import app.util.ColorUtils;
import app.util.FileUtils;
import app.util.FontUtils;
import app.callbacks.Activatable;
import app.text.title.TitleCaser;
import app.compose.MailOverviewView;
import app.compose.MailWebHolder;
import app.di.ServiceLocator;
import com.squareup.picasso.ContactAvatarRequestHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Objects;

/**
 * PresenterType is only passed through to the hook methods, and ItemType is the row data handed to
 * them; neither type is constrained.
 */
public abstract class BaseItemViewHolder<PresenterType, ItemType> extends RecyclerView.ViewHolder {

    private Picasso picasso;
    private TitleCaser initialsGenerator;
    /**
     * Holds the URI of the last avatar request. loadAvatar compares against it to skip repeats,
     * and it stays set after the load finishes or fails.
     */
    private String avatarKey;
    /**
     * Holds the Picasso target of an in-flight avatar load; both callbacks set it back to null.
     * Picasso keeps targets only weakly, so this field keeps the pending callback alive.
     */
    private Target avatarTarget;
    /**
     * This buffer is reused by every setInitials call instead of allocating a new one.
     */
    private StringBuffer initialsBuffer = new StringBuffer();

    private Context context;
    @BindView(R.id.item_avatar_holder)
    protected FrameLayout avatarHolder;
    @BindView(R.id.item_avatar_check)
    protected CheckBox avatarCheckBox;
    @BindView(R.id.item_subject)
    protected TextView subject;
    /**
     * Chooses which checkbox is active: the one over the avatar when true, the row checkbox when
     * false. setAvatarMode sets it, and bindPresenter, setItemChecked and onCheckBoxHolderClick
     * read it.
     */
    private boolean avatarCheckMode;
    @BindView(R.id.item_check)
    public CheckBox checkBox;
    @BindView(R.id.item_avatar)
    ImageView avatarView;
    @BindView(R.id.item_priority_high)
    View priorityHighView;
    @BindView(R.id.item_priority_low)
    View priorityLowView;
    @BindView(R.id.item_teaser_shimmer)
    LinearLayout shimmerView;
    @BindView(R.id.shimmer_line_one)
    LoaderTextView shimmerViewLineOne;
    @BindView(R.id.shimmer_line_two)
    LoaderTextView shimmerViewLineTwo;
    @BindView(R.id.forward_reply_holder)
    protected ViewGroup forwardReplyHolder;
    @BindView(R.id.item_flag_holder)
    public RelativeLayout flaggedViewHolder;
    @BindView(R.id.item_flag)
    public ImageView flaggedView;
    @BindView(R.id.reply_all)
    protected ImageView replyAllView;
    @BindView(R.id.reply)
    protected ImageView replyView;
    @BindView(R.id.forward)
    protected ImageView forwardView;
    @BindView(R.id.item_overflow_holder)
    protected RelativeLayout mailActionMenu;
    @BindView(R.id.item_date)
    protected TextView date;
    @BindView(R.id.metadata_flagged)
    protected TextView metadataFlagged;
    @BindView(R.id.metadata_unread)
    protected TextView metadataUnread;
    @BindView(R.id.contacts_container)
    protected RelativeLayout contactsContainer;
    @BindView(R.id.item_participant)
    protected TextView sender;
    @BindView(R.id.item_avatar_initials)
    TextView initialsView;
    @BindView(R.id.item_teaser)
    TextView teaserView;
    @BindView(R.id.mail_answered)
    ImageView answeredView;
    @BindView(R.id.mail_forwarded)
    ImageView forwardedView;
    @BindView(R.id.mail_answered_forwarded_space)
    Space space;
    @BindView(R.id.attachment_text)
    TextView attachmentText;
    @BindView(R.id.mail_body_error_group)
    ViewGroup errorGroup;
    @BindView(R.id.mail_body_error_icon)
    ImageView errorIcon;
    @BindView(R.id.expander)
    protected LinearLayout expander;
    @BindView(R.id.item_to)
    ViewGroup toGroup;
    @BindView(R.id.item_to_text)
    TextView toView;

    @BindView(R.id.mail_header_attachments_container)
    protected ViewGroup attachmentsGroup;
    @BindView(R.id.item_attachment)
    ImageView attachmentView;

    @BindView(R.id.item_teaser_body_holder)
    protected ViewGroup teaserBodyHolder;
    @BindView(R.id.mail_body_progress_bar)
    ProgressBar bodyLoadingBar;
    @BindView(R.id.body_expander_chevron)
    protected ImageView bodyExpander;
    protected View rootView;
    /**
     * Both listeners are created once per holder and reused across rebinds. setItem and
     * setCallback must be called on every bind, or a click dispatches the previous row's item and
     * presenter.
     */
    protected BaseItemViewHolder<PresenterType, ItemType>.ContentClickListener contentClickListener;
    protected BaseItemViewHolder<PresenterType, ItemType>.ItemLongClickListener longClickListener;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        // This binding must happen before any view field is read below.
        ButterKnife.bind(this, itemView);
        ViewDependencies dependencies = new ViewDependencies();
        this.picasso = dependencies.getPicasso();
        this.initialsGenerator = dependencies.getInitialsGenerator();
        this.context = dependencies.getContext();

        contentClickListener = new ContentClickListener();

        longClickListener = new ItemLongClickListener();

        // Expanded layouts only react to clicks on the header area
        if (contactsContainer != null) {
            contactsContainer.setOnClickListener(contentClickListener);
            expander.setOnClickListener(contentClickListener);
        } else {
            itemView.setOnClickListener(contentClickListener);
        }
        // Long presses are handled on the whole row in both layout kinds.
        itemView.setOnLongClickListener(longClickListener);

        rootView = itemView;
        // The avatar holder starts activated. setItemChecked changes this only while its
        // Activatable is active.
        avatarHolder.setActivated(true);
    }

    private void updateSpaceVisibility() {
        // The spacer is shown if at least one of the answered and forwarded icons is not GONE. For
        // example, answered VISIBLE and forwarded GONE shows the spacer, while both GONE hides it.
        boolean gone = answeredView.getVisibility() == View.GONE &&
                forwardedView.getVisibility() == View.GONE;
        setViewVisible(space, !gone);
    }

    private void applyReadColor(TextView view, boolean read) {
        // Read rows use R.color.text and unread rows use text_primary, resolved against the theme
        // by FontUtils.
        int color = read ? R.color.text : R.color.text_primary;
        view.setTextColor(FontUtils.getThemeColor(color));
    }

    private void bindCheckBoxListener(PresenterType presenter, CheckBox checkBox, ItemType item) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box. Row selection is updated
                // before the checked or unchecked hook runs.
                boolean checked = checkBox.isChecked();
                rootView.setSelected(checked);
                if (checked) {
                    onItemChecked(presenter, item);
                } else {
                    onItemUnchecked(presenter, item);
                }
            }
        });
    }

    public void setBodyLoading(boolean loading) {
        setViewVisible(bodyLoadingBar, loading);
    }

    public void setErrorVisible(boolean visible) {
        // Showing the error group hides its icon. Hiding the group leaves the icon's visibility
        // unchanged.
        if (visible) {
            setViewVisible(errorIcon, false);
        }
        setViewVisible(errorGroup, visible);
    }

    public void setTeaserVisible(boolean visible) {
        setViewVisible(teaserView, visible);
    }

    public void setTeaserBodyVisible(boolean visible) {
        if (teaserBodyHolder == null) {
            return;
        }
        // The web view is looked up by MailWebHolder.WEBVIEW_ID on every call. If it has not been
        // added yet, the lookup returns null and setViewVisible does nothing.
        MailOverviewView webview = teaserBodyHolder.findViewById(MailWebHolder.WEBVIEW_ID);
        setViewVisible(webview, visible);
    }

    public void setToVisible(boolean visible) {
        setViewVisible(toGroup, visible);
    }

    public void setFlaggedMetadata(boolean flagged) {
        applyFlaggedText(metadataFlagged, flagged);
    }

    public void setInitials(String text) {
        if (initialsView == null) {
            return;
        }
        String initials = initialsGenerator.capitalize(initialsBuffer, text);
        initialsView.setText(initials);
    }

    public void fadeInTeaser() {
        // The fade-in lasts the platform's medium animation time.
        YoYo.with(Techniques.FadeIn)
                .duration(teaserView.getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .playOn(teaserView);
    }

    public void setUnreadMetadata(boolean unread) {
        applyFlaggedText(metadataUnread, unread);
    }

    public void setAvatarMode(boolean avatarMode) {
        if (avatarHolder == null) {
            return;
        }
        // In avatar mode the row checkbox becomes INVISIBLE, not GONE, so it keeps its space in
        // the layout. avatarCheckMode only changes when the row checkbox exists.
        if (avatarMode) {
            avatarHolder.setVisibility(View.VISIBLE);
        } else {
            avatarHolder.setVisibility(View.GONE);
        }


        if (checkBox == null) {
            return;
        }
        avatarCheckMode = avatarMode;
        if (avatarMode) {
            checkBox.setVisibility(View.INVISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    public void setPriority(Boolean high) {
        // null hides both priority marks. true shows only the high mark, and false shows only the
        // low mark.
        if (high == null) {
            priorityHighView.setVisibility(View.GONE);
            priorityLowView.setVisibility(View.GONE);
        } else {
            setViewVisible(priorityHighView, high);
            setViewVisible(priorityLowView, !high);
        }
    }

    public void setTeaser(String teaser) {
        teaserView.setText(teaser);
        // The teaser and the shimmer placeholder are shown one at a time. Setting the teaser text
        // ends the shimmer.
        shimmerView.setVisibility(View.GONE);
        teaserView.setVisibility(View.VISIBLE);
    }

    public void setAnswered(boolean answered) {
        setViewVisible(answeredView, answered);
        updateSpaceVisibility();
    }

    public void setForwarded(boolean forwarded) {
        setViewVisible(forwardedView, forwarded);
        updateSpaceVisibility();
    }

    public void showShimmer() {
        teaserView.setVisibility(View.GONE);
        // The text is cleared so that hasTeaser returns false until setTeaser is called again.
        teaserView.setText("");
        shimmerView.setVisibility(View.VISIBLE);
    }

    public BaseItemViewHolder<PresenterType, ItemType>.ContentClickListener getContentClickListener() {
        return contentClickListener;
    }

    public void setAttachmentVisible(boolean visible) {
        setViewVisible(attachmentView, visible);
    }

    /**
     * This checks the text only, not whether the view is visible; an empty string counts as no
     * teaser.
     */
    public boolean hasTeaser() {
        return !TextUtils.isEmpty(teaserView.getText());
    }

    public BaseItemViewHolder<PresenterType, ItemType>.ItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setDate(String date, boolean read) {
        Typeface typeface;
        typeface = FontUtils.typefaceFor(read);
        this.date.setTypeface(typeface);
        applyReadColor(this.date, read);
        this.date.setText(date);
    }

    public void setSender(String sender, boolean read, boolean recipient) {
        Typeface typeface;
        typeface = FontUtils.typefaceFor(read);
        this.sender.setTypeface(typeface);
        applyReadColor(this.sender, read);
        // Only null gets the placeholder text; an empty sender string is shown as it is.
        if (sender != null) {
            this.sender.setText(sender);
            return;
        }
        String text;
        if (recipient) {
            text = context.getString(R.string.conversation_no_recipient);
        } else {
            text = context.getString(R.string.conversation_no_sender);
        }
        this.sender.setText(text);
        // The dimming is applied after applyReadColor, so the placeholder shows the read-state
        // colour at half alpha.
        int color = this.sender.getCurrentTextColor();
        this.sender.setTextColor(ColorUtils.withHalfAlpha(color));
    }

    public void loadAvatar(String avatarUri) {
        if (avatarView == null) {
            return;
        }
        // The same avatar is already shown or being loaded
        if (Objects.equals(avatarKey, avatarUri)) {
            return;
        }
        if (avatarTarget != null) {
            picasso.cancelRequest(avatarTarget);
        }
        this.avatarKey = avatarUri;
        avatarTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap avatar, Picasso.LoadedFrom from) {
                // An empty avatar leaves the view INVISIBLE, so whatever is behind it, such as the
                // initials, stays visible. Bitmaps served from the memory cache appear without the
                // fade.
                if (!ContactAvatarRequestHandler.isEmptyAvatar(avatar)) {
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setImageBitmap(avatar);
                    if (!Picasso.LoadedFrom.MEMORY.equals(from)) {
                        AnimationUtils.fadeIn(avatarView);
                    }
                }
                avatarTarget = null;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                avatarTarget = null;
            }
        };
        // The old bitmap is hidden and any running fade is cancelled before the new load starts,
        // so the previous row's avatar never shows on this one.
        avatarView.setVisibility(View.INVISIBLE);
        AnimationUtils.cancelAnimation(avatarView);
        picasso.load(avatarUri).into(avatarTarget);
    }

    @Optional
    @OnClick
    public void onCheckBoxHolderClick() {
        // A click on the checkbox holder is forwarded to the active checkbox. performClick runs
        // the listener installed by bindPresenter.
        CheckBox box = avatarCheckMode ? avatarCheckBox : checkBox;
        if (box == null) {
            return;
        }
        box.performClick();
    }


    public void setFlagged(boolean flagged) {
        if (flaggedView == null) {
            return;
        }
        if (flagged) {
            flaggedView.setImageResource(R.drawable.ic_item_flagged);
        } else {
            flaggedView.setImageResource(R.drawable.ic_action_flag);
        }
    }

    public void setSubject(String subject, boolean read) {
        if (this.subject == null) {
            return;
        }
        this.subject.setVisibility(View.VISIBLE);
        Typeface typeface;
        typeface = FontUtils.typefaceFor(read);
        this.subject.setTypeface(typeface);
        applyReadColor(this.subject, read);
        // null and empty subjects both get the placeholder, which is drawn in the read-state
        // colour at half alpha.
        if (subject != null && !subject.isEmpty()) {
            this.subject.setText(subject);
            return;
        }
        this.subject.setText(context.getString(R.string.conversation_no_subject));
        int color = this.subject.getCurrentTextColor();
        this.subject.setTextColor(ColorUtils.withHalfAlpha(color));
    }

    public void setAttachmentInfo(int attachmentCount, long totalSize) {
        if (attachmentText != null) {
            setAttachmentsVisible(true);
            // The plural form is chosen by attachmentCount, and the format receives the count and
            // the formatted total size. For example, a count of 3 uses the plural string for 3 and
            // fills in 3 and the size text.
            String quantity = context.getResources().getQuantityString(R.plurals.mail_header_attachment_info, attachmentCount);
            String info = String.format(quantity, attachmentCount, FileUtils.formatFileSize(totalSize, context));
            attachmentText.setText(info);
        }
    }

    protected void onItemClick(PresenterType presenter, ItemType item) {
    }

    protected void onFlagClick(PresenterType presenter, Long id) {
    }

    protected abstract void onContentClick(PresenterType presenter, ItemType item);

    protected void onItemUnchecked(PresenterType presenter, ItemType item) {
    }

    protected void onItemLongPress(PresenterType presenter, ItemType item) {
    }

    protected void onItemChecked(PresenterType presenter, ItemType item) {
    }

    public void setItemChecked(Activatable activatable, boolean checked) {
        // This needs all three views and does nothing in layouts without them. The avatar holder's
        // activation follows checked only while activatable is active; otherwise it stays
        // activated.
        if (avatarCheckBox == null || checkBox == null || avatarHolder == null) {
            return;
        }
        if (avatarCheckMode) {
            avatarCheckBox.setChecked(checked);
        } else {
            checkBox.setChecked(checked);
        }
        if (activatable.isActive()) {
            avatarHolder.setActivated(checked);
        } else {
            avatarHolder.setActivated(true);
        }
        rootView.setSelected(checked);
    }

    public void setFlaggedVisible(boolean visible) {
        setViewVisible(flaggedView, visible);
    }

    /**
     * true sets BooleanStrings.trueText and false sets falseText. The method is used for both the
     * flagged and the unread metadata.
     */
    public void applyFlaggedText(TextView text, boolean isRead) {
        if (isRead) {
            text.setText(BooleanStrings.trueText);
        } else {
            text.setText(BooleanStrings.falseText);
        }
    }

    public void bindPresenter(PresenterType presenter, ItemType item) {
        // The checkbox is chosen from avatarCheckMode at call time, so setAvatarMode has to run
        // before this, and the chosen box must be non-null.
        CheckBox box = avatarCheckMode ? avatarCheckBox : checkBox;
        bindCheckBoxListener(presenter, box, item);
    }

    public void bindFlagClick(PresenterType presenter, Long flagId) {
        if (flaggedViewHolder == null) {
            return;
        }
        // Each bind replaces the listener, which captures this bind's presenter and flag id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFlagClick(presenter, flagId);
            }
        };
        flaggedViewHolder.setOnClickListener(listener);
    }

    public void setTo(String text) {
        if (toView == null) {
            return;
        }
        toView.setText(text);
    }

    protected void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // Hidden views use GONE, so they take no layout space.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setAttachmentsVisible(boolean visible) {
        setViewVisible(attachmentsGroup, visible);
    }

    public boolean isClickBlocked() {
        // Returning true makes all three listeners ignore input. A blocked long press is still
        // reported as consumed.
        return false;
    }

    /**
     * A new instance is created per holder, and the service locator fills its three fields in the
     * constructor.
     */
    public static class ViewDependencies {

        Picasso picasso;

        TitleCaser initialsGenerator;

        Context context;

        public ViewDependencies() {
            ServiceLocator.getInstance().injectBaseItemViewHolder(this);
        }

        public TitleCaser getInitialsGenerator() {
            return initialsGenerator;
        }


        public Context getContext() {
            return context;
        }

        public Picasso getPicasso() {
            return picasso;
        }
    }

    /**
     * Nothing in this class creates this listener, and it has no setters; its item and presenter
     * are package-visible fields.
     */
    public class ItemClickListener implements View.OnClickListener {

        ItemType item;
        PresenterType presenter;

        @Override
        public void onClick(View v) {
            if (isClickBlocked()) {
                return;
            }
            onItemClick(presenter, item);
        }
    }

    public class ContentClickListener implements View.OnClickListener {

        ItemType item;
        PresenterType presenter;

        public void setItem(ItemType item) {
            this.item = item;
        }

        public void setCallback(PresenterType presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            if (isClickBlocked()) {
                return;
            }
            onContentClick(presenter, item);
        }
    }

    public class ItemLongClickListener implements View.OnLongClickListener {

        ItemType item;
        PresenterType presenter;

        public void setItem(ItemType item) {
            this.item = item;
        }

        public void setCallback(PresenterType presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean onLongClick(View v) {
            if (isClickBlocked()) {
                // Both branches return true, so a long press is always consumed and no click
                // follows it.
                return true;
            }
            onItemLongPress(presenter, item);
            return true;
        }
    }

}
