/*
 * Presents subclass section items in a RecyclerView, with an optional header at position 0 and ad
 * rows placed by an AdItemPolicy. The final adapter callbacks sort each row by two reserved view
 * types, Integer.MIN_VALUE for the header and Integer.MAX_VALUE for ads, and pass only section
 * rows to the subclass hooks. Ad holders are created, tracked and released through the policy's
 * delegate. setSectionMapper must be called before counts or types are queried, since those
 * methods read mapper.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdItemPolicy;
import app.ads.AdRecyclerDelegate;

/**
 * Adapter with an optional header row; ad rows are placed by the section mapper.
 */
public abstract class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  final RecyclerView recyclerView;

  /**
   * Taken from the policy in setSectionMapper; it creates, receives and releases ad holders and is
   * told of scroll state changes.
   */
  AdRecyclerDelegate handler;
  AdItemPolicy mapper;
  View header;
  private RecyclerView.OnScrollListener scrollListener;

  public HeaderAdapter(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  private boolean hasHeader() {
    return header != null;
  }

  private int headerCount() {
    return hasHeader() ? 1 : 0;
  }

  private boolean isHeaderPosition(int position) {
    return position == 0 && hasHeader();
  }

  /**
   * Returns the policy's id only for ad rows while stable ids are on, checked with the header
   * removed; null makes getSectionItemIdFull ask the subclass instead.
   */
  private Long getSectionItemId(int unmodedPosition) {
    // Skip the header row.
    unmodedPosition -= headerCount();
    return mapper.isAdPosition(unmodedPosition) && hasStableIds() ? mapper.getItemId(unmodedPosition) : null;
  }

  public int toMappedPosition(int adapterPosition) {
      int originalPosition = adapterPosition - headerCount();
      mapper.toAdapterPosition(originalPosition);
      return originalPosition;
  }

  public int toAdapterPosition(int originalPosition) {
      mapper.toDataPosition(originalPosition);
      return originalPosition + headerCount();
  }

  public int toDataIndex(int adapterPosition) {
      return adapterPosition - headerCount();
  }

  /**
   * Undoes the listener added by setSectionMapper and unregisters the delegate's tracker; handler
   * stays set, so pauseHandler and resumeHandler still reach it.
   */
  public void detachHandler() {
    if (scrollListener != null) {
      recyclerView.removeOnScrollListener(scrollListener);
      scrollListener = null;
    }
    if (handler != null) {
      handler.unregisterTracker();
    }
  }

  public void pauseHandler() {
    if (handler != null) {
      handler.onPause();
    }
  }

  public void resumeHandler() {
    if (handler != null) {
      handler.onResume();
    }
  }

  public void setSectionMapper(AdItemPolicy mapper) {
    this.mapper = mapper;
    // Drops any earlier listener so that repeated calls leave at most one attached.
    if (scrollListener != null) {
      recyclerView.removeOnScrollListener(scrollListener);
      scrollListener = null;
    }
    // Forward scroll state changes to the delegate, if there is one.
    if ((this.handler = mapper.getDelegate()) != null) {
      recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int dy) {
          super.onScrollStateChanged(recyclerView, dy);
          handler.setPosition(dy);
        }
      });
    }
  }

  public void setHeaderView(View header) {
    this.header = header;
  }

  @Override public final int getItemCount() {
    int itemCount = getSectionItemCount();
    // Example: with a header, 10 section items and adCountBefore(10) returning 2, the count is 1 +
    // 10 + 2 = 13.
    return headerCount() + itemCount + mapper.adCountBefore(itemCount);
  }

  @Override public final long getItemId(int unmodedPosition) {
    return isHeaderPosition(unmodedPosition) ? -1
        : getSectionItemIdFull(unmodedPosition);
  }

  private long getSectionItemIdFull(int unmodedPosition) {
    Long id = getSectionItemId(unmodedPosition);
    // Section rows, and ad rows without stable ids, fall back to getSectionItemIdForPosition,
    // which gets the adapter position with the header still counted.
    return id != null ? id : getSectionItemIdForPosition(unmodedPosition);
  }

  public long getSectionItemIdForPosition(int adjustedPosition) {
    return -1;
  }

  @Override public final int getItemViewType(int unmodedPosition) {
    if (hasHeader()) {
      if (unmodedPosition == 0) {
        return Integer.MIN_VALUE;
      }
      // From here positions skip the header: with a header, adapter position 3 is checked by the
      // policy and passed on as 2.
      unmodedPosition -= 1;
    }
    if (mapper.isAdPosition(unmodedPosition)) {
      return Integer.MAX_VALUE;
    }
    // Subclass types must avoid Integer.MIN_VALUE and Integer.MAX_VALUE, because
    // onCreateViewHolder and the recycle callbacks treat those as header and ad rows.
    return getSectionItemViewType(unmodedPosition);
  }

  public int getSectionItemViewType(int unmodedPosition) {
    return 0;
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int unmodedPosition) {
    if (holder.getItemViewType() == Integer.MIN_VALUE) {
      // The header view comes whole from setHeaderView, so there is nothing to bind.
      return;
    }
    if (holder.getItemViewType() == Integer.MAX_VALUE) {
      // Registers the holder with the delegate; onViewRecycled removes it again.
      handler.addHolder(holder);
      return;
    }
    bindSectionItem(holder, unmodedPosition);
  }

  public abstract void bindSectionItem(RecyclerView.ViewHolder holder, int unmodedPosition);

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == Integer.MIN_VALUE) {
      return new HeaderViewHolder(header);
    }
    if (viewType == Integer.MAX_VALUE) {
      return handler.createViewHolder(parent);
    }
    return createSectionViewHolder(parent, viewType);
  }

  public abstract RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType);

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    int viewType = holder.getItemViewType();
    if (viewType == Integer.MIN_VALUE) {
      return;
    }
    if (viewType == Integer.MAX_VALUE) {
      handler.removeHolder(holder);
    } else {
      onSectionItemRecycled(holder);
    }
  }

  @Override
  public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    int viewType = holder.getItemViewType();
    if (viewType == Integer.MAX_VALUE || viewType == Integer.MIN_VALUE) {
      return;
    }
    onSectionItemDetached(holder);
  }

  public void onSectionItemRecycled(RecyclerView.ViewHolder holder) {}
  public void onSectionItemDetached(RecyclerView.ViewHolder holder) {}

  public abstract int getSectionItemCount();

  public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
      super(itemView);
    }
  }
}
