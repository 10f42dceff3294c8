/*
 * Accepts text that fully matches the platform's WEB_URL pattern, and also empty text when the
 * rule's value is FALSE, then sets or removes the EditText error to match the result.
 */
package account.edit.binding;

import android.util.Patterns;
import android.widget.TextView;

public class UrlRule extends br.com.ilhasoft.support.validation.rule.Rule<TextView, Boolean> {
    public UrlRule(TextView view, Boolean value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(TextView view) {
        String url = view.getText().toString();
        // A null value counts as required, because only FALSE lets empty text pass.
        if (Boolean.FALSE.equals(value) && url.isEmpty()) return true;
        return Patterns.WEB_URL.matcher(url).matches();
    }

    @Override
    public void onValidationFailed(TextView view) {
        br.com.ilhasoft.support.validation.util.EditTextHandler.setError(view, this.errorMessage);
    }

    @Override
    public void onValidationSucceeded(TextView view) {
        br.com.ilhasoft.support.validation.util.EditTextHandler.removeError(view);
    }
}
