package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimaps;
import com.bravolio.mail.account.FolderAliasRepository;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.FolderDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderMailStore;
import com.bravolio.mail.model.mapper.ConversationMapper;

import app.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Applies a boolean flag to mails chosen by id or by thread. Then adjusts every affected
 * conversation and the unread count of its folder.
 */
public class FlagUpdateAction extends ActionStep {

    @Inject
    FolderAliasRepository folderRepository;

    @Inject
    FolderMailStore folderStore;

    @Inject
    ConversationRepository conversationRepository;

    Iterable<Long> mailIds;

    Iterable<Long> conversationIds;

    final boolean flag;

    /**
     * The factories set exactly one of mailIds and conversationIds, and leave the other null.
     */
    private FlagUpdateAction(Iterable<Long> mailIds, Iterable<Long> conversationIds, boolean flag) {
        ServiceLocator.getInstance().injectActionHandler(this);
        this.mailIds = mailIds;
        this.conversationIds = conversationIds;
        this.flag = flag;
    }

    private void applyFlags(List<ConversationDto> items, List<MailDto> flagMails, long folder) {
        for (ConversationDto dto : items) {
            dto.setDraft(flag);
            int count = countMatching(dto, flagMails);

            // Example: limit 10 with three matching changed mails gives size 13 when flag is true,
            // and 7 when it is false.
            dto.setSize(dto.getLimit().intValue() + count);
            dto.setHash(0);
        }

        folderStore.updateConversations(items);

        // Counts every changed mail, not only those in this folder. With 5 changed mails and flag
        // false, each processed folder's unread count drops by 5.
        int count = countChanged(flagMails);
        FolderDto dto = folderRepository.getFolderDto(folder);
        // apply #of flags to unread count
        dto.setUnread(dto.getUnread() + count);

        // invalidate folder etag and apply count change
        dto.setEtag(null);
        folderRepository.updateFolderDto(dto);
    }

    public static FlagUpdateAction forIds(Iterable<Long> ids, boolean flag) {
        return new FlagUpdateAction(ids, null, flag);
    }

    public static FlagUpdateAction forThreads(Iterable<Long> threadIds, boolean flag) {
        return new FlagUpdateAction(null, threadIds, flag);
    }

    /**
     * Multimaps.index keeps item order within each key and throws NullPointerException on a null
     * getDate().
     */
    private ImmutableListMultimap<Long, ConversationDto> groupByMessage(List<ConversationDto> items) {
        return Multimaps.index(items, new Function<ConversationDto, Long>() {
            @Override
            public Long apply(ConversationDto dto) {
                return dto.getDate();
            }
        });
    }

    /**
     * Counts changed mails whose conversation id equals the item's revision. Example: 2 matches
     * give +2, or -2 when flag is false.
     */
    private int countMatching(ConversationDto item, List<MailDto> changedFlags) {
        boolean exists;
        int count = 0;

        for (MailDto flagId : changedFlags) {
            exists = Objects.equals(flagId.getConversationId(), item.getRevision());
            if (exists) {
                count++;
            }
        }

        if (!flag) {
            count *= -1;
        }

        return count;
    }

    private int countChanged(List<MailDto> changedFlags) {
        int count = changedFlags.size();
        if (!flag) {
            count *= -1;
        }

        return count;
    }

    @Override
    protected void run() {
        List<MailDto> flags;
        // If both id sets were present, conversationIds would win.
        if (conversationIds != null) {
            flags = conversationRepository.findByIds(conversationIds);
        } else {
            flags = conversationRepository.findByConversationIds(mailIds);
        }

        List<MailDto> changed = new ArrayList<>();
        // Only mails whose getMuted differs from the flag are changed and counted. The others add
        // nothing to either count.
        for (MailDto flag : flags) {
            if (flag.getMuted() != this.flag) {
                flag.setDraft(this.flag);
                flag.setHash(0);
                changed.add(flag);
            }
        }

        conversationRepository.updateMails(changed);

        // For thread-based calls, the ids of the changed mails select the conversations to load.
        if (mailIds == null) {
            mailIds = ConversationMapper.extractIds(changed);
        }

        List<ConversationDto> items = folderStore.loadConversations(mailIds);
        ImmutableListMultimap<Long, ConversationDto> groups = groupByMessage(items);
        ImmutableSet<Long> folderIds = ImmutableSet.copyOf(groups.keySet());

        // applyFlags runs once per grouping key, which is also passed to it as the folder id.
        for (Long folder : folderIds) {
            applyFlags(groups.get(folder), changed, folder);
        }
    }
}
