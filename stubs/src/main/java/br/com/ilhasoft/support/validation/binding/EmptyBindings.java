// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: attaches a "must not be empty" rule to a field.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;
import br.com.ilhasoft.support.validation.rule.EmptyRule;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

public class EmptyBindings {

    private EmptyBindings() {
    }

    public static void bindEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (autoDismiss) {
            EditTextHandler.disableErrorOnChanged(view);
        }
        ViewTagHelper.appendValue(Validator.RULES_TAG, view, new EmptyRule(view, empty, errorMessage));
    }
}
