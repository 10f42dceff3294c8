package app.mail.api;

import com.bravolio.mail.logansquare.AccountIdsWrapper;
import com.bravolio.mail.logansquare.AccountRtoWrapper;
import com.bravolio.mail.logansquare.AccountRtosWrapper;
import com.bravolio.mail.logansquare.ContactRtosWrapper;
import com.bravolio.mail.logansquare.ConversationRtosWrapper;
import com.bravolio.mail.logansquare.MailBodyRtosWrapper;
import com.bravolio.mail.logansquare.MailEnvelopeRtosWrapper;
import com.bravolio.mail.rto.ConfigRto;
import com.bravolio.mail.rto.DeleteMoveRto;
import com.bravolio.mail.rto.FolderCreateRto;
import com.bravolio.mail.rto.FolderUpdateRto;
import com.bravolio.mail.rto.ManifestRto;
import com.bravolio.mail.rto.UserDataRto;
import com.bravolio.mail.rto.VersionRto;
import com.bravolio.mail.sto.AccountSto;
import com.bravolio.mail.sto.BodySto;
import com.bravolio.mail.sto.ClearSto;
import com.bravolio.mail.sto.DeleteSto;
import com.bravolio.mail.sto.EnvelopesSto;
import com.bravolio.mail.sto.FlagSto;
import com.bravolio.mail.sto.FolderCreateSto;
import com.bravolio.mail.sto.FolderDeleteSto;
import com.bravolio.mail.sto.FolderUpdateSto;
import com.bravolio.mail.sto.MarkSto;
import com.bravolio.mail.sto.MoveSto;
import com.bravolio.mail.sto.NewStubsSto;
import com.bravolio.mail.sto.PushSubscribeSto;
import com.bravolio.mail.sto.PushUnsubscribeSto;
import com.bravolio.mail.sto.StubsSto;

import app.annotation.Subscribe;

import m.b_2;
import m.o.a_2;
import m.o.f_2;
import m.o.h_2;
import m.o.i_2;
import m.o.n_2;
import m.o.o_2;
import m.o.r;

/**
 * Paths here carry no leading slash and start with a version prefix, v1 or v2, chosen per
 * endpoint.
 */
public interface MailApi {
    @Subscribe
    @n_2("v2/accounts")
    b_2<AccountRtoWrapper> createAccount(@a_2 AccountSto body);

    /**
     * Folder, manifest and account-read endpoints lack Subscribe. Match a neighbour's annotations
     * when adding one.
     */
    @n_2("v1/folders")
    b_2<FolderCreateRto> createFolder(@a_2 FolderCreateSto body);

    @Subscribe
    @h_2(hasBody = true, method = "DELETE", path = "v2/accounts/{id}")
    b_2<Void> deleteAccount(@r("id") String id);

    /**
     * DELETE with hasBody = true lets a request object travel with the delete; the same pattern
     * recurs below.
     */
    @h_2(hasBody = true, method = "DELETE", path = "v1/folders")
    b_2<Void> deleteFolder(@a_2 FolderDeleteSto body);

    @Subscribe
    @f_2("v1/config")
    b_2<ConfigRto> getConfig();

    /**
     * If-None-Match carries an entity tag. Under HTTP, the server may answer 304 Not Modified
     * while the tag still matches.
     */
    @Subscribe
    @f_2("v1/contacts")
    b_2<ContactRtosWrapper> getContacts(@i_2("If-None-Match") String etag);

    @Subscribe
    @n_2("v1/mails/envelopes")
    b_2<MailEnvelopeRtosWrapper> getEnvelopes(@a_2 EnvelopesSto body);

    @Subscribe
    @n_2("v1/mails/complete")
    b_2<MailBodyRtosWrapper> getMailBodies(@a_2 BodySto body);

    @f_2("v1/manifest")
    b_2<ManifestRto> getManifest();

    @Subscribe
    @f_2("v1/users/current")
    b_2<UserDataRto> getUserData(@i_2("If-None-Match") String etag);

    @Subscribe
    @f_2("v1/version")
    b_2<VersionRto> getVersion();

    @Subscribe
    @n_2("v1/mails/flags/flagged")
    b_2<Void> flagMails(@a_2 FlagSto body);

    /**
     * Shares its path with flagMails; only the HTTP method tells the two apart.
     */
    @Subscribe
    @h_2(hasBody = true, method = "DELETE", path = "v1/mails/flags/flagged")
    b_2<Void> unflagMails(@a_2 FlagSto body);

    @f_2("v2/accounts")
    b_2<AccountRtosWrapper> getAccounts();

    /**
     * Account reads and writes use v2 paths, while ids and folders stay on v1.
     */
    @f_2("v2/accounts/{id}")
    b_2<AccountRtoWrapper> getAccount(@r("id") String id, @i_2("If-None-Match") String etag);

    @f_2("v1/accounts/ids")
    b_2<AccountIdsWrapper> getAccountIds(@i_2("If-None-Match") String etag);

    @f_2("v1/folders/mail")
    b_2<AccountRtosWrapper> getMailFolders();

    @Subscribe
    @n_2("v1/mails/stubs")
    b_2<ConversationRtosWrapper> getStubs(@a_2 StubsSto body, @i_2("If-None-Match") String etag);

    @Subscribe
    @n_2("v1/mails/stubs/new")
    b_2<ConversationRtosWrapper> createStubs(@a_2 NewStubsSto body);

    @Subscribe
    @o_2("v2/accounts/{id}")
    b_2<AccountRtoWrapper> updateAccount(@r("id") String id, @a_2 AccountSto body);

    /**
     * Shares its path with markUnread below; only the method differs.
     */
    @Subscribe
    @h_2(hasBody = true, method = "DELETE", path = "v1/mails/flags/unread")
    b_2<Void> unmarkUnread(@a_2 MarkSto body);

    @Subscribe
    @n_2("v1/mails/flags/unread")
    b_2<Void> markUnread(@a_2 MarkSto body);

    @Subscribe
    @h_2(hasBody = true, method = "DELETE", path = "v1/mails/delete")
    b_2<DeleteMoveRto> deleteMails(@a_2 DeleteSto body);

    @Subscribe
    @n_2("v1/mails/move")
    b_2<DeleteMoveRto> moveMails(@a_2 MoveSto body);

    @o_2("v1/folders")
    b_2<FolderUpdateRto> updateFolder(@a_2 FolderUpdateSto body);

    @Subscribe
    @n_2("v1/push/subscribe")
    b_2<Void> subscribePush(@a_2 PushSubscribeSto body);

    @Subscribe
    @n_2("v1/push/unsubscribe")
    b_2<Void> unsubscribePush(@a_2 PushUnsubscribeSto body);

    @Subscribe
    @n_2("v1/auth/logout")
    b_2<Void> logout();

    @Subscribe
    @h_2(hasBody = true, method = "DELETE", path = "v1/folders/clear")
    b_2<Void> clearFolder(@a_2 ClearSto body);
}
