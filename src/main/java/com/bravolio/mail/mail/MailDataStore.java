/*
 * Reads and writes the local records of a mail: body rows, a searchable body text store,
 * attachments, contacts, and the links that join contacts to mails. It also clears disk and outbox
 * cache entries tied to attachments. Each DAO is reached through a Lazy accessor. Reads and
 * deletes over many ids go through batchProcessor, which runs the query each BatchFetcher builds
 * for a batch of ids. deleteAll chains the per-table deletes for a set of mail ids in a fixed
 * order, and a contact is removed only once no link row references it.
 */
package com.bravolio.mail.mail;

import android.database.Cursor;

import com.google.common.collect.Lists;
import com.bravolio.mail.cache.DiskCache;
import com.bravolio.mail.cache.OutboxCache;
import com.bravolio.mail.dto.MailAttachmentDto;
import com.bravolio.mail.dto.MailAttachmentDtoDao;
import com.bravolio.mail.dto.MailBodyDto;
import com.bravolio.mail.dto.MailBodyDtoDao;
import com.bravolio.mail.dto.MailBodyFtsDao;
import com.bravolio.mail.dto.MailContactDto;
import com.bravolio.mail.dto.MailContactDtoDao;
import com.bravolio.mail.dto.MailDaoSession;
import com.bravolio.mail.dto.MailMailContactDto;
import com.bravolio.mail.dto.MailMailContactDtoDao;
import com.bravolio.mail.model.mapper.ComposeRecipientMapper;
import com.bravolio.mail.model.mapper.MailItemMapper;

import app.di.ServiceLocator;
import app.util.BatchFetcher;
import app.util.BatchProcessor;
import app.util.EscapeUtils;

import dagger.Lazy;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MailDataStore {
    /**
     * Selects the single highest attachment id; getLatestAttachmentId reads it.
     */
    private static final String selectLatestAttachmentIdQuery = "SELECT "+ MailAttachmentDtoDao.Properties.Id.columnName+" from MAIL_ATTACHMENT_DTO order by "+MailAttachmentDtoDao.Properties.Id.columnName+" DESC limit 1";
    OutboxCache outboxCache;
    /**
     * The session and DAOs are held as Lazy and resolved only when a private accessor below calls
     * get().
     */
    Lazy<MailDaoSession> daoSessionLazy;
    Lazy<MailBodyDtoDao> bodyDaoLazy;
    Lazy<MailBodyFtsDao> cacheDaoLazy;
    Lazy<MailAttachmentDtoDao> attachmentDaoLazy;
    Lazy<MailContactDtoDao> contactDaoLazy;
    Lazy<MailMailContactDtoDao> mailContactDaoLazy;
    DiskCache diskCache;
    BatchProcessor batchProcessor;

    public MailDataStore() {
        // Every field, including the Lazy holders, is assigned by the service locator here; all
        // other methods depend on this call having run.
        ServiceLocator.getInstance().injectMailTarget5(this);
    }

    private MailAttachmentDtoDao attachmentDao() {
        return attachmentDaoLazy.get();
    }

    private MailBodyFtsDao cacheDao() {
        return cacheDaoLazy.get();
    }

    private MailBodyDtoDao bodyDao() {
        return bodyDaoLazy.get();
    }

    private MailContactDtoDao contactDao() {
        return contactDaoLazy.get();
    }

    private MailMailContactDtoDao mailContactDao() {
        return mailContactDaoLazy.get();
    }


    /**
     * Deletes all attachment rows whose MailId equals id in one transaction; the delete is skipped
     * when no rows match.
     */
    public void removeAttachments(long id) {
        MailAttachmentDtoDao dao = attachmentDao();
        QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
        query.where(MailAttachmentDtoDao.Properties.MailId.eq(id));
        List<MailAttachmentDto> attachments = query.list();

        if (attachments != null && !attachments.isEmpty()) {
            dao.deleteInTx(attachments);
        }
    }


    public void removeFromCache(long mailId) {
        cacheDao().deleteFtsBody(mailId);
    }


    public void removeCacheEntries(Iterable<Long> ids) {
        cacheDao().deleteFtsBodies(ids);
    }

    public void deleteBody(long id) {
        bodyDao().deleteByKey(id);
    }


    /**
     * Walks the attachments of mail id and removes each non-null cacheId from the outbox cache;
     * database rows are not touched.
     */
    public void clearContactCache(Long id) {
        for (MailAttachmentDto dto : getAttachments(id)) {
            String cacheId = dto.getCacheId();
                if (cacheId != null) {
                    outboxCache.remove(cacheId);
                }
            }
        }


    /**
     * Applies clearContactCache to each mail id in turn.
     */
    public void clearContactsCache(Iterable<Long> ids) {
            for (Long id : ids) {
                clearContactCache(id);
            }
        }


    public List<Long> findCacheIds(String searchText) {
        return cacheDao().searchBodyIds(searchText);
    }


    /**
     * Finds attachments by Id, writes name into each one's cacheId and saves them row by row.
     */
    public void updateAttachmentsName(long id, String name) {
            MailAttachmentDtoDao dao = attachmentDao();
            QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
            query.where(MailAttachmentDtoDao.Properties.Id.eq(id));
            List<MailAttachmentDto> list = query.list();

            if (list != null && !list.isEmpty()) {
                for (MailAttachmentDto dto : list) {
                    dto.setCacheId(name);
                    dao.update(dto);
                }
            }
        }

    /**
     * Uses the same Id lookup through unique() and stores name as the download URL; nothing
     * happens when no row has that id.
     */
    public void updateAttachmentName(long id, String name) {
        MailAttachmentDtoDao dao = attachmentDao();
        QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
        query.where(MailAttachmentDtoDao.Properties.Id.eq(id));
        MailAttachmentDto dto = query.unique();

        if (dto != null) {
            dto.setDownloadUrl(name);
            dao.update(dto);
        }
    }

    /**
     * Writes type into the path of each attachment with this Id.
     */
    public void updateAttachmentsType(long id, String type) {
            MailAttachmentDtoDao dao = attachmentDao();
            QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
            query.where(MailAttachmentDtoDao.Properties.Id.eq(id));
            List<MailAttachmentDto> list = query.list();

            if (list != null && !list.isEmpty()) {
                for (MailAttachmentDto dto : list) {
                    dto.setPath(type);
                    dao.update(dto);
                }
            }
        }

    public void updateContact(MailContactDto contact) {
            contactDao().update(contact);
    }


    /**
     * Contacts are insert-or-replace, so a contact with an existing key is overwritten; the link
     * rows are plain inserts.
     */
    public void saveContacts(Iterable<MailContactDto> contacts, Iterable<MailMailContactDto> links) {
        contactDao().insertOrReplaceInTx(contacts);
        mailContactDao().insertInTx(links);
    }


    public void saveAttachments(Iterable<MailAttachmentDto> attachments) {
            attachmentDao().insertInTx(attachments);
    }


    /**
     * Writes the body text under this mail id into the store behind cacheDao, which
     * getCacheString, findCacheIds and removeFromCache also use.
     */
    public void updateCache(long id, String cacheValue) {
        cacheDao().insertFtsBody(id, cacheValue);
    }

    public void saveBody(MailBodyDto mail) {
        bodyDao().insert(mail);
    }

    public MailDaoSession getCacheEntry() {
        return daoSessionLazy.get();
    }


    public MailContactDto getContact(long id) {
        return contactDao().load(id);
    }


    /**
     * The ids are mail ids. Each batch asks for distinct attachments whose MailId is in that
     * batch, and the results are collected into one list.
     */
    public List<MailAttachmentDto> loadAttachments(Iterable<Long> ids) {
            final MailAttachmentDtoDao dao = attachmentDao();
        return batchProcessor.collectBatchesList(ids, new BatchFetcher<MailAttachmentDto, Long>() {
            @Override
            public QueryBuilder<MailAttachmentDto> createRequest(List<Long> ids) {
                QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
                query.distinct();
                query.where(MailAttachmentDtoDao.Properties.MailId.in(ids));
                return query;
            }
        });
    }


    /**
     * Order matters here. deleteAttachmentsInCache reads attachment rows to find their disk
     * entries, so it must run before deleteAttachments removes those rows.
     */
    public void deleteAll(Iterable<Long> ids) {
        deleteAttachmentsInCache(ids);
        deleteContacts(ids);
        deleteBodies(ids);
        deleteAttachments(ids);
        removeCacheEntries(ids);
    }


    /**
     * Every term must match, each in either NAME or ADDRESS, as a substring with LIKE wildcards
     * escaped. For terms ["ann", "x"] the clause is two OR groups joined by AND, with bind values
     * %ann%, %ann%, %x%, %x%, then limit and offset.
     */
    public List<MailContactDto> searchContacts(List<String> terms, int offset, int limit) {
            final MailContactDtoDao dao = contactDao();
            StringBuilder where = new StringBuilder();
            List<String> condition = new ArrayList<>();

            for (String term : terms) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }

                where.append("(T.\"NAME\" LIKE ?  escape '\\'  OR T.\"ADDRESS\" LIKE ?  escape '\\' )");
                condition.addAll(Arrays.asList("%" + EscapeUtils.escapeLikePattern(term) + "%", "%" + EscapeUtils.escapeLikePattern(term) + "%"));
            }

            // With no terms the clause becomes "where 1", which matches every contact, so only
            // LIMIT and OFFSET restrict the page.
            if (where.length() == 0) {
                where.append("1");
            }

            // Placeholders bind by position, so limit must follow all term values and come before
            // offset.
            condition.add(Integer.toString(limit));
            condition.add(Integer.toString(offset));

            List<MailContactDto> rows = dao.queryRaw("where " + where + " LIMIT ? OFFSET ?", condition.toArray(new String[0]));
            List<MailContactDto> contactDtos = new ArrayList<>();
            for (MailContactDto c : rows) {
                // Search results carry type 0, unlike getContacts, which copies each link's type.
                contactDtos.add(ComposeRecipientMapper.copyRecipientWithType(c, 0));
            }

            return contactDtos;
        }


    /**
     * Runs two queries: first the mail's link rows ordered by contact id, then the contacts with
     * those ids.
     */
    public List<MailContactDto> getContacts(long mailId) {
            QueryBuilder<MailMailContactDto> query1 = mailContactDao().queryBuilder();
            query1.where(MailMailContactDtoDao.Properties.MailId.eq(mailId));
            query1.orderAsc(MailMailContactDtoDao.Properties.MailContactId);

            List<MailMailContactDto> mailContacts = query1.list();
            List<Long> ids = new ArrayList<>();

            for (MailMailContactDto dto : mailContacts) {
                ids.add(dto.getMailContactId());
            }

            QueryBuilder<MailContactDto> query2 = contactDao().queryBuilder();
            query2.where(MailContactDtoDao.Properties.Id.in(ids));
            query2.orderAsc(MailContactDtoDao.Properties.Id);

            List<MailContactDto> contacts = query2.list();
            List<MailContactDto> list = new ArrayList<>(contacts);
            List<MailContactDto> result = new ArrayList<>();

            // The result follows link-row order and takes each contact's type from its link. A
            // link whose contact row is missing is skipped, and two links to one contact give two
            // entries.
            for (MailMailContactDto dto : mailContacts) {
                for (MailContactDto contact : list) {
                    if (dto.getMailContactId().equals(contact.getId())) {
                        result.add(ComposeRecipientMapper.copyRecipientWithType(contact, dto.getType().intValue()));
                        break;
                    }
                }
            }

            return result;
        }


    /**
     * Returns 0 when the table is empty or the query throws SecurityException or
     * IllegalArgumentException; the cursor is closed on every path.
     */
    public long getLatestAttachmentId() {
            Cursor cursor = null;
            try {
                cursor = getCacheEntry().getDatabase().rawQuery(selectLatestAttachmentIdQuery, null);
                if (cursor.getCount() == 0) {
                    return 0L;
                }
                cursor.moveToFirst();
                return cursor.getLong(0);
            } catch (SecurityException | IllegalArgumentException ex) {
                return 0L;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


    /**
     * Returns MailItemMapper copies of this mail's attachments.
     */
    public List<MailAttachmentDto> getAttachmentsConverted(long id) {
        return MailItemMapper.copyMailItems(getAttachments(id));
    }

    public List<MailAttachmentDto> getAttachmentsByIds(Iterable<Long> ids) {
        return MailItemMapper.copyMailItems(loadAttachments(ids));
    }


    /**
     * Never returns null: a null or empty query result becomes an immutable empty list, so callers
     * must not add to it.
     */
    public List<MailAttachmentDto> getAttachments(long id) {
        QueryBuilder<MailAttachmentDto> queryBuilder = attachmentDao().queryBuilder();
        queryBuilder.where(MailAttachmentDtoDao.Properties.MailId.eq(id));
        List<MailAttachmentDto> list = queryBuilder.list();
        return (list == null || list.isEmpty()) ? Collections.emptyList() : list;
    }


    public MailBodyDto getBody(long mailId) {
            MailBodyDto entity = bodyDao().load(mailId);
            return (entity == null) ? null : entity;
        }


    public String getCacheString(long mailId) {
            return cacheDao().getFtsBody(mailId);
        }


    /**
     * Gathers each link's MailContactId, so the set holds deduplicated contact ids.
     */
    private HashSet<Long> collectMailIds(HashSet<MailMailContactDto> mailContactDtos) {
        HashSet<Long> ids = new HashSet<>();
        for (MailMailContactDto dto : mailContactDtos) {
            ids.add(dto.getMailContactId());
        }

        return ids;
    }


    /**
     * Removes the link rows of the given mails, then the contacts that no remaining link
     * references.
     */
    private void deleteContacts(Iterable<Long> ids) {
            final MailContactDtoDao contactDao = contactDao();
            final MailMailContactDtoDao mailContactDao = mailContactDao();

            HashSet<MailMailContactDto> mailReferences = batchProcessor.collectBatchesToSet(ids, new BatchFetcher<MailMailContactDto, Long>() {
                @Override
                public QueryBuilder<MailMailContactDto> createRequest(List<Long> ids) {
                    QueryBuilder<MailMailContactDto> query = mailContactDao.queryBuilder();
                    query.distinct();
                    query.where(MailMailContactDtoDao.Properties.MailId.in(Lists.newArrayList(ids)));
                    return query;
                }
            });

            // The links must be gone before the next lookup; otherwise the mails being deleted
            // would still count as references and no contact would qualify for removal.
            mailContactDao.deleteInTx(mailReferences);

            // contacts still linked to other mails are kept
            HashSet<Long> mailContactIds = collectMailIds(mailReferences);
            HashSet<MailMailContactDto> totalReferences = batchProcessor.collectBatchesToSet(mailContactIds, new BatchFetcher<MailMailContactDto, Long>() {
                @Override
                public QueryBuilder<MailMailContactDto> createRequest(List<Long> ids) {
                    QueryBuilder<MailMailContactDto> query = mailContactDao.queryBuilder();
                    query.distinct();
                    query.where(MailMailContactDtoDao.Properties.MailContactId.in(ids));
                    return query;
                }
            });

            // What remains are contact ids with no link from any mail. For example, contact 7
            // linked to deleted mail 1 and to kept mail 2 drops out here.
            mailContactIds.removeAll(collectMailIds(totalReferences));

            // Each batch of the remaining contact ids is handed to runBatches as a query on
            // contact Id.
            batchProcessor.runBatches(mailContactIds, new BatchFetcher<MailContactDto, Long>() {
                @Override
                public QueryBuilder<MailContactDto> createRequest(List<Long> ids) {
                    QueryBuilder<MailContactDto> query = contactDao.queryBuilder();
                    query.where(MailContactDtoDao.Properties.Id.in(ids));
                    return query;
                }
            });
        }

    private void deleteAttachments(Iterable<Long> ids) {
            final MailAttachmentDtoDao dao = attachmentDao();
            batchProcessor.runBatches(ids, new BatchFetcher<MailAttachmentDto, Long>() {
                @Override
                public QueryBuilder<MailAttachmentDto> createRequest(List<Long> ids) {
                    QueryBuilder<MailAttachmentDto> query = dao.queryBuilder();
                    query.where(MailAttachmentDtoDao.Properties.MailId.in(ids));
                    return query;
                }
            });
        }

    private void deleteBodies(Iterable<Long> ids) {
            final MailBodyDtoDao dao = bodyDao();
            batchProcessor.runBatches(ids, new BatchFetcher<MailBodyDto, Long>() {
                @Override
                public QueryBuilder<MailBodyDto> createRequest(List<Long> ids) {
                    QueryBuilder<MailBodyDto> query = dao.queryBuilder();
                    query.where(MailBodyDtoDao.Properties.Id.in(ids));
                    return query;
                }
            });
        }


    /**
     * Reads the attachment rows of these mails and passes them to the disk cache with false as the
     * second argument.
     */
    private void deleteAttachmentsInCache(Iterable<Long> ids) {
            List<MailAttachmentDto> attachments = getAttachmentsByIds(ids);
            diskCache.removeAll(attachments, false);
        }
}
