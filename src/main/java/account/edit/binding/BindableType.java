/*
 * Wraps one value in an observable holder that notifies data binding listeners when setValue
 * stores a different value; Lombok derives equals, hashCode and toString from the held value.
 */
package account.edit.binding;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class BindableType<T> extends BaseObservable {
    private T mValue;

    public BindableType(T value) {
        this.mValue = value;
    }

    // An empty string is reported as no value
    public T getValue() {
        if (mValue instanceof String && TextUtils.isEmpty((CharSequence) mValue)) {
            return null;
        }
        return mValue;
    }

    public void setValue(T value) {
        if (!Objects.equals(this.mValue, value)) {
            this.mValue = value;
            notifyChange();
        }
    }
}
