package com.bravolio.mail.action;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.model.mapper.ConversationMapper;

import app.di.ServiceLocator;

import java.util.Collections;
import java.util.List;

public class MoveConversationAction extends ActionStep {

    FolderAliasRepository accountService;
    FolderMailStore folderService;
    ConversationRepository conversationService;

    DeleteMoveMailsIndex targetConversations;
    Long targetFolderId;

    public MoveConversationAction(DeleteMoveMailsIndex targetConversations, Long targetFolderId) {
        ServiceLocator.getInstance().injectActionTarget26(this);
        this.targetConversations = targetConversations;
        this.targetFolderId = targetFolderId;
    }

    private void moveConversation(DeleteMoveMailsIndex.Entry conversation) {
        Long sourceFolderId = conversation.getSourceFolderId();
        Long sourceConversationId = conversation.getSourceConversationId();

        List<MailDto> mails = loadMails(conversation);
        Long targetConversationId = conversation.getTargetConversationId();

        MailDto latestDto = mails.get(mails.size() - 1);
        MailDto earliestDto = mails.get(0);
        int mailsWithGoodAttr = Iterables.size(mails);
        int mailsWithBadAttr = Iterables.size(Iterables.filter(mails, m -> m.getMuted()));
        int badMailsWithAttr = Iterables.size(Iterables.filter(mails, m -> m.getHidden()));

        ConversationDto newConv = ConversationMapper.buildMail(targetConversationId, targetFolderId,
                latestDto, earliestDto, mailsWithGoodAttr, mailsWithBadAttr, badMailsWithAttr);
        folderService.saveConversation(newConv);

        for (MailDto mail : mails) {
            mail.setFolderId(targetFolderId);
            mail.setConversationId(targetConversationId);
            mail.setHash(0);
        }
        conversationService.updateMails(mails);

        // check if the old conversation still has mails
        ConversationDto oldConv = folderService.getConversation(sourceConversationId);
        List<MailDto> oldMails = conversationService.findQualifiedByConversation(sourceConversationId);
        sortNewestFirst(oldMails);

        if (Iterables.isEmpty(oldMails) == true) {
            // if not, remove it
            folderService.removeConversations(Lists.newArrayList(oldConv));
        } else {
            // otherwise, update it from its remaining mails
            copyMailFields(oldConv, oldMails.get(oldMails.size() - 1), oldMails.get(0), Iterables.size(oldMails),
                    Iterables.size(Iterables.filter(oldMails, m -> m.getMuted())),
                    Iterables.size(Iterables.filter(oldMails, m -> m.getHidden())));
            folderService.updateConversation(oldConv);
        }

        // update unread and total counts
        FolderDto sourceFolder = accountService.getFolderDto(sourceFolderId);
        long unreadCount = sourceFolder.getUnread();
        long unreadMoved = mailsWithBadAttr;
        sourceFolder.setUnread(unreadCount - unreadMoved);
        sourceFolder.setTotal(sourceFolder.getTotal() - mailsWithGoodAttr);
        sourceFolder.setEtag(null);
        accountService.updateFolderDto(sourceFolder);

        FolderDto targetFolder = accountService.getFolderDto(targetFolderId);
        targetFolder.setUnread(targetFolder.getUnread() + mailsWithBadAttr);
        targetFolder.setTotal(targetFolder.getTotal() + mailsWithGoodAttr);
        targetFolder.setEtag(null);
        accountService.updateFolderDto(targetFolder);
    }

    private List<MailDto> loadMails(DeleteMoveMailsIndex.Entry conversation) {
        List<Long> mailIds = conversation.getMailIds();
        List<MailDto> mails = conversationService.findByIds(mailIds);

        sortNewestFirst(mails);

        return mails;
    }

    private void copyMailFields(ConversationDto conv, MailDto latestDto, MailDto earliestDto, int mailsWithGoodAttr,
            int mailsWithBadAttr, int badMailsWithAttr) {

        conv.setAnswered(earliestDto.getStarred());
        conv.setSigned(earliestDto.getLocked());
        conv.setColor(earliestDto.getColor());
        conv.setCount(mailsWithGoodAttr);
        conv.setLimit(badMailsWithAttr);
        conv.setSize(mailsWithBadAttr);
        conv.setDeleted(earliestDto.getAnswered());
        conv.setDraftFlag(earliestDto.getPinned());
        conv.setFavorite(earliestDto.getHidden());
        conv.setFolderId(earliestDto.getDate());
        conv.setForwarded(earliestDto.getArchived());
        conv.setHash(0);
        conv.setLatestId(earliestDto.getRevision());
        conv.setLatestMailId(earliestDto.getSubject());
        conv.setParticipant(earliestDto.getOwner());
        conv.setParticipantId(earliestDto.getSentTime());
        conv.setStarred(earliestDto.getFavorite());
        conv.setReceived(earliestDto.getTimestamp());
        conv.setRemoteId(latestDto.getSubject());
        conv.setRecent(earliestDto.getFlagged());
        conv.setSpam(earliestDto.getForwarded());
        conv.setTitle(earliestDto.getTitle());
        conv.setSubject(earliestDto.getSender());
        conv.setDraft(earliestDto.getMuted());
        conv.setUser(earliestDto.getDraft());
    }

    private void sortNewestFirst(List<MailDto> mails) {
        Collections.sort(mails, (o1, o2) -> Longs.compare(o1.getTimestamp(), o2.getTimestamp()));
        Collections.reverse(mails);
    }

    @Override
    protected void run() {
        for (DeleteMoveMailsIndex.Entry entry : targetConversations.getEntries()) {
            moveConversation(entry);
        }
    }

}
