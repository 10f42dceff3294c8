package app.mail.sync;

import com.bravolio.mail.base.BaseItemViewHolder;

/**
 * Binds values of a list to the views of their items.
 *
 * @param <ValueType> The type of the value displayed in the List
 */
public interface ItemBinder<ValueType> {

    /**
     * Binds the value to the given view holder
     *
     * @param value  value to be bound by this ItemBinder
     * @param holder ViewHolder associated with this binding
     */
    void bindItem(ValueType value, BaseItemViewHolder holder);

    /**
     * Called when a value is ready
     *
     * @param value       value to be bound by this ItemBinder
     */
    void onValueReady(ValueType value);

}
