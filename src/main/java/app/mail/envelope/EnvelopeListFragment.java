/*
 * Hosts the multi-select action mode of an envelope list and serves as the presenter's
 * EnvelopeView. The presenter asks it to start, close and label the action mode, and taps on menu
 * items are forwarded back to presenter methods. A move opens the folder picker, whose result
 * returns through onActivityResult into presenter.moveEnvelopes. The actionMode field is the
 * shared state: non-null means action mode is showing, and subtitle and icon updates are skipped
 * while it is null. presenter is set only by setSelectionListener, which must run before any
 * action mode or menu callback.
 */
package app.mail.envelope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import butterknife.ButterKnife;

import com.bravolio.mail.action.FolderSelectActivity;
import com.bravolio.mail.base.InjectableFragment;
import com.bravolio.mail.folder.SwipeItemAnimator;
import com.bravolio.mobile.oxmail.R;

import app.di.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

/**
 * The EnvelopeListFragment is an abstract class for mail envelope list fragments.
 * It manages the selection of envelopes and the handling of action mode items.
 */
public abstract class EnvelopeListFragment extends InjectableFragment implements EnvelopeView {
    protected EventBus eventBus;
    /**
     * Null whenever no action mode is shown; isActive reports exactly this.
     */
    ActionMode actionMode;
    protected EnvelopePresenter presenter;
    /**
     * Action mode callback. onCreateActionMode inflates the menu and returns true, onActionItemClicked
     * handles an item, and onDestroyActionMode drops
     * the field before the hooks run.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed here. Icons are updated
            // later through setFlagIcon and setMarkIcon.
            return false; // Return false if nothing is done
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Nulled first so isActive already reports false while the hooks and the presenter's
            // clearSelection run.
            EnvelopeListFragment.this.actionMode = null;
            onActionModeHidden();
            onActionModeEnded();
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            onActionModeCreated();
            inflateActionMenu(actionMode, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            handleActionItem(item);
            // Every item counts as handled, including unknown ones, which only show a toast.
            return true;
        }
    };
    protected SwipeItemAnimator listSelectionHelper = new SwipeItemAnimator();

    private void handleActionItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.flag:
                presenter.toggleFlagSelected();
                break;
            case R.id.spam:
                presenter.moveSelectedToSpam();
                break;
            case R.id.not_spam:
                presenter.moveSelectedToInbox();
                break;
            case R.id.trash:
                presenter.deleteSelected();
                break;
            case R.id.move:
                presenter.moveSelected();
                break;
            case R.id.mark:
                presenter.toggleReadSelected();
                break;
            default:
                Toast.makeText(getActivity(), R.string.tobeimplemented, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void inflateActionMenu(ActionMode actionMode, Menu menu) {

        MenuInflater inflater = actionMode.getMenuInflater();
        int menuId;

        // Without a spam folder the menu is always the one without spam entries. With one, the
        // folder type picks the drafts menu, the spam menu, the menu without spam for sent, or the
        // default menu.
        if (presenter.isSpamEnabled()) {
            switch (presenter.getCurrentFolderType()) {
                case DRAFTS:
                    menuId = R.menu.menu_action_envelope_drafts;
                    break;
                case SENT:
                    menuId = R.menu.menu_action_envelope_without_spam;
                    break;
                case SPAM:
                    menuId = R.menu.menu_action_envelope_spam;
                    break;
                default:
                    menuId = R.menu.menu_action_envelope;
                    break;
            }
        } else {
            menuId = R.menu.menu_action_envelope_without_spam;
        }

        inflater.inflate(menuId, menu);
    }

    @Override
    public void closeActionMode() {
        // finish ends the mode through onDestroyActionMode, which also clears the presenter's
        // selection. The field is nulled here as well, so isActive is false right away.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public void resetSelectionView() {
        listSelectionHelper.markSwipePending();
    }


    /**
     * Moves the pending envelopes to the folder picked in the folder selection.
     *
     * @param requestCode Request ID
     * @param resultCode  OK or Cancel
     * @param data        picked folder's ID and the pending envelope's ID
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker passes null to runPendingAction, so a pending swiped row is finished
        // without any move.
        if (resultCode == Activity.RESULT_CANCELED) {
            presenter.runPendingAction(null);
            return;
        }

        // folder picked for a move
        if (requestCode == 2) {
            // Request code 2 is the one moveEnvelopes uses to start the picker. An envelope id of
            // -1, which is also the default when the extra is absent, moves the whole selection;
            // any other id moves that single envelope.
            long folderId = data.getLongExtra("EXTRA_FOLDER_ID", -1);
            long envelopeId = data.getLongExtra("EXTRA_ENVELOPE_ID", -1);
            if (envelopeId == -1) {
                presenter.moveEnvelopes(null, folderId);
            } else {
                presenter.moveEnvelopes(envelopeId, folderId);
            }
        }
    }


    @Override
    public void setFlagIcon(Boolean isOn) {
        // Both icon setters do nothing when no action mode is showing or when the current menu
        // lacks the item.
        if (actionMode != null) {
            MenuItem item = actionMode.getMenu().findItem(R.id.flag);
            if (item == null) return;

            // The entry's icon and title name what a tap does to the selection.
            if (isOn) {
                item.setIcon(R.drawable.ic_action_flag);
                item.setTitle(R.string.item_flag);
            } else {
                item.setIcon(R.drawable.ic_action_flagged);
                item.setTitle(R.string.remove_flag);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference with the view makes later subtitle and icon calls skip their
        // updates.
        actionMode = null;
        super.onDestroyView();
    }

    @Override
    public void setMarkIcon(Boolean isUnread) {
        if (actionMode != null) {
            MenuItem item = actionMode.getMenu().findItem(R.id.mark);
            if (item == null) return;

            // The presenter passes true while a selected envelope is pinned, so the entry offers
            // marking as read. False shows the read icon with the mark-unread title.
            if (isUnread) {
                item.setIcon(R.drawable.ic_action_unread);
                item.setTitle(R.string.mark);
            } else {
                item.setIcon(R.drawable.ic_action_read);
                item.setTitle(R.string.mark_unread);
            }
        }
    }

    @Override
    public void startActionMode() {
        // Guarded so repeated selectEnvelope calls reuse the running mode instead of starting a
        // second one.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Injection runs before view binding, and both run for each newly created view.
        ServiceLocator.getInstance().injectNetworkTarget9(this);
        ButterKnife.bind(this, view);
    }

    public SwipeItemAnimator getListSelectionHelper() {
        return listSelectionHelper;
    }

    /**
     * The method that checks if the mail is in action mode
     *
     * @return if mail is in action mode
     */
    @Override
    public boolean isActive() {
        return actionMode != null;
    }

    /**
     * Opens the folder picker for moving envelopes.
     *
     * @param items           the single envelope to move, or null for the selection
     * @param pendingFolderId the current folder, shown as disabled
     */
    @Override
    public void moveEnvelopes(Long items, long pendingFolderId) {
        Intent select = new Intent(getActivity(), FolderSelectActivity.class);
        // The same pendingFolderId is sent as the folder extra and as the disabled folder. items
        // may be null, which means the selection; onActivityResult reads the envelope extra back
        // with -1 as its default.
        select.putExtra("EXTRA_FOLDER_ID", pendingFolderId);
        select.putExtra("EXTRA_ENVELOPE_ID", items);
        select.putExtra("DISABLED_FOLDER_ID", pendingFolderId);
        // The request code 2 must match the one checked in onActivityResult.
        startActivityForResult(select, 2);
    }

    public void setSelectionListener(EnvelopePresenter envelopePresenter) {
        this.presenter = envelopePresenter;
    }

    public void onActionModeEnded() {
        // Runs at every end of action mode, whether the user ends it or closeActionMode does, so
        // the selection and counters reset each time.
        presenter.clearSelection();
        refreshView();
        actionMode = null;
    }

    @Override
    public void setSubtitle(String subtitle) {
        if (actionMode != null) {
            actionMode.setSubtitle(subtitle);
        }
    }

    @Override
    public abstract void refreshView();

    /**
     * Empty hooks for subclasses, called when the action mode is destroyed and when it is created.
     */
    public void onActionModeHidden() {
    }

    public void onActionModeCreated() {
    }
}
