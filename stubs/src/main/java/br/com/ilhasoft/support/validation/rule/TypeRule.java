// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: the text must be of a type ("email" or "url").
package br.com.ilhasoft.support.validation.rule;

import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Pattern;

import br.com.ilhasoft.support.validation.util.EditTextHandler;

public class TypeRule extends Rule<TextView, String> {

    public TypeRule(TextView view, String type, String errorMessage) {
        super(view, type, errorMessage);
        pattern(type);
    }

    private static Pattern pattern(String type) {
        switch (type) {
            case "email":
                return Patterns.EMAIL_ADDRESS;
            case "url":
                return Patterns.WEB_URL;
            default:
                throw new IllegalArgumentException("Unknown validation type: " + type);
        }
    }

    @Override
    protected boolean isValid(TextView view) {
        String text = view.getText() == null ? "" : view.getText().toString().trim();
        return pattern(value).matcher(text).matches();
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
