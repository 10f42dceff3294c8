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
            // Empty text passes when the field is not required. Otherwise only whole numbers 0 to
            // 65535 pass; empty, non-numeric or beyond-int text fails through NumberFormatException.
            String text = view.getText().toString();
            if (text.isEmpty() && Boolean.FALSE.equals(this.value)) {
                return true;
            }
            int port = Integer.parseInt(text);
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
