// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: attaches a type rule ("email", "url") to a field.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;
import br.com.ilhasoft.support.validation.rule.TypeRule;
import br.com.ilhasoft.support.validation.util.EditTextHandler;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

public class TypeBindings {

    private TypeBindings() {
    }

    public static void bindType(TextView view, String fieldType, String errorMessage, boolean autoDismiss) {
        if (autoDismiss) {
            EditTextHandler.disableErrorOnChanged(view);
        }
        ViewTagHelper.appendValue(Validator.RULES_TAG, view, new TypeRule(view, fieldType, errorMessage));
    }
}
