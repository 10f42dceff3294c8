// Stand-in for br.com.ilhasoft.support.validation.Validator (Ilhasoft data-binding-validator, a
// JitPack-only library that no Maven registry here serves). Own code written from the app's
// callers: validates every shown, enabled-for-validation field of a binding's layout with the rules
// attached to it and reports the outcome to the listener.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import br.com.ilhasoft.support.validation.rule.Rule;
import br.com.ilhasoft.support.validation.util.ViewTagHelper;

public class Validator {
    /** Tag id under which the library's own bindings keep their rules. */
    public static final int RULES_TAG = 0x7f7f0001;

    public interface ValidationListener {
        void onValidationSuccess();

        /** The failing fields already show their errors. */
        void onValidationError();
    }

    private final ViewDataBinding target;
    private final Set<View> disabledViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private ValidationListener validationListener;

    public Validator(ViewDataBinding target) {
        this.target = target;
    }

    public void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    /** Validates and tells the listener whether every field passed. */
    public void toValidate() {
        if (validationListener == null) {
            throw new IllegalArgumentException("Validation listener should not be null.");
        }
        if (validate()) {
            validationListener.onValidationSuccess();
        } else {
            validationListener.onValidationError();
        }
    }

    /** Runs every rule of every field (so each failing field shows its error); true if all pass. */
    public boolean validate() {
        boolean valid = true;
        for (View view : getViewsToValidate()) {
            valid &= validate(view);
        }
        return valid;
    }

    /** Runs the field's rules until one fails, so a later passing rule cannot clear that error. */
    public boolean validate(View view) {
        for (Object value : ViewTagHelper.getAllValues(view)) {
            if (value instanceof Rule && !((Rule<?, ?>) value).validate()) {
                return false;
            }
        }
        return true;
    }

    public void disableValidation(View view) {
        disabledViews.add(view);
    }

    public void enableValidation(View view) {
        disabledViews.remove(view);
    }

    private List<View> getViewsToValidate() {
        List<View> views = new ArrayList<>();
        collect(target.getRoot(), views);
        return views;
    }

    private void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE || disabledViews.contains(view)) {
            return;
        }
        if (!ViewTagHelper.getAllValues(view).isEmpty()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
