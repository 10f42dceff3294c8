// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: a required text field must hold more than blanks.
package br.com.ilhasoft.support.validation.rule;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.util.EditTextHandler;

public class EmptyRule extends Rule<TextView, Boolean> {

    public EmptyRule(TextView view, Boolean required, String errorMessage) {
        super(view, required, errorMessage);
    }

    @Override
    protected boolean isValid(TextView view) {
        if (value == null || !value) {
            return true;
        }
        CharSequence text = view.getText();
        return text != null && text.toString().trim().length() > 0;
    }

    @Override
    protected void onValidationSucceeded(TextView view) {
        EditTextHandler.removeError(view);
    }

    @Override
    protected void onValidationFailed(TextView view) {
        EditTextHandler.setError(view, errorMessage);
    }
}
