/*
 * Keeps all state in memory: users keyed by lower-cased login, each with a primary account "0"
 * holding five standard folders under the root "default0", plus contacts that addUser links both
 * ways between the new user and every earlier one. Folder ids are paths built as parent + "/" +
 * name, so subtree lookups, moves and deletes match by id prefix, and updateFolder rebuilds the
 * account's folder map with rewritten ids. Mail ids come from each folder's nextUid counter in
 * put, so a moved mail gets a new id in its target. Rejections surface as Fail with an HTTP status
 * and a backend code, and every method that changes state is synchronized on the store.
 */
package standin.mailbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

/** The in-memory state of the stand-in: users, their accounts, folders, mails and contacts. */
final class Store {

    /** Thrown for a request the backend rejects; carries the HTTP status and the backend code. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Attachment {
        String id;
        String filename;
        String contentType;
        String disposition;
        byte[] data;
    }

    static final class Mail {
        String id;
        String folderId;
        String messageId;
        String inReplyTo;
        List<String[]> from = new ArrayList<>();
        List<String[]> to = new ArrayList<>();
        List<String[]> cc = new ArrayList<>();
        List<String[]> bcc = new ArrayList<>();
        String subject = "";
        String body = "";
        String priority = "medium";
        long receivedDate;
        long sentDate;
        boolean unread;
        boolean flagged;
        boolean answered;
        boolean forwarded;
        boolean draft;
        int color;
        List<Attachment> attachments = new ArrayList<>();

        Mail copy() {
            Mail m = new Mail();
            m.messageId = messageId;
            m.inReplyTo = inReplyTo;
            m.from = new ArrayList<>(from);
            m.to = new ArrayList<>(to);
            m.cc = new ArrayList<>(cc);
            m.bcc = new ArrayList<>(bcc);
            m.subject = subject;
            m.body = body;
            m.priority = priority;
            m.receivedDate = receivedDate;
            m.sentDate = sentDate;
            m.unread = unread;
            m.flagged = flagged;
            m.answered = answered;
            m.forwarded = forwarded;
            m.draft = draft;
            m.color = color;
            m.attachments = new ArrayList<>(attachments);
            return m;
        }
    }

    static final class Folder {
        String id;
        String parentId;
        String name;
        /** inbox, drafts, sent, spam, trash or null for a folder the user created. */
        String type;
        long nextUid = 1;
        final long validity = System.currentTimeMillis() / 1000;
        final Map<String, Mail> mails = new LinkedHashMap<>();
    }

    static final class Account {
        String id;
        String accountName;
        String personalName;
        String login;
        String password;
        String primaryAddress;
        String mailServer;
        long mailPort = 993;
        String mailProtocol = "imap";
        boolean mailSecure = true;
        boolean mailStartTLS;
        String transportServer;
        long transportPort = 587;
        boolean transportSecure;
        boolean transportStartTLS = true;
        String transportAuth = "mail";
        String transportLogin;
        String transportPassword;
        String oauthId;
        final Map<String, Folder> folders = new LinkedHashMap<>();
    }

    static final class Contact {
        String displayName;
        String firstName;
        String lastName;
        String email;
    }

    static final class User {
        String login;
        String password;
        String userId;
        String contextId;
        String firstName;
        String lastName;
        String email;
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final List<Contact> contacts = new ArrayList<>();
        final Set<String> pushTokens = new TreeSet<>();
        int nextAccount = 1;

        String displayName() {
            return (firstName + " " + lastName).trim();
        }

        Account primary() {
            return accounts.get("0");
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private final String contextId = "1";

    synchronized User addUser(String login, String password, String firstName, String lastName) {
        User u = new User();
        u.login = login;
        u.password = password;
        u.userId = String.valueOf(users.size() + 3);
        u.contextId = contextId;
        u.firstName = firstName;
        u.lastName = lastName;
        u.email = login.contains("@") ? login : login + "@example.org";
        Account a = new Account();
        a.id = "0";
        a.accountName = "E-Mail";
        a.personalName = u.displayName();
        a.login = login;
        a.primaryAddress = u.email;
        String domain = u.email.substring(u.email.indexOf('@') + 1);
        a.mailServer = "imap." + domain;
        a.transportServer = "smtp." + domain;
        a.transportLogin = login;
        addStandardFolders(a, "default0");
        u.accounts.put(a.id, a);
        // Every user sees the others in the global address book, and they see the new one.
        for (User other : users.values()) {
            other.contacts.add(contactOf(u));
            u.contacts.add(contactOf(other));
        }
        users.put(login.toLowerCase(Locale.ROOT), u);
        return u;
    }

    private static Contact contactOf(User u) {
        Contact c = new Contact();
        c.displayName = u.displayName();
        c.firstName = u.firstName;
        c.lastName = u.lastName;
        c.email = u.email;
        return c;
    }

    private static void addStandardFolders(Account a, String root) {
        addFolder(a, root + "/INBOX", root, "INBOX", "inbox");
        addFolder(a, root + "/Drafts", root, "Drafts", "drafts");
        addFolder(a, root + "/Sent", root, "Sent", "sent");
        addFolder(a, root + "/Spam", root, "Spam", "spam");
        addFolder(a, root + "/Trash", root, "Trash", "trash");
    }

    private static Folder addFolder(Account a, String id, String parentId, String name, String type) {
        Folder f = new Folder();
        f.id = id;
        f.parentId = parentId;
        f.name = name;
        f.type = type;
        a.folders.put(id, f);
        return f;
    }

    /** The user with this login and password, or null. */
    synchronized User user(String login, String password) {
        User u = login == null ? null : users.get(login.toLowerCase(Locale.ROOT));
        return u == null || password == null || !u.password.equals(password) ? null : u;
    }

    /** Wrong credentials answer code "1", which the app maps to its wrong-credentials text. */
    synchronized User checkLogin(String login, String password) {
        User u = user(login, password);
        if (u == null) {
            throw new Fail(401, "1", "The user name or password is incorrect.");
        }
        return u;
    }

    synchronized User findByAddress(String address) {
        if (address == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(address.trim())) {
                return u;
            }
        }
        return null;
    }

    synchronized boolean knowsDomain(String domain) {
        for (User u : users.values()) {
            if (u.email.toLowerCase(Locale.ROOT).endsWith("@" + domain.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    // ----- folders

    Folder folder(User u, String folderId) {
        for (Account a : u.accounts.values()) {
            Folder f = a.folders.get(folderId);
            if (f != null) {
                return f;
            }
        }
        throw new Fail(404, "FLD-0008", "Folder " + folderId + " does not exist");
    }

    Account accountOf(User u, String folderId) {
        for (Account a : u.accounts.values()) {
            if (a.folders.containsKey(folderId)) {
                return a;
            }
        }
        throw new Fail(404, "FLD-0008", "Folder " + folderId + " does not exist");
    }

    Folder standard(Account a, String type) {
        for (Folder f : a.folders.values()) {
            if (type.equals(f.type)) {
                return f;
            }
        }
        return null;
    }

    synchronized Folder createFolder(User u, String parentId, String name) {
        if (name == null || name.trim().isEmpty() || name.contains("/")) {
            throw new Fail(400, "FLD-0018", "Invalid folder name");
        }
        Account a = accountOf(u, parentId.contains("/") ? parentId : parentId + "/INBOX");
        if (parentId.contains("/")) {
            folder(u, parentId);
        }
        String id = parentId + "/" + name;
        if (a.folders.containsKey(id)) {
            throw new Fail(409, "FLD-1014", "A folder named " + name + " already exists");
        }
        return addFolder(a, id, parentId, name, null);
    }

    /** Renames and/or moves a folder with its subfolders; returns the new id. */
    synchronized String updateFolder(User u, String folderId, String newParentId, String newName) {
        Folder f = folder(u, folderId);
        if (f.type != null) {
            throw new Fail(403, "FLD-0003", "A standard folder cannot be changed");
        }
        Account a = accountOf(u, folderId);
        String parent = newParentId != null && !newParentId.isEmpty() ? newParentId : f.parentId;
        String name = newName != null && !newName.isEmpty() ? newName : f.name;
        if (parent.equals(folderId) || parent.startsWith(folderId + "/")) {
            throw new Fail(400, "FLD-0012", "A folder cannot be moved below itself");
        }
        String newId = parent + "/" + name;
        if (!newId.equals(folderId) && a.folders.containsKey(newId)) {
            throw new Fail(409, "FLD-1014", "A folder named " + name + " already exists");
        }
        Map<String, Folder> rebuilt = new LinkedHashMap<>();
        for (Folder g : a.folders.values()) {
            if (g.id.equals(folderId) || g.id.startsWith(folderId + "/")) {
                String id = newId + g.id.substring(folderId.length());
                g.parentId = g.id.equals(folderId) ? parent : newId + g.parentId.substring(folderId.length());
                g.id = id;
                if (g == f) {
                    g.name = name;
                }
                for (Mail m : g.mails.values()) {
                    m.folderId = id;
                }
            }
            rebuilt.put(g.id, g);
        }
        a.folders.clear();
        a.folders.putAll(rebuilt);
        return newId;
    }

    synchronized void deleteFolder(User u, String folderId) {
        Folder f = folder(u, folderId);
        if (f.type != null) {
            throw new Fail(403, "FLD-0003", "A standard folder cannot be deleted");
        }
        Account a = accountOf(u, folderId);
        a.folders.values().removeIf(g -> g.id.equals(folderId) || g.id.startsWith(folderId + "/"));
    }

    synchronized void clearFolder(User u, String folderId) {
        folder(u, folderId).mails.clear();
    }

    // ----- mails

    Mail mail(User u, String folderId, String mailId) {
        Mail m = folder(u, folderId).mails.get(mailId);
        if (m == null) {
            throw new Fail(404, "MSG-0032", "Mail " + mailId + " not found in folder " + folderId);
        }
        return m;
    }

    synchronized Mail put(Folder f, Mail m) {
        m.id = String.valueOf(f.nextUid++);
        m.folderId = f.id;
        f.mails.put(m.id, m);
        return m;
    }

    synchronized void setUnread(User u, String folderId, List<String> mailIds, boolean unread) {
        for (String id : mailIds) {
            mail(u, folderId, id).unread = unread;
        }
    }

    synchronized void setFlagged(User u, String folderId, List<String> mailIds, boolean flagged) {
        for (String id : mailIds) {
            mail(u, folderId, id).flagged = flagged;
        }
    }

    synchronized List<String> move(User u, String folderId, List<String> mailIds, String targetId) {
        Folder source = folder(u, folderId);
        Folder target = folder(u, targetId);
        List<String> moved = new ArrayList<>();
        for (String id : mailIds) {
            Mail m = mail(u, folderId, id);
            source.mails.remove(id);
            moved.add(put(target, m).id);
        }
        return moved;
    }

    /** Deletes mails: into the trash, or for good when purging or when already in the trash. */
    synchronized List<String> delete(User u, String folderId, List<String> mailIds, boolean purge) {
        Folder source = folder(u, folderId);
        Folder trash = standard(accountOf(u, folderId), "trash");
        if (purge || trash == null || trash == source) {
            for (String id : mailIds) {
                mail(u, folderId, id);
                source.mails.remove(id);
            }
            return new ArrayList<>(mailIds);
        }
        return move(u, folderId, mailIds, trash.id);
    }

    // ----- threads

    static String threadKey(Mail m) {
        String s = m.subject == null ? "" : m.subject.trim();
        String lower;
        do {
            lower = s.toLowerCase(Locale.ROOT);
            if (lower.startsWith("re:") || lower.startsWith("aw:")) {
                s = s.substring(3).trim();
            } else if (lower.startsWith("fw:")) {
                s = s.substring(3).trim();
            } else if (lower.startsWith("fwd:")) {
                s = s.substring(4).trim();
            } else {
                break;
            }
        } while (true);
        return s.toLowerCase(Locale.ROOT);
    }

    /** Conversations of a folder: mails grouped by their subject without reply prefixes. */
    synchronized List<List<Mail>> threads(Folder f, boolean threaded, long since) {
        Map<String, List<Mail>> groups = new LinkedHashMap<>();
        for (Mail m : f.mails.values()) {
            String key = threaded ? threadKey(m) : m.id;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(m);
        }
        List<List<Mail>> result = new ArrayList<>();
        for (List<Mail> g : groups.values()) {
            g.sort((a, b) -> Long.compare(a.receivedDate, b.receivedDate));
            if (g.get(g.size() - 1).receivedDate > since) {
                result.add(g);
            }
        }
        result.sort((a, b) -> Long.compare(b.get(b.size() - 1).receivedDate, a.get(a.size() - 1).receivedDate));
        return result;
    }

    synchronized long now() {
        // Strictly increasing, so mails stored in one millisecond keep their order.
        long t = System.currentTimeMillis();
        long last = ids.get();
        long next = Math.max(t, last + 1);
        ids.set(next);
        return next;
    }
}
