package account.edit.binding;

import android.widget.TextView;

public class PortRule extends br.com.ilhasoft.support.validation.rule.Rule<TextView, Boolean> {
    /**
     * The Boolean is the required flag handed in by applyPortRule.
     */
    public PortRule(TextView view, Boolean value, String errorMessage) {
        super(view, value, errorMessage);
    }

    @Override
    protected boolean isValid(TextView view) {
        try {
            // Only whole numbers 0 to 65535 pass. Empty, non-numeric or beyond-int text fails
            // through NumberFormatException.
            int port = Integer.parseInt(view.getText().toString());
            return port >= 0 && port <= 65535;
        } catch (NumberFormatException ignore) {
            return false;
        }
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
