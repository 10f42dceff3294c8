// Stand-in for br.com.ilhasoft.support.validation.rule.Rule (Ilhasoft data-binding-validator, a
// JitPack-only library that no Maven registry here serves). Own code written from the app's
// callers (PortRule, UrlRule): a check of one view with an error message, reporting its outcome.
package br.com.ilhasoft.support.validation.rule;

import android.view.View;

public abstract class Rule<ViewType extends View, ValueType> {
    protected ViewType view;
    protected ValueType value;
    protected String errorMessage;

    public Rule(ViewType view, ValueType value, String errorMessage) {
        this.view = view;
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public ViewType getView() {
        return view;
    }

    /** Runs the check and lets the rule show or clear its error. */
    public final boolean validate() {
        boolean valid = isValid(view);
        if (valid) {
            onValidationSucceeded(view);
        } else {
            onValidationFailed(view);
        }
        return valid;
    }

    protected abstract boolean isValid(ViewType view);

    protected void onValidationSucceeded(ViewType view) {
    }

    protected void onValidationFailed(ViewType view) {
    }
}
