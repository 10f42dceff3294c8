/*
 * Binds one mail attachment row in a list: title, size text, type icon, download status views, an
 * options menu and a tap action. setDownloadState both changes the status views and stores the
 * state that loadThumbnail and the row tap rely on. For downloaded image files, loadThumbnail
 * loads a resized, center-cropped, rounded bitmap from the file into the type icon and cancels any
 * earlier request first. Menu choices and taps are reported to the action listener together with
 * the bound attachment.
 */
package com.bravolio.mail.mail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mobile.oxmail.R;

import app.util.FileTypes;
import app.util.FileUtils;
import app.compose.MailBodyView;
import app.image.RoundedCornersTransform;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;

public class MailAttachmentViewHolder extends RecyclerView.ViewHolder implements ContactListCallbacks.ContactPresenterCallbacks {

    @BindView(R.id.name)
    TextView titleView;
    @BindView(R.id.attachment_size)
    TextView attachmentSizeView;
    @BindView(R.id.attachment_progress)
    ProgressBar attachmentProgress;
    @BindView(R.id.waiting_container)
    RelativeLayout waitingContainer;
    @BindView(R.id.progress_container)
    RelativeLayout progressContainer;
    @BindView(R.id.attachment_waiting_icon)
    ImageView waitingIcon;
    @BindView(R.id.attachment_icon)
    ImageView typeIcon;
    @BindView(R.id.attachment_options_icon)
    ImageView options;
    @BindView(R.id.status_download)
    TextView downloadText;
    @BindView(R.id.attachment_text_container)
    LinearLayout attachmentTextContainer;
    /**
     * Holds the value last given to setDownloadState. Only 1 lets a tap open the attachment.
     */
    int downloadState;

    MailViewCallback actionListener;
    View rootView;
    MailBodyView viewHelper;
    Context context;
    RoundedCornersTransform roundTransform;
    PopupMenu optionsMenu;
    /**
     * Kept in a field so the pending request can be cancelled on the next loadThumbnail call, and
     * because Picasso holds targets only weakly.
     */
    private com.squareup.picasso.Target thumbnailTarget;
    @BindView(R.id.attachment_root)
    View attachmentRoot;

    public MailAttachmentViewHolder(View v, MailBodyView mailBodyView, MailViewCallback listener) {
        super(v);
        ButterKnife.bind(this, v);
        rootView = v;
        viewHelper = mailBodyView;
        actionListener = listener;
        context = rootView.getContext();
        initRoundTransform(context);
        // The menu is anchored to the options icon, and tapping the icon shows it. Item clicks are
        // wired later in bindActions.
        optionsMenu = new PopupMenu(context, options);
        optionsMenu.getMenuInflater().inflate(R.menu.menu_attachment_item, optionsMenu.getMenu());
        options.setOnClickListener(view -> optionsMenu.show());
    }

    private void initRoundTransform(Context context) {
        int radius = context.getResources().getDimensionPixelSize(R.dimen.attachment_item_radius);
        roundTransform = new RoundedCornersTransform(context, radius);
    }

    /**
     * Case 0 shows the download text and hides options. Case 1 clears the status views, widens the
     * text container's end margin and shows options. Case 2 swaps the waiting view for progress.
     * Case 3 hides the download text and shows the waiting icon. Any other value is only stored.
     */
    @Override
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
        switch (downloadState) {
            case 0:
                resetStatusViews();
                downloadText.setVisibility(View.VISIBLE);
                options.setVisibility(View.GONE);
                break;
            case 1:
                resetStatusViews();
                // The existing layout params object is changed in place rather than replaced.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) attachmentTextContainer.getLayoutParams();
                layoutParams.setMarginEnd((int) context.getResources().getDimension(R.dimen.margin_attachment_item_text_right_downloaded));
                options.setVisibility(View.VISIBLE);
                break;
            case 2:
                waitingContainer.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                downloadText.setVisibility(View.GONE);
                waitingContainer.setVisibility(View.VISIBLE);
                waitingIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        // The waiting icon is set to INVISIBLE, not GONE, so it keeps its space while the progress
        // bar shows.
        waitingIcon.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        attachmentProgress.setVisibility(View.VISIBLE);
        attachmentProgress.setProgress(progress);
    }

    @Override
    public void loadThumbnail(int downloadState, String mime, File file) {
        // Cancels the request left from an earlier bind of this recycled row and shows the icon
        // again, so an old bitmap cannot land on the new attachment.
        if (thumbnailTarget != null) {
            com.squareup.picasso.Picasso.with(context).cancelRequest(thumbnailTarget);
            thumbnailTarget = null;
            typeIcon.setVisibility(View.VISIBLE);
        }
        // thumbnails only for downloaded images
        if (downloadState != 1) {
            return;
        }
        // mime must not be null. A type such as image/png passes, while application/pdf returns
        // with the type icon left as set.
        if (!mime.contains("image/")) {
            return;
        }

        // Both outcomes show the icon again and clear the field. After that, a later loadThumbnail
        // call has nothing to cancel.
        thumbnailTarget = new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                typeIcon.setVisibility(View.VISIBLE);
                typeIcon.setImageBitmap(bitmap);
                thumbnailTarget = null;
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                typeIcon.setVisibility(View.VISIBLE);
                thumbnailTarget = null;
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };

        // The dimension values are cut to whole pixels by the int cast and used as the resize
        // target.
        int width = (int) (context.getResources().getDimension(R.dimen.width_attachment_item_icon));
        int height = (int) context.getResources().getDimension(R.dimen.height_attachment_item_icon);
        // The icon is hidden until the target reports a bitmap or a failure.
        typeIcon.setVisibility(View.INVISIBLE);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(file);
        request.resize(width, height);
        request.centerCrop();
        request.networkPolicy(NetworkPolicy.NO_CACHE);
        request.transform(roundTransform);
        request.into(thumbnailTarget);
    }

    @Override
    public void resetProgress() {
        attachmentProgress.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.GONE);
        attachmentProgress.setProgress(0);
    }

    /**
     * Leaves downloadText and the options icon unchanged, so callers set those themselves.
     */
    public void resetStatusViews() {
        waitingIcon.setVisibility(View.INVISIBLE);
        waitingContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void bindActions(MailAttachmentDto dto) {
        // The listeners are replaced on each bind, so they report only the latest attachment. The
        // menu passes the chosen item's ID.
        optionsMenu.setOnMenuItemClickListener(item -> {
            actionListener.onAttachmentUpdated(dto, item.getItemId());
            return true;
        });
        // downloadState is read when the tap happens, not at bind time. A downloaded row reports
        // R.id.open, and any other state reports -1.
        MailBodyView.setTouchClickListener(attachmentRoot, v -> {
            if (downloadState == 1) {
                actionListener.onAttachmentUpdated(dto, R.id.open);
            } else {
                actionListener.onAttachmentUpdated(dto, -1);
            }
        }, viewHelper);
    }

    @Override
    public void setTypeIcon(MailAttachmentDto dto) {
        typeIcon.setImageResource(FileTypes.getFileIcon(dto));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSizeText(String type, long size) {
        // With type pdf the text becomes PDF, a dash and then the formatted size. Without a type,
        // only the formatted size is shown. toUpperCase uses the default locale.
        if (type != null) {
            attachmentSizeView.setText(type.toUpperCase() + " - " + FileUtils.formatFileSize(size, context));
        } else {
            attachmentSizeView.setText(FileUtils.formatFileSize(size, context));
        }
    }
}
