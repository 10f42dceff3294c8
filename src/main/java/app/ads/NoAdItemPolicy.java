/*
 * Item policy for lists without ads: no position is an ad, adapter and data positions are
 * identical, no ads come before any item, every item id is 0 and the delegate is null.
 */
package app.ads;

public class NoAdItemPolicy extends AdItemPolicy {

    public NoAdItemPolicy() {
        super(null);
    }

    @Override
    public boolean isAdPosition(int position) {
        return false;
    }

    @Override
    public int toDataPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        return dataPosition;
    }

    @Override
    public int adCountBefore(int dataPosition) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }
}
