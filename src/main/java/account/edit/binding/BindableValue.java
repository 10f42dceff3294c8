package account.edit.binding;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * An observable value of the account form. The bindings register on it (updateRegistration) and
 * EditTextBinding writes the field's text back into it, so a change on either side reaches the
 * other.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class BindableValue<T> extends BindableType<T> {

    public BindableValue(T value) {
        super(value);
    }
}
