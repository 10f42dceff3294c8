/*
 * Attaches a UrlRule to an EditText for the validation library and, if autoDismiss is set, has the
 * library clear the shown error once the text changes.
 */
package account.edit.binding;

import android.widget.EditText;

import com.bravolio.mobile.oxmail.R;

public class UrlFieldBinding {

    public static void applyUrlRule(EditText editText, boolean required, String errorMessage, boolean autoDismiss) {
        if (autoDismiss)
            br.com.ilhasoft.support.validation.util.EditTextHandler.disableErrorOnChanged(editText);
        br.com.ilhasoft.support.validation.util.ViewTagHelper.appendValue(R.id.validator_rule, editText, new UrlRule(editText, required, errorMessage));
    }
}
