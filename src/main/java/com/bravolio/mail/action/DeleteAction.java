/*
 * Delete variant of MoveAction, built for either mail ids or conversation ids, with the other list
 * left null. When deleteOnly is set, applyFilter saves each folder group's mails through the
 * repository on the executor and returns false instead of deferring to MoveAction. Otherwise the
 * group follows the parent path, and buildRto creates the request object through the delete call,
 * passing the flag along.
 */
package com.bravolio.mail.action;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.rto.DeleteMoveRto;

import app.loader.LoadRequest;

import java.util.List;

public class DeleteAction extends MoveAction {

    final boolean deleteOnly;

    protected DeleteAction(List<Long> mailIds, List<Long> conversationIds, String destinationFolder, boolean deleteOnly) {
        super(PendingAction.ActionType.DELETE, mailIds, conversationIds, destinationFolder);
        this.deleteOnly = deleteOnly;
    }

    /**
     * Wraps the save in a LoadRequest so it goes through the executor. The list is captured as
     * passed.
     */
    private LoadRequest<Void> deleteTask(final List<MailDto> mails) {
        return new LoadRequest<Void>() {
            @Override
            public Void load() throws Exception {
                mailRepository.saveMails(mails);
                return null;
            }
        };
    }

    public static DeleteAction createForIds(List<Long> mailIds, String destinationFolder, boolean deleteOnly) {
        return new DeleteAction(mailIds, null, destinationFolder, deleteOnly);
    }

    public static DeleteAction createForMoves(List<Long> conversationIds, String destinationFolder, boolean deleteOnly) {
        return new DeleteAction(null, conversationIds, destinationFolder, deleteOnly);
    }

    private void runDelete(FolderGrouping.FolderGroup group) {
        LoadRequest<Void> request = deleteTask(group.getMails());
        // The save goes through the inherited executor's queueAndWait rather than running inline
        // here.
        executor.queueAndWait(request);

    }

    @Override
    protected boolean applyFilter(FolderGrouping.FolderGroup group, DeleteMoveRto rto) {

        // With deleteOnly set, the parent move logic is skipped for this group entirely.
        if (deleteOnly) {

            runDelete(group);
            return false;
        }
        return super.applyFilter(group, rto);
    }

    @Override
    protected DeleteMoveRto buildRto(String path, List<String> ids) throws Exception {
        // Both modes share this builder, and the provider call receives the flag itself.
        return rtoProvider.deleteMailsConfirmed(path, ids, deleteOnly);
    }

    public boolean isDeleteOnly() {
        return deleteOnly;
    }
}
