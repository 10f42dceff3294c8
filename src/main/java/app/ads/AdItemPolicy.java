/*
 * Declares abstract conversions between adapter and data positions, ad-position checks, ad counts
 * and item ids. It keeps the delegate given to the constructor for getDelegate.
 */
package app.ads;

public abstract class AdItemPolicy {

    final AdRecyclerDelegate delegate;

    public AdItemPolicy(AdRecyclerDelegate delegate) {
        this.delegate = delegate;
    }

    public abstract boolean isAdPosition(int position);

    public abstract int toDataPosition(int adapterPosition);

    public abstract int toAdapterPosition(int dataPosition);

    public abstract int adCountBefore(int dataPosition);

    public abstract long getItemId(int position);

    public AdRecyclerDelegate getDelegate() {
        return delegate;
    }
}
