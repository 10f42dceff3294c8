/*
 * Binds one mail of a conversation to its list row: it hosts the mail's web body, lays out the
 * footer and attachment rows inside it, builds the popup action menu and launches compose, open
 * and share intents. User actions are routed to the ConversationScreen given to setPresenter,
 * which must be set before any menu, compose or attachment method runs. bindView must run before
 * setAttachments, bindAttachment, layoutFooter and onItemClick, since it assigns bodyContainer,
 * attachmentsContainer, attachmentAdapter and footerContainer. Fields not declared here, such as
 * teaserBodyHolder, attachmentsGroup and mailActionMenu, come from BaseItemViewHolder.
 */
package com.bravolio.mail.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.compose.MailOverviewView;
import app.compose.MailWebHolder;
import app.util.FontUtils;
import app.util.ViewUtils;

import butterknife.OnClick;
import butterknife.Optional;

import com.bravolio.mail.base.BaseItemViewHolder;
import com.bravolio.mail.cache.DiskLruFileProvider;
import com.bravolio.mail.compose.ComposeActivity;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.mail.AttachmentAdapter;
import com.bravolio.mail.mail.MailAttachmentViewHolder;
import com.bravolio.mobile.oxmail.R;

import java.io.File;
import java.util.List;

public class MailItemViewHolder extends BaseItemViewHolder<ConversationModel, MailDto> implements ConversationModel.ConversationModelCallbacks {
  private AttachmentAdapter attachmentAdapter;
  private ViewGroup attachmentsContainer;
  /**
   * Taken from the root view; canResolve, openAttachment and shareAttachment cast it to Activity,
   * so the row must be inflated with an Activity context.
   */
  private Context activityContext;
  Integer composeType;
  private LinearLayout attachmentsGroupView;
  MailOverviewView bodyContainer;
  private RelativeLayout footerContainer;
  private ConversationScreen presenter;

  MailItemViewHolder(View rootView) {
    super(rootView);
    activityContext = rootView.getContext();
  }

  private int getMenuResource() {
    // setupActionMenu's single listener handles item ids from both menu resources.
    if (presenter.isBusy())
      return R.menu.menu_conversation_mail_spam;
    else
      return R.menu.menu_conversation_mail;
  }

  private boolean canResolve(final Intent attachmentIntent) {
    // resolveActivity returns null when no installed activity can handle the intent, so the caller
    // can show a toast instead of starting an activity that does not exist.
    return attachmentIntent.resolveActivity(((Activity) activityContext).getPackageManager()) != null;
  }

  /**
   *
   * @param type compose mode: 1 forward, 2 reply, 3 reply all
   */
  private void startCompose(final Integer type) {
    // The compose screen receives the presenter's folder, conversation and message ids plus the
    // mode number.
    Intent intent = new Intent(activityContext, ComposeActivity.class);
    intent.putExtra("EXTRA_FOLDER_ID", presenter.getFolderId());
    intent.putExtra("EXTRA_ENVELOPE_ID", presenter.getConversationId());
    intent.putExtra("EXTRA_MAIL_ID", presenter.getMessageId());
    intent.putExtra("EXTRA_TYPE", type);
    this.activityContext.startActivity(intent);
  }

  private void updateMenuTitles(PopupMenu popup) {
    // Titles change in only one direction; otherwise the menu resource's own titles remain.
    if (presenter.isFlagged()) {
      popup.getMenu().findItem(R.id.flag).setTitle(R.string.remove_flag);
    }
    if (presenter.isUnread()) {
      popup.getMenu().findItem(R.id.mark).setTitle(R.string.mark);
    }
  }

  @Override
  public MailDto getCurrentMail() {
    return presenter.getMail();
  }

  void attachBodyView(MailWebHolder v) {
    // Does nothing when this row has no teaser body container.
    if (teaserBodyHolder == null)
      return;
    WebView wv = v.getWebView();
    // Keeps the embedded web view from taking focus inside the list.
    wv.setFocusable(false);
    wv.setFocusableInTouchMode(false);
    // A View can have only one parent, so the web view is detached first, and any earlier web view
    // with the same id is removed so the holder keeps just one.
    ViewUtils.removeFromParent(wv);
    ViewUtils.removeChildById(teaserBodyHolder, MailWebHolder.WEBVIEW_ID);
    teaserBodyHolder.addView(wv);
    wv.setVisibility(View.VISIBLE);
  }

  public void bindAttachment(int position) {
    // Reuses the row view that setAttachments already added at this position; position must be
    // below the container's child count.
    View child = attachmentsContainer.getChildAt(position);
    final MailAttachmentViewHolder holder = new MailAttachmentViewHolder(child, bodyContainer, presenter);
    attachmentAdapter.onBindViewHolder(holder, position);
  }

  @Override
  protected void onItemClick(ConversationModel m, MailDto dto) {
    // Footer offset is body height minus footer height plus the group's screen y and height, e.g.
    // 2000 - 300 + 150 + 100 = 1950.
    int[] pos = new int[2];
    attachmentsGroup.getLocationOnScreen(pos);
    int top = pos[1];
    int footerTop = bodyContainer.getHeight() - footerContainer.getHeight() + top + attachmentsGroup.getHeight();
    presenter.scrollToAttachment(footerTop);
  }

  @Override
  protected void onContentClick(ConversationModel model, MailDto dto) {
    presenter.toggleView();
  }

  public void setExpanded(boolean expanded) {
    // Expanded shows the expander at 0 degrees and collapsed at 180.
    int rotation = expanded ? 0 : 180;
    if (bodyExpander != null)
      bodyExpander.setRotation(rotation);
  }

  public void setPresenter(ConversationScreen p) {
    presenter = p;
  }

  public void bindView(MailWebHolder bodyHolder) {
    bodyContainer = bodyHolder.getWebView();

    // These lookups search inside the body view, not the row.
    attachmentsContainer = bodyContainer.findViewById(R.id.mail_header_attachments);
    attachmentsGroupView = bodyContainer.findViewById(R.id.mail_header_attachments_group);
    attachmentAdapter = new AttachmentAdapter(presenter, bodyHolder.getWebView());
    footerContainer = bodyContainer.findViewById(R.id.mail_footer_container);
    attachmentsGroup.setOnClickListener(new ItemClickListener());
  }

  public void layoutFooter(int offset, int width, int height) {
      footerContainer.getLayoutParams().width = width;
      footerContainer.getLayoutParams().height = height;
      // Zero counts as absent too, so a caller cannot place the footer at y 0 explicitly.
      if (offset <= 0) {
        // no offset given: let the body view compute it
        offset = bodyContainer.computeFooterY(height);
      }
      footerContainer.setY(offset);
      footerContainer.setVisibility(View.VISIBLE);
      // Needed so the changed width and height in the LayoutParams take effect.
      footerContainer.requestLayout();
  }

  void setupActionMenu(final MailDto dto) {
    mailActionMenu.setOnClickListener(v -> {
      PopupMenu popup = new PopupMenu(activityContext, v);
      popup.inflate(getMenuResource());
      updateMenuTitles(popup);
      // Returns true for every id, unknown ones included, so each click counts as handled.
      popup.setOnMenuItemClickListener(item -> {
        switch (item.getItemId()) {
          case R.id.move:
            presenter.pickFolder();
            break;
          case R.id.delete:
            presenter.deleteMessage();
            break;
          case R.id.mark:
            presenter.toggleRead();
            break;
          case R.id.flag:
            presenter.toggleStar();
            break;
          case R.id.spam:
            presenter.markAsSpam();
            break;
          case R.id.unspam:
            presenter.openInbox();
            break;
          case R.id.show:
            presenter.showMail(MailItemViewHolder.this, dto);
            break;
        }
        return true;
      });
      popup.show();
    });
  }

  void updateForwardReply(final boolean isUsableFolder, final boolean reply) {
    if (isUsableFolder) {
      setViewVisible(forwardReplyHolder, true);
      // Reply-all visibility follows reply only for a usable folder; otherwise the whole holder is
      // hidden and replyAllView is left as it was.
      setViewVisible(replyAllView, reply);
    } else {
      setViewVisible(forwardReplyHolder, false);
    }
  }

  public void openAttachment(File internalFile, String mimeType, String name) {
    final String openKey = activityContext.getString(R.string.attachment_item_menu_open);
    Uri fileUri = DiskLruFileProvider.getUri(activityContext, internalFile, name);
    // The builder attaches the file Uri as a stream; the action is then replaced with ACTION_VIEW,
    // and the read-permission flag lets the receiving app read the provider's content Uri.
    androidx.core.app.ShareCompat.IntentBuilder builder = androidx.core.app.ShareCompat.IntentBuilder.from((Activity) activityContext);
    builder.setStream(fileUri);
    Intent attachmentIntent = builder.getIntent()
        .setAction(Intent.ACTION_VIEW)
        .setDataAndTypeAndNormalize(fileUri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    if (canResolve(attachmentIntent)) {
      // Shows a chooser titled with the open label so the user picks the viewer.
      activityContext.startActivity(Intent.createChooser(attachmentIntent, openKey));
    } else {
      Toast.makeText(activityContext, R.string.open_attachment_error, Toast.LENGTH_LONG).show();
    }
  }

  public void shareAttachment(File internalFile, String mimeType, String name, final String text) {
    final String shareKey = activityContext.getString(R.string.attachment_item_menu_share);
    Uri fileUri = DiskLruFileProvider.getUri(activityContext, internalFile, name);
    androidx.core.app.ShareCompat.IntentBuilder builder = androidx.core.app.ShareCompat.IntentBuilder.from((Activity) activityContext);
    builder.setStream(fileUri);
    // Built like openAttachment's intent but with ACTION_SEND and the share label.
    Intent attachmentIntent = builder.getIntent()
        .setAction(Intent.ACTION_SEND)
        .setDataAndTypeAndNormalize(fileUri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    if (canResolve(attachmentIntent)) {
      activityContext.startActivity(Intent.createChooser(attachmentIntent, shareKey));
    } else {
      Toast.makeText(activityContext, R.string.open_attachment_error, Toast.LENGTH_LONG).show();
    }
  }

  public void setAttachments(List<MailAttachmentDto> attachments) {
    // The group is shown even when the list is empty.
    attachmentsGroupView.setVisibility(View.VISIBLE);
    attachmentAdapter.setItems(attachments);
    // Clears earlier rows so repeated calls don't duplicate them; every row is created and bound
    // eagerly, with view type 0, instead of being recycled.
    attachmentsContainer.removeAllViews();
    for (int i = 0; i < attachmentAdapter.getItemCount(); i++) {
      RecyclerView.ViewHolder holder = attachmentAdapter.onCreateViewHolder(attachmentsContainer, 0);
      attachmentAdapter.onBindViewHolder(holder, i);
      attachmentsContainer.addView(holder.itemView);
    }
  }

  @Override
  public Integer getComposeType() {
    return composeType;
  }

  @Override
  public void setComposeType(Integer composeType) {
    this.composeType = composeType;
  }

  @Override
  public void setDate(String time, boolean unseen) {
    // Unseen mail gets FontUtils' unseen typeface and the primary text colour; seen mail gets the
    // secondary colour.
    Typeface tf = FontUtils.typefaceFor(unseen);
    this.date.setTypeface(tf);
    int color = FontUtils.getThemeColor(unseen ? R.color.text : R.color.text_secondary);
    this.date.setTextColor(color);
    this.date.setText(time);
  }

  @OnClick @Optional
  void startForward() {
    // Mode numbers follow startCompose: 1 forward, 2 reply, 3 reply all.
    startCompose(1);
  }

  @OnClick @Optional
  void startReply() {
    startCompose(2);
  }

  @OnClick @Optional
  void startReplyAll() {
    startCompose(3);
  }

  /**
   * Retries loading the mail body after an error.
   */
  @OnClick @Optional
  public void tryAgain() {
    // Retrying asks the presenter to release its state.
    presenter.onRelease();
  }
}
