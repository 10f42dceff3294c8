/*
 * Shows the compose form and acts on what ComposeFragmentPresenter decides. onCreate injects
 * dependencies and arguments before it creates the presenter. onActivityCreated links the chip
 * inputs, binds the presenter to the web body in edit mode and starts loading the mail. onResume
 * binds the presenter's load listener and onStop asks for an auto-save. The presenter then fills
 * recipients, sender, subject and attachments through the public setters and shows progress or
 * errors. The collapsed flag and the Cc/Bcc visibility flags live here: user interaction clears
 * collapsed, and collapseCompose or the back path restores it.
 */
package com.bravolio.mail.compose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.mail.BaseMailFragment;
import com.bravolio.mail.mail.MailViewHolder;
import com.bravolio.mobile.oxmail.R;

import app.compose.ComposeDraftView;
import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;
import com.bravolio.mail.settings.SettingsPreferences;
import app.compose.MailBodyView;
import app.di.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The compose screen: sender, To/Cc/Bcc chips, subject, attachments and the editable mail body
 * in the shared web view. It is the view of {@link ComposeFragmentPresenter}; the hosting
 * {@link ComposeActivity} forwards back, action mode and touch events to it.
 */
public class ComposeFragment extends BaseMailFragment {

    // arguments, filled by NoDraftsComposeFragmentBuilder / ComposeFragmentBuilder
    String baseFolderId;
    /**
     * injectArguments fills these fields by key, and the keys do not match the field names:
     * sourceFolderId comes from "conversationId", accountId from "recipient", sentMailId from
     * "mailId" and sourceMailId from "folderId".
     */
    long sourceFolderId;
    String accountId;
    long sentMailId;
    String baseMailId;
    int composeType;
    long sourceMailId;

    // injected by ComposeFragmentInjector
    SettingsPreferences mailSettings;
    /**
     * getViewComponent returns this, and the presenter constructor reads its binder. It must be
     * injected before createPresenter runs.
     */
    MailViewHolder headerState;
    EventBus eventBus;
    TitleCaser titleCaser;
    ContactKeyCodec contactKeyCodec;

    // bound by ComposeFragment_ViewBinding
    View fromContainer;
    Spinner from;
    TextView toLabel;
    TextView ccLabel;
    TextView bccLabel;
    ParticipantContainer toChipContainer;
    ParticipantContainer ccChipContainer;
    ParticipantContainer bccChipContainer;
    ParticipantInput toInput;
    ParticipantInput ccInput;
    ParticipantInput bccInput;
    ImageView contactExpander;
    RelativeLayout toContainer;
    RelativeLayout ccContainer;
    RelativeLayout bccContainer;
    RelativeLayout subjectContainer;
    EditText subject;
    LinearLayout attachmentsViewGroup;
    TextView attachmentCount;
    RecyclerView attachmentsView;
    RelativeLayout composeProgress;
    RelativeLayout composeHeader;
    ViewGroup composeError;

    /**
     * Created in onCreate through createPresenter, so a subclass can supply its own. It must exist
     * before onActivityCreated and every lifecycle forward.
     */
    protected ComposeFragmentPresenter presenter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * The fragment's own copy of the attachment list. setAttachments clears and refills it, and
     * the adapter is handed this list.
     */
    private final List<MailAttachmentDto> attachments = new ArrayList<>();
    /**
     * Holds the last contacts given to setFromSelection, or an empty list when it was given null.
     */
    private List<MailContactDto> fromContacts = new ArrayList<>();
    private boolean receiptChecked;
    /**
     * Starts true. onUserInteraction sets it false and collapseCompose sets it back.
     * collapseIfEditing reads it to decide whether back is consumed.
     */
    private boolean collapsed = true;
    /**
     * Remembered so that a menu inflated after setMenuItemsEnabled still gets the same state.
     */
    private boolean menuItemsEnabled = true;
    private boolean ccVisible;
    private boolean bccVisible;
    /**
     * Null until onCreateOptionsMenu runs. setMenuItemsEnabled then only records the flag.
     */
    private Menu menu;
    private ActionMode actionMode;

    public ComposeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection and argument reading come before super.onCreate and before createPresenter.
        // The presenter constructor needs headerState. A missing argument key throws
        // IllegalStateException here.
        ServiceLocator.getInstance().injectComposeFragment(this);
        ComposeFragmentBuilder.injectArguments(this);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = createPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each input is linked to its chip container before the presenter is bound, so chips typed
        // into an input land in the right field.
        toInput.setParticipantContainer(toChipContainer);
        ccInput.setParticipantContainer(ccChipContainer);
        bccInput.setParticipantContainer(bccChipContainer);
        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext()));
        bindPresenter(presenter, MailBodyView.DisplayMode.EDIT);
        // Cc and Bcc start hidden. The presenter's load listener shows them again when the loaded
        // mail has such recipients.
        hideCc();
        hideBcc();
        showProgress();
        // The arguments go to the presenter by position: accountId becomes mailto, sourceMailId
        // the folder id, sentMailId the mail id and sourceFolderId the conversation id. Both local
        // limits are 0, so the model's quota values decide the limits whenever it has them.
        presenter.initForMail(accountId, sourceMailId, sentMailId, sourceFolderId, composeType, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It disables the menu and binds the load listener again.
        presenter.startLoading();
    }

    @Override
    public void onStop() {
        // Asks for the auto-save before the superclass stops.
        presenter.autoSaveOnStop();
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResource(), menu);
        this.menu = menu;
        // Applies the remembered state to the new items. For example, startLoading may disable the
        // items before the menu exists; they then come up disabled.
        setMenuItemsEnabled(menuItemsEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the send item is handled here. Send first asks the web body for its html, and
        // sending goes on when that arrives.
        if (item.getItemId() == R.id.compose_send) {
            presenter.requestMailForSend();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected ComposeFragmentPresenter createPresenter() {
        return new ComposeFragmentPresenter(this);
    }

    protected int getMenuResource() {
        return R.menu.menu_action_compose;
    }

    // BaseMailFragment

    @Override
    protected MailViewHolder getViewComponent() {
        return headerState;
    }

    @Override
    protected ComposeDraftView getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_compose_header;
    }

    @Override
    protected MailBodyView.OverScrollListener getOverScrollListener() {
        return null;
    }

    @Override
    protected boolean shouldZoomOut() {
        return false;
    }

    @Override
    protected boolean isComposeMode() {
        return true;
    }

    // click handlers bound by ComposeFragment_ViewBinding

    void onToLabelClicked() {
        toInput.requestFocus();
    }

    void onCcLabelClicked() {
        ccInput.requestFocus();
    }

    void onBccLabelClicked() {
        bccInput.requestFocus();
    }

    void handleContactExpander() {
        // Acts as a toggle. If either field is shown, both are hidden; only when both are hidden
        // are both shown. For example, Cc shown and Bcc hidden gives both hidden.
        if (ccVisible || bccVisible) {
            hideCc();
            hideBcc();
        } else {
            showCc();
            showBcc();
        }
    }

    void retryStartCompose() {
        // Hides the error group and shows progress again, then binds the load listener as onResume
        // does.
        composeError.setVisibility(View.GONE);
        showProgress();
        presenter.startLoading();
    }

    // activity callbacks

    public void onActionModeCreated(ActionMode mode) {
        actionMode = mode;
    }

    public void onActionModeDestroyed(ActionMode mode) {
        // Clears the mode only when it is the stored one, so a late destroy of an older mode does
        // not drop a newer one.
        if (actionMode == mode) {
            actionMode = null;
        }
    }

    /**
     * Returns true when back was used to collapse the form, so the host can skip its own back
     * handling.
     */
    public boolean collapseIfEditing() {
        if (!collapsed) {
            collapseCompose();
            return true;
        }
        return false;
    }

    public void onBodyActionClicked(MenuItem item) {
        // The item's condensed title is passed as the formatting command to the editor.
        presenter.applyFormatting(String.valueOf(item.getTitleCondensed()));
    }

    public void collapseCompose() {
        collapsed = true;
        // An open text-selection action mode is ended first.
        if (actionMode != null) {
            actionMode.finish();
        }
        // Cc and Bcc are hidden only when empty, so fields holding recipients stay visible after
        // collapsing.
        if (!ccChipContainer.hasChips()) {
            hideCc();
        }
        if (!bccChipContainer.hasChips()) {
            hideBcc();
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void onUserInteraction() {
        collapsed = false;
    }

    // recipients

    private static void addContacts(ParticipantContainer container, List<MailContactDto> contacts) {
        // A null list adds nothing.
        if (contacts == null) {
            return;
        }
        // the mail's details may arrive more than once (the stored query result, then the fresh
        // one), so an address already shown is not added again
        List<String> shown = new ArrayList<>();
        // Addresses already shown are gathered first, and each added address joins the list. For
        // example, [a, b, a] added to a container already holding b adds only a, once.
        for (RecipientChip chip : container.getChips()) {
            shown.add(chip.getMail());
        }
        for (MailContactDto contact : contacts) {
            if (!shown.contains(contact.getAddress())) {
                container.addChip(contact.getAddress(), contact.getName());
                shown.add(contact.getAddress());
            }
        }
    }

    /**
     * Builds one entry per chip, with the chip's display text as name and its mail as address, in
     * chip order.
     */
    private static List<ContactEntry> entriesOf(ParticipantContainer container) {
        List<ContactEntry> entries = new ArrayList<>();
        for (RecipientChip chip : container.getChips()) {
            ContactEntry entry = new ContactEntry();
            entry.displayName = chip.getDisplayText();
            entry.address = chip.getMail();
            entries.add(entry);
        }
        return entries;
    }

    public void addToContacts(List<MailContactDto> contacts) {
        addContacts(toChipContainer, contacts);
    }

    public void addCcContacts(List<MailContactDto> contacts) {
        addContacts(ccChipContainer, contacts);
        // The Cc field is shown only when contacts were actually given. A null or empty list
        // leaves its visibility as it was.
        if (contacts != null && !contacts.isEmpty()) {
            showCc();
        }
    }

    public void addBccContacts(List<MailContactDto> contacts) {
        addContacts(bccChipContainer, contacts);
        if (contacts != null && !contacts.isEmpty()) {
            showBcc();
        }
    }

    public void addToMail(String mail) {
        toChipContainer.addChip(mail, mail);
    }

    /**
     * Unlike addCcContacts, this replaces the chips and always shows the field.
     */
    public void setCcMails(List<String> mails) {
        ccChipContainer.setChipsFromMails(mails);
        showCc();
    }

    public void setBccMails(List<String> mails) {
        bccChipContainer.setChipsFromMails(mails);
        showBcc();
    }

    public void focusTo() {
        toInput.requestFocus();
    }

    public List<ContactEntry> getToRecipients() {
        return entriesOf(toChipContainer);
    }

    public List<ContactEntry> getCcRecipients() {
        return entriesOf(ccChipContainer);
    }

    public List<ContactEntry> getBccRecipients() {
        return entriesOf(bccChipContainer);
    }

    public String getToText() {
        return toChipContainer.getText();
    }

    public String getCcText() {
        return ccChipContainer.getText();
    }

    public String getBccText() {
        return bccChipContainer.getText();
    }

    public void showCc() {
        ccVisible = true;
        ccContainer.setVisibility(View.VISIBLE);
    }

    public void hideCc() {
        ccVisible = false;
        ccContainer.setVisibility(View.GONE);
    }

    public void showBcc() {
        bccVisible = true;
        bccContainer.setVisibility(View.VISIBLE);
    }

    public void hideBcc() {
        bccVisible = false;
        bccContainer.setVisibility(View.GONE);
    }

    public boolean isGlobalSearchEnabled() {
        return hasContactsPermission();
    }

    /**
     * A detached fragment (no context) counts as having no permission.
     */
    public boolean hasContactsPermission() {
        return getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    // sender

    /**
     * The sender choices are the addresses the presenter names for sending (the account's own
     * first, ComposeContract.getAllRecipients), so a new mail shows its account's address.
     */
    public void setupFromSpinner(boolean hidden) {
        fromContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
        from.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, presenter.getAttachmentIds()));
    }

    /** A draft's or queued mail's sender is selected among the choices (added when not among them). */
    @SuppressWarnings("unchecked")
    public void setFromSelection(List<MailContactDto> contacts) {
        // Only the first contact is used as the sender. A null or empty list, or a spinner with no
        // adapter yet, leaves the selection unchanged.
        fromContacts = contacts != null ? contacts : new ArrayList<>();
        ArrayAdapter<String> addresses = (ArrayAdapter<String>) from.getAdapter();
        if (fromContacts.isEmpty() || addresses == null) {
            return;
        }
        String address = fromContacts.get(0).getAddress();
        // An address missing from the choices is appended and then selected. For example, with
        // choices [a, b] and sender c, the choices become [a, b, c] and position 2 is selected.
        if (addresses.getPosition(address) < 0) {
            addresses.add(address);
        }
        from.setSelection(addresses.getPosition(address));
    }

    public String getSelectedFrom() {
        Object selected = from.getSelectedItem();
        // Null when the spinner has no selected item, for example when its adapter is empty.
        return selected != null ? selected.toString() : null;
    }

    public void setReceipt(Boolean receipt) {
        // Null counts as unchecked.
        receiptChecked = Boolean.TRUE.equals(receipt);
    }

    public boolean isReceiptChecked() {
        return receiptChecked;
    }

    // subject

    public void setSubject(String text) {
        subject.setText(text);
    }

    public void setSubjectText(String text) {
        subject.setText(text);
    }

    public String getSubject() {
        return subject.getText().toString();
    }

    public void setSubjectBelowRecipients(boolean below) {
        // view_compose_header stacks from, To, Cc, Bcc and subject in a vertical LinearLayout, so
        // the subject always sits below the recipients (no RelativeLayout rule to set).
    }

    // attachments

    public void setAttachments(List<MailAttachmentDto> items) {
        attachments.clear();
        if (items != null) {
            attachments.addAll(items);
        }
        // The adapter is created on the first call and then reused. It needs the presenter and a
        // context, so this must run while the fragment is attached.
        if (attachmentAdapter == null) {
            attachmentAdapter = new AttachmentAdapter(presenter, requireContext());
            attachmentsView.setAdapter(attachmentAdapter);
        }
        attachmentAdapter.setItems(attachments);
        // The group is hidden when empty, and the count shows the list size.
        attachmentsViewGroup.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        attachmentCount.setText(String.valueOf(attachments.size()));
    }

    private void toast(int resId) {
        // A detached fragment shows no toast, so these calls do nothing after the screen has gone.
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
        }
    }

    public void showAttachmentReadError() {
        toast(R.string.compose_attachment_error_notadded);
    }

    public void showAttachmentParseError() {
        toast(R.string.compose_attachment_error_notadded);
    }

    public void showTooManyAttachments() {
        toast(R.string.compose_attachment_error_notadded);
    }

    public void showAttachmentSessionError() {
        toast(R.string.error_connection);
    }

    public void showAttachmentUploadError() {
        toast(R.string.error_server);
    }

    public void showAttachmentSizeError() {
        toast(R.string.compose_attachment_error_notadded);
    }

    // progress, errors and state

    public void showProgress() {
        composeProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        composeProgress.setVisibility(View.GONE);
    }

    public void showHeader() {
        composeHeader.setVisibility(View.VISIBLE);
    }

    public void hideBodyLoading() {
        setBodyLoading(false);
    }

    public void showLoadError() {
        // Same result as showComposeError: the progress is hidden and the error group, with its
        // retry button, is shown.
        hideProgress();
        composeError.setVisibility(View.VISIBLE);
    }

    /** The compose screen's own error group (load, save or account failed; its button retries), apart from the body's showError. */
    public void showComposeError() {
        hideProgress();
        composeError.setVisibility(View.VISIBLE);
    }

    public void hideComposeError() {
        composeError.setVisibility(View.GONE);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void showDraftSaved() {
        toast(R.string.compose_send);
    }

    /** Asks before sending without a subject: Send sends it as it is, Cancel goes back to the form. */
    public void showEmptySubjectDialog() {
        // The Send button allows an empty subject for the rest of the session and requests the
        // html again. The next send then skips this dialog. Cancel only closes the dialog.
        new MaterialDialog.Builder(requireContext())
                .content(R.string.conversation_no_subject)
                .positiveText(R.string.compose_send)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    presenter.setEmptySendAllowed(true);
                    presenter.requestMailForSend();
                })
                .show();
    }

    public void showRecipientError(String reason) {
        // The reason appears as the To input's error, and focus moves there.
        toInput.setError(reason);
        toInput.requestFocus();
    }

    public void showCantCompose(String email) {
        if (getContext() != null) {
            Toast.makeText(getContext(), email, Toast.LENGTH_LONG).show();
        }
    }

    public void showInvalidMailAndClose() {
        toast(R.string.error_generic);
        finish();
    }

    public void openAccountSetup() {
        Activity activity = getActivity();
        if (activity != null) {
            // Opens the app's own launch activity. Nothing happens without an activity or when the
            // package has no launch intent.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void setMenuItemsEnabled(boolean enabled) {
        menuItemsEnabled = enabled;
        if (menu != null) {
            // Every item in the menu, not only send, gets the same enabled state.
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setEnabled(enabled);
            }
        }
    }

    public void setComposeMode(Integer mode) {
        // A null mode is stored as 0.
        composeType = mode != null ? mode : 0;
    }

    public void loadIntent() {
        Activity activity = getActivity();
        if (activity != null) {
            // The hosting activity's intent is passed on. The presenter acts only on send or
            // send-multiple actions.
            presenter.handleIncomingIntent(activity.getIntent());
        }
    }

    public View getEditorView() {
        return composeScrollView;
    }

    public int getTopInset() {
        // The header container's height, used as the y of the simulated tap in the body, or 0 when
        // the container is null.
        return composeHeaderContainer != null ? composeHeaderContainer.getHeight() : 0;
    }

    public void finish() {
        // Finishes the hosting activity. This does nothing when the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
