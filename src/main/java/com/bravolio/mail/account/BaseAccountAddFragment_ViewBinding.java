/*
 * Connects a laid-out view tree to BaseAccountAddFragment. The constructor looks up each annotated
 * view by id, assigns it to the fragment's field and attaches click listeners that forward to the
 * fragment's handlers; unbind reverses all of it. Required lookups fail when a view is missing or
 * has the wrong type, while optional ones leave the field null, and the fragment's null checks on
 * manualView and the help views rely on this. The binder holds the target until unbind clears it.
 */
package com.bravolio.mail.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class BaseAccountAddFragment_ViewBinding implements Unbinder {
    private View manualButton;
    private View addButton;

    private BaseAccountAddFragment target;

    public BaseAccountAddFragment_ViewBinding(final BaseAccountAddFragment target, View source) {
        this.target = target;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.account_add_content, "field 'contentView'", ViewGroup.class);
        target.inputGroupContainer = Utils.findRequiredViewAsType(source, R.id.account_add_input, "field 'inputGroupContainer'", LinearLayout.class);
        target.defaultInputGroup = Utils.findRequiredViewAsType(source, R.id.account_add_input_basic, "field 'defaultInputGroup'", ViewGroup.class);
        target.manualInputGroup = Utils.findRequiredViewAsType(source, R.id.account_add_input_manual, "field 'manualInputGroup'", ViewGroup.class);
        // The manual button is optional, so its click forwarding is attached only when the layout
        // has it, matching @Optional on onManualClicked.
        target.manualView = source.findViewById(R.id.account_add_manual);
        if (target.manualView != null) {
            manualButton = target.manualView;
            // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does
            // not call the handler twice.
            manualButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onManualClicked(view);
                }

            });
        }
        target.incomingServerTypeSpinner = Utils.findRequiredViewAsType(source, R.id.account_input_incoming_servertype, "field 'incomingServerTypeSpinner'", AutoCompleteTextView.class);
        target.incomingConnectionSecuritySpinner = Utils.findRequiredViewAsType(source, R.id.account_input_incoming_connectionsecurity, "field 'incomingConnectionSecuritySpinner'", AutoCompleteTextView.class);
        target.outgoingConnectionSecuritySpinner = Utils.findRequiredViewAsType(source, R.id.account_input_outgoing_connectionsecurity, "field 'outgoingConnectionSecuritySpinner'", AutoCompleteTextView.class);
        target.outgoingAuthentificationSpinner = Utils.findRequiredViewAsType(source, R.id.account_input_outgoing_authentification, "field 'outgoingAuthentificationSpinner'", AutoCompleteTextView.class);
        target.progressView = Utils.findRequiredView(source, R.id.account_progress, "field 'progressView'");
        // These three views may be absent from the layout, in which case their fields stay null.
        target.accountAddProviderHelp = Utils.findOptionalViewAsType(source, R.id.account_add_provider_help, "field 'accountAddProviderHelp'", TextView.class);
        target.accountAddProviderHelpManual = Utils.findOptionalViewAsType(source, R.id.account_add_provider_help_manual, "field 'accountAddProviderHelpManual'", TextView.class);
        target.domainAutocompleteView = Utils.findOptionalViewAsType(source, R.id.domain_autocomplete_view, "field 'domainAutocompleteView'", RecyclerView.class);
        // The add button is required, so a layout without it fails here rather than later.
        addButton = Utils.findRequiredView(source, R.id.account_add, "method 'onAddAccoundExecuted'");
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddAccoundExecuted(view);
            }
        });
    }

    @Override
    public void unbind() {
        BaseAccountAddFragment target = this.target;
        // A second unbind is an error, since the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentView = null;
        target.inputGroupContainer = null;
        target.defaultInputGroup = null;
        target.manualInputGroup = null;
        target.manualView = null;
        target.incomingServerTypeSpinner = null;
        target.incomingConnectionSecuritySpinner = null;
        target.outgoingConnectionSecuritySpinner = null;
        target.outgoingAuthentificationSpinner = null;
        target.progressView = null;
        target.accountAddProviderHelp = null;
        target.accountAddProviderHelpManual = null;
        target.domainAutocompleteView = null;
        // manualButton needs a null check because it was set only when the optional view existed;
        // addButton was always assigned.
        if (manualButton != null) {
            manualButton.setOnClickListener(null);
            manualButton = null;
        }
        addButton.setOnClickListener(null);
        addButton = null;
    }
}
