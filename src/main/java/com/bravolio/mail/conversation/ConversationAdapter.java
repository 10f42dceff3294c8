/*
 * Shows a conversation as a RecyclerView section: a header row with the subject and flag state,
 * then one card row per mail. Each card is driven by a MailItemPresenter cached by the mail's
 * revision, so a rebound row reuses its presenter. setMails drops and detaches presenters for
 * revisions that are no longer present. Binding, flag toggling and detach events are delegated to
 * the ConversationModel listener, and no rows appear until setMails is called.
 */
package com.bravolio.mail.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mobile.oxmail.R;

import app.adapter.HeaderAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ConversationAdapter extends HeaderAdapter {

  private final ConversationModel   listener;
  /**
   * Presenters are keyed by mail revision. After a rebuild a key can map to null, and then
   * bindCard creates the presenter on the next bind.
   */
  private       HashMap<Long, MailItemPresenter> holderCache = new HashMap<>();
  private       Context             context;
  List<MailDto> mails;

  public ConversationAdapter(ConversationModel listener, RecyclerView recyclerView) {
    super(recyclerView);
    this.listener = listener;
    setHasStableIds(true);
  }

  /**
   * Section position 0 is the header, so section position 1 maps to mail index 0.
   */
  private int toMailIndex(int position) {
    return toMappedPosition(position) - 1;
  }

  private void bindHeader(HeaderViewHolder holder) {

    holder.setSubject(listener.getSummary());
    holder.setFlagged(listener.isFlagged());
  }

  private void bindMailItem(MailItemViewHolder holder, int index) {

    MailDto mail = mails.get(index);

    listener.bindItem(mail, holder);
    listener.bindMailView(holder, mail);
    holder.getContentClickListener().setItem(mail);
    holder.getLongClickListener().setItem(mail);
    holder.getContentClickListener().setCallback(listener);
    holder.getLongClickListener().setCallback(listener);

    bindCard(holder, mail);
  }

  /**
   * The first bind for a revision creates and attaches a presenter. Later binds give the recycled
   * holder and the current mail to the existing presenter.
   */
  private void bindCard(MailItemViewHolder holder, MailDto mail) {

    Long key = mail.getRevision();
    MailItemPresenter cardHolder = holderCache.get(key);
    if (cardHolder == null) {
      cardHolder = new MailItemPresenter();
      holderCache.put(key, cardHolder);
      cardHolder.attachView(holder, mail, listener);
    } else {
      cardHolder.onViewHolderBound(holder);
      cardHolder.setMessage(mail);
    }
  }

  /**
   * Presenters for revisions still in the new list carry over, and new revisions get null
   * placeholders. Whatever is left in the old map belonged to mails that vanished, and those
   * presenters are detached with false.
   */
  private void updateHolderCache(List<MailDto> mails) {

    HashMap<Long, MailItemPresenter> freshCache = new HashMap<>();
    for (MailDto mail : mails) {
      Long key = mail.getRevision();
      MailItemPresenter card = holderCache.get(key);
      if (card != null) {
        holderCache.remove(key);
      }
      freshCache.put(key, card);
    }

    // detach unused
    for (MailItemPresenter unboundCard : holderCache.values()) {
      if (unboundCard != null) {
        unboundCard.detachView(false);
      }
    }
    holderCache.clear();
    holderCache.putAll(freshCache);
  }

  @Override
  public long getSectionItemIdForPosition(int pos) {

    // The header row gets a fixed id. Mail rows use their revision, and with stable ids this lets
    // RecyclerView match rows across updates.
    if (getItemViewType(pos) == 0) {
      return -2147483648L;
    }

    int index = toMailIndex(pos);
    return mails.get(index).getRevision();
  }

  @Override
  public int getSectionItemViewType(int position) {
    // Only the row at section position 0 is the header (type 0). Every other row is a mail card
    // (type 1).
    if (toAdapterPosition(0) == position) {
      return 0;
    }
    return 1;
  }

  @Override
  public void bindSectionItem(RecyclerView.ViewHolder holder, int index) {

    if (holder instanceof HeaderViewHolder) {
      // The header title comes from the first mail and is also passed to the listener.
      String subject = mails.get(0).getTitle();
      listener.setTitle(subject);
      bindHeader((HeaderViewHolder) holder);
    } else {
      bindMailItem((MailItemViewHolder) holder, toMailIndex(index));
    }
  }

  @Override
  public RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {

    // The context is taken from the first parent and reused for later inflations.
    if (context == null) {
      context = parent.getContext();
    }

    if (0 == viewType) {
      // create header
      View view = LayoutInflater.from(this.context).inflate(R.layout.view_item_conversation_header, parent, false);
      return new HeaderViewHolder(view);

    } else if (1 == viewType) {

      // create item view holder
      View mailView = LayoutInflater.from(context).inflate(R.layout.view_item_mail_card, parent, false);
      return new MailItemViewHolder(mailView);
    }

    // Only view types 0 and 1 are produced by getSectionItemViewType.
    throw new IllegalArgumentException("viewType not supported");
  }

  @Override
  public void onSectionItemDetached(RecyclerView.ViewHolder holder) {

    // Header rows carry no mail, so only card holders report their mail when detached.
    if (holder.getItemViewType() == 0){
      return;
    }

    // The holder is cast to the callbacks type to read the mail it currently shows.
    ConversationModel.ConversationModelCallbacks cardHolder = (ConversationModel.ConversationModelCallbacks) holder;
    MailDto mail = cardHolder.getCurrentMail();
    listener.onValueReady(mail);
  }

  /**
   * Detaches every cached presenter, passing isDestroying to each detachView, then empties the
   * cache.
   */
  public void resetHolders(boolean isDestroying) {
    for (MailItemPresenter card : holderCache.values()) {
      if (card != null) {
        card.detachView(isDestroying);
      }
    }
    holderCache.clear();
  }

  void setMails(List<MailDto> mails) {

    // only rebuild the holder cache when the data has changed
    if (!Objects.equals(this.mails, mails)) { updateHolderCache(mails); }
    this.mails = mails;
    notifyDataSetChanged();
  }

  @Override
  public int getSectionItemCount() {
    // no rows at all, not even the header, until mails are set
    return this.mails == null ? 0 : mails.size() + 1;
  }

  public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.conversation_subject)
    TextView  subjectView;
    @BindView(R.id.item_flag)
    ImageView flagView;

    HeaderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // The holder itself handles clicks on the flag icon.
      flagView.setOnClickListener(this);
    }

    private void setFlagged(boolean flagged) {
      if (flagged) {
        flagView.setImageResource(R.drawable.ic_action_flagged);
      } else {
        flagView.setImageResource(R.drawable.ic_action_flag);
      }
    }

    @Override
    public void onClick(View v) {
      // The icon shows the value returned by toggleFlagged instead of flipping the old state
      // locally.
      setFlagged(listener.toggleFlagged());
    }

    public void setSubject(String subject) {
      subjectView.setText(subject);
    }
  }
}
