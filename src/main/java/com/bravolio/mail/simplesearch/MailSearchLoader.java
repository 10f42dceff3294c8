/*
 * Runs a mail search for the search screen. load() returns an empty list when no account is
 * selected. Otherwise it fetches cached mail ids for the space-joined terms, and buildQuery turns
 * the terms, ids and filter fields into one raw SQL condition that greenDAO runs on the mail
 * table. buildResults then wraps each mail in a SearchItem with case-insensitive match ranges and
 * a selected flag. The constructor injects the services, so they are set before load() runs.
 */
package com.bravolio.mail.simplesearch;

import android.util.Log;

import com.google.common.base.Predicate;
import com.bravolio.mail.action.PendingActionManager;
import com.bravolio.mail.conversation.ConversationRepository;
import com.bravolio.mail.dto.AccountDto;
import com.bravolio.mail.dto.FolderDtoDao;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.dto.MailDtoDao;
import com.bravolio.mail.dto.MailMailContactDtoDao;
import com.bravolio.mail.mail.MailDataStore;
import com.bravolio.mail.mail.MailQueryWorker;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.mapper.FolderMapper;

import org.greenrobot.greendao.query.WhereCondition;

import app.accountmanager.UserManager;
import app.di.ServiceLocator;
import app.loader.LoadRequest;
import app.util.EscapeUtils;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.log.TimberLogger;

public class MailSearchLoader extends LoadRequest<List<SearchItem>> {

    /**
     * Each clause is raw SQL text whose %1$s slot takes either a %term% pattern from
     * joinLikeClauses or a number; the parentheses in these fragments only balance in the order
     * buildQuery appends them.
     */
    private static final String SUBJECT_CLAUSE = "lower(" + MailDtoDao.Properties.Subject.columnName + ") like '%1$s'";
    /**
     * The leading parenthesis closes the subject group. The rest matches mails linked through the
     * mail-contact join table to contacts, leaving two subqueries and one condition group open for
     * the name and address terms.
     */
    private static final String CONTACT_MATCH_CLAUSE = ") or _id in (select " + MailMailContactDtoDao.Properties.MailId.columnName
            + " from MAIL_MAIL_CONTACT_DTO where " + MailMailContactDtoDao.Properties.MailContactId.columnName + " in (select "
            + MailContactDtoDao.Properties.Id.columnName + " from MAIL_CONTACT_DTO where (";
    private static final String NAME_CLAUSE = " lower(" + MailContactDtoDao.Properties.Name.columnName + ") like '%1$s'";
    private static final String ADDRESS_CLAUSE = "lower(" + MailContactDtoDao.Properties.Address.columnName + ") like '%1$s' ";
    /**
     * The leading parenthesis closes the outer group left open by buildQuery; the rest keeps only
     * mails whose folder has the given account id.
     */
    private static final String FOLDER_ACCOUNT_CLAUSE = ") and folder_id in (select _id from folder_dto where " + FolderDtoDao.Properties.AccountId.columnName + " = '%1$s')";
    private static final String FLAGGED_CLAUSE = " and " + MailDtoDao.Properties.Flagged.columnName + " = '1'";
    private static final String UNREAD_CLAUSE = " and " + MailDtoDao.Properties.Unread.columnName + " = '1'";
    private static final String ATTACHMENT_CLAUSE = " and " + MailDtoDao.Properties.Attachments.columnName + " = '1'";
    private static final String RECEIVED_AFTER_CLAUSE = " and _id in (select _id from mail_dto where " + MailDtoDao.Properties.Received.columnName + " > '%1$s')";
    /**
     * Ends with ORDER BY, so it must be the last filter appended, just like the single-folder
     * scope string in buildQuery.
     */
    private static final String EXCLUDE_SPECIAL_FOLDERS_CLAUSE = " and folder_id not in (select _id from folder_dto where folder_type == '" +
            Folder.FolderType.DRAFTS.name() + "' or folder_type == '" + Folder.FolderType.TRASH.name() + "') and folder_id != " + FolderMapper.getOutboxId() + " order by received desc";
    ConversationRepository conversationService;
    MailDataStore mailService;
    UserManager accountService;
    PendingActionManager actionService;
	List<String> searchTerms;
	/**
	 * Passed to buildQuery, where it is compared with folder account ids; -11 drops the account
	 * filter.
	 */
	public long folderId;
	/**
	 * -11 searches all folders except drafts, trash and the outbox; any other value restricts
	 * results to that one folder.
	 */
	public long scopeFolderId;
	public boolean unreadOnly;
	public boolean flaggedOnly;
	public boolean attachmentsOnly;
	/**
	 * 0 or less adds no date filter; 1, 2 and 3 mean the last 1, 7 and 30 days, and any other
	 * positive value falls back to 1 day.
	 */
	int dateRangeOption;
	public MailSearchLoader(List<String> terms, long folderId, long scopeFolderId,
                            boolean selectedUnread, boolean selectedFlagged, boolean selectedAttachments, int selectedDatePeriod) {
		super();
		ServiceLocator.getInstance().injectSearchTarget7(this);
		searchTerms = terms;
		this.folderId = folderId;
		this.scopeFolderId = scopeFolderId;
		unreadOnly = selectedUnread;
		flaggedOnly = selectedFlagged;
		attachmentsOnly = selectedAttachments;
		dateRangeOption = selectedDatePeriod;
	}
	/**
	 * Each term gets LIKE wildcards escaped, single quotes doubled and % on both sides, and the
	 * formatted clauses are joined with AND, so every term must match within the same field.
	 * Example with terms [ab, c]: ... like '%ab%' escape '\' and ... like '%c%' escape '\'.
	 */
	private String joinLikeClauses(String query, String clause) {
		for (int i = 0; i < searchTerms.size(); i++) {
			String searchTerm = searchTerms.get(i);
			String match = "%" + EscapeUtils.escapeLikePattern(searchTerm).replace("'", "''") + "%";
			String clauseTemp = String.format(clause, match);
			if (i != 0)
				query += " and ";
			query += clauseTemp + " escape '\\' ";
		}
		return query;
	}

	private List<MailContactDto> filterByType(List<MailContactDto> contactDtoList, final int type) {
		List<MailContactDto> contactList = ListUtils.filterList(contactDtoList, new Predicate<MailContactDto>() {
			@Override
			public boolean apply(MailContactDto val) {
				return type == val.getType();
			}
		});
		return contactList;
	}
	/**
	 * Contacts stored for the mail's revision are split by type code 2, 3 and 4 into to, cc and
	 * bcc; other types are dropped.
	 */
	private MailQueryWorker.Result groupRecipients(MailDto m) {
		List<MailContactDto> contacts = mailService.getContacts(m.getRevision());
		List<MailContactDto> to = filterByType(contacts, 2);
		List<MailContactDto> cc = filterByType(contacts, 3);
		List<MailContactDto> bcc = filterByType(contacts, 4);

		MailQueryWorker.Result.ResultBuilder b = MailQueryWorker.Result.builder();
		return b.mail(m).to(to).cc(cc).bcc(bcc).build();
	}

	/**
	 * True as soon as any recipient's non-null address or name contains any term; this contains
	 * check is case-sensitive.
	 */
	private boolean matchesSearchTerm(List<MailContactDto> recipients) {
		for (MailContactDto m : recipients) {
			for (String s: searchTerms) {
				if ((m.getAddress() != null && m.getAddress().contains(s)) || (m.getName() != null && m.getName().contains(s))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns null when there are no terms, which makes load return an empty list.
	 */
	public String buildQuery(Long folderId, List<Long> cacheIds) {
		if (searchTerms.size() < 1) {
			return null;
		}
		// Parenthesis trace: (( opens the outer and subject groups, CONTACT_MATCH_CLAUSE closes
		// one and opens three, ) or ( swaps the name group for the address group, and ))) closes
		// three, leaving the outer group open.
		String clause = "((";
		clause = joinLikeClauses(clause, SUBJECT_CLAUSE);
		clause += CONTACT_MATCH_CLAUSE;
		clause = joinLikeClauses(clause, NAME_CLAUSE);
		clause += ") or (";
		clause = joinLikeClauses(clause, ADDRESS_CLAUSE);
		clause += ")))";
		if (!cacheIds.isEmpty()) {
			// Cached ids sit inside the still-open outer group, so they match without the terms
			// but still pass every later filter; ids [5, 9] append OR _id IN (5, 9).
			clause += String.format(" OR _id IN (%1$s)", cacheIds.stream().map(Object::toString).collect(Collectors.joining(", ")));
		}
		// -11 stands for all accounts
		if (folderId == -11L) {
			clause += ") ";
		} else {
			clause += String.format(FOLDER_ACCOUNT_CLAUSE, folderId);
		}
		if (flaggedOnly) {
			clause += FLAGGED_CLAUSE;
		}
		if (unreadOnly) {
			clause += UNREAD_CLAUSE;
		}
		if (attachmentsOnly) {
			clause += ATTACHMENT_CLAUSE;
		}
		if (dateRangeOption > 0) {
			int days;
			switch (dateRangeOption) {
				case 1:
					days = 1;
					break;
				case 2:
					days = 7;
					break;
				case 3:
					days = 30;
					break;
				default:
					days = 1;
			}
			// Epoch-millisecond cutoff; for option 2 it is now minus 7 × 86,400,000 = 604,800,000
			// ms.
			long cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
			clause += String.format(RECEIVED_AFTER_CLAUSE, cutoff);
		}

		if (scopeFolderId == -11L) {
			clause += EXCLUDE_SPECIAL_FOLDERS_CLAUSE;
		} else {
			clause += String.format(" and folder_id in (select _id from folder_dto where _id == '%1$s') order by received desc", scopeFolderId);
		}
		// Placed after ORDER BY, so at most the 500 newest matches come back.
		clause +=" LIMIT 500";
		Log.v("TEST", clause);
		return clause;
	}


	String joinTerms(List<String> searchTerms) {
		StringBuilder sb = new StringBuilder();
		for (String t : searchTerms) {
			if (sb.length() != 0) {
				sb.append(" ");
			}
			sb.append(t);
		}
		return sb.toString();
	}

	/**
	 * For each term, every position of the lowercased term is recorded in the owner text as a
	 * highlight and in the lowercased title as a snippet. The search restarts one character past
	 * each hit, so for example aa in aaa gives (0,2) and (1,3).
	 */
	public List<SearchItem> buildResults(List<MailDto> mails) throws Exception {
		List<SearchItem> mailList = new ArrayList<>();
		for (MailDto mail : mails) {
			SearchItem s = new SearchItem(mail);
			String titles = mail.getOwner();
			boolean sent = false;
			String mTitle = mail.getTitle().toLowerCase();
			for (String searchTerm : searchTerms) {
				int fromTitle = -1;
				String st = searchTerm.toLowerCase();
				// Owner matching runs only for a non-null owner. In a sent folder, the owner text
				// becomes the account's primary address and every hit is stored as (0, 0). Because
				// titles is reassigned here, later terms search the already replaced, lowercased
				// text.
				if (titles != null) {
					// Get folder corresponding to MailDto
					Folder folder = accountService.findFolderById(mail.getDate());
					// Is this a sent folder
					if (Folder.FolderType.SENT.equals(folder.getFolderType())) {
						sent = true;
						// get the accountDto and its primary address
						AccountDto account = accountService.getAccountById(folder.getAccountId());
						titles = account.getPrimaryAddress();
					}
					titles = titles.toLowerCase();
					// collect every occurrence of the term in the owner
					do {
						fromTitle = titles.indexOf(st, fromTitle + 1);
						if (fromTitle != -1) {
							// in a sent folder the match gets an empty range
							if (sent) {
								s.getHighlights().add(new SearchItem.Highlight(0, 0));
							} else {
								s.getHighlights().add(new SearchItem.Highlight(fromTitle, fromTitle + st.length()));
							}
						}
					} while (fromTitle != -1);

				}
				int snippetIndex = -1;
				do {
					snippetIndex = mTitle.indexOf(st, snippetIndex + 1);
					if (snippetIndex != -1) {
						s.getSnippets().add(new SearchItem.Highlight(snippetIndex, snippetIndex + st.length()));
					}
				} while (snippetIndex != -1);
			}
			// A hit in to, cc or bcc marks the item selected.
			MailQueryWorker.Result mailQueryResult = groupRecipients(mail);
			// Check if the email has a recipient matching any of the search terms
			if (matchesSearchTerm(mailQueryResult.to) || matchesSearchTerm(mailQueryResult.cc) || matchesSearchTerm(mailQueryResult.bcc)) {
				s.setSelected(true);
			}
			mailList.add(s);
		}
		return mailList;
	}

	@Override
	public List<SearchItem> load() throws Exception {
		// Returns an immutable empty list here, while the null-query case below returns a new
		// mutable one.
		if (accountService.getSelectedAccount()==null) return Collections.emptyList();
		String terms = joinTerms(searchTerms);
		List<Long> result = mailService.findCacheIds(terms);
		String query = buildQuery(folderId, result);
		TimberLogger.log("raw query: "+query);
		if (query==null) return new ArrayList<>();
		// The whole condition, including its ORDER BY and LIMIT, is placed after WHERE as given.
		List<MailDto> mails = conversationService.getSession().getMailDtoDao().queryBuilder().where(new WhereCondition.StringCondition(query)).list();

		return buildResults(mails);
	}

}
