/*
 * Retrofit declaration of the mail backend's HTTP endpoints. Paths resolve against the base URL of
 * the Retrofit instance that creates it, and bodies pass through that instance's converter.
 * Requests send STO-typed bodies, and responses map to RTO or wrapper types. Void marks calls
 * whose response body is not read. Several reads take an If-None-Match header for conditional
 * requests. Eight endpoints carry no @Subscribe: createFolder, deleteFolder, getManifest,
 * getAccounts, getAccount, getAccountIds, getMailFolders and updateFolder.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MailApi {
    @Subscribe
    @POST("v2/accounts")
    Call<AccountRtoWrapper> createAccount(@Body AccountSto body);

    @POST("v1/folders")
    Call<FolderCreateRto> createFolder(@Body FolderCreateSto body);

    /**
     * The account id travels in the path; no request body parameter is declared here.
     */
    @Subscribe
    @HTTP(hasBody = true, method = "DELETE", path = "v2/accounts/{id}")
    Call<Void> deleteAccount(@Path("id") String id);

    @HTTP(hasBody = true, method = "DELETE", path = "v1/folders")
    Call<Void> deleteFolder(@Body FolderDeleteSto body);

    @Subscribe
    @GET("v1/config")
    Call<ConfigRto> getConfig();

    @Subscribe
    @GET("v1/contacts")
    Call<ContactRtosWrapper> getContacts(@Header("If-None-Match") String etag);

    @Subscribe
    @POST("v1/mails/envelopes")
    Call<MailEnvelopeRtosWrapper> getEnvelopes(@Body EnvelopesSto body);

    @Subscribe
    @POST("v1/mails/complete")
    Call<MailBodyRtosWrapper> getMailBodies(@Body BodySto body);

    @GET("v1/manifest")
    Call<ManifestRto> getManifest();

    @Subscribe
    @GET("v1/users/current")
    Call<UserDataRto> getUserData(@Header("If-None-Match") String etag);

    @Subscribe
    @GET("v1/version")
    Call<VersionRto> getVersion();

    /**
     * Flagging and unflagging share one path: POST sets the flag, and DELETE with the same FlagSto
     * body clears it.
     */
    @Subscribe
    @POST("v1/mails/flags/flagged")
    Call<Void> flagMails(@Body FlagSto body);

    @Subscribe
    @HTTP(hasBody = true, method = "DELETE", path = "v1/mails/flags/flagged")
    Call<Void> unflagMails(@Body FlagSto body);

    @GET("v2/accounts")
    Call<AccountRtosWrapper> getAccounts();

    @GET("v2/accounts/{id}")
    Call<AccountRtoWrapper> getAccount(@Path("id") String id, @Header("If-None-Match") String etag);

    @GET("v1/accounts/ids")
    Call<AccountIdsWrapper> getAccountIds(@Header("If-None-Match") String etag);

    /**
     * Mail folders come back grouped in the same account wrapper type that getAccounts returns.
     */
    @GET("v1/folders/mail")
    Call<AccountRtosWrapper> getMailFolders();

    /**
     * Stub listing uses POST so the StubsSto selection travels in the body, yet it still sends an
     * etag for conditional fetches.
     */
    @Subscribe
    @POST("v1/mails/stubs")
    Call<ConversationRtosWrapper> getStubs(@Body StubsSto body, @Header("If-None-Match") String etag);

    @Subscribe
    @POST("v1/mails/stubs/new")
    Call<ConversationRtosWrapper> createStubs(@Body NewStubsSto body);

    @Subscribe
    @PUT("v2/accounts/{id}")
    Call<AccountRtoWrapper> updateAccount(@Path("id") String id, @Body AccountSto body);

    /**
     * Unread state mirrors the flagged pair: POST to the unread path marks mails unread, and
     * DELETE on that path clears the mark.
     */
    @Subscribe
    @HTTP(hasBody = true, method = "DELETE", path = "v1/mails/flags/unread")
    Call<Void> unmarkUnread(@Body MarkSto body);

    @Subscribe
    @POST("v1/mails/flags/unread")
    Call<Void> markUnread(@Body MarkSto body);

    /**
     * Delete and move share the DeleteMoveRto response type.
     */
    @Subscribe
    @HTTP(hasBody = true, method = "DELETE", path = "v1/mails/delete")
    Call<DeleteMoveRto> deleteMails(@Body DeleteSto body);

    @Subscribe
    @POST("v1/mails/move")
    Call<DeleteMoveRto> moveMails(@Body MoveSto body);

    @PUT("v1/folders")
    Call<FolderUpdateRto> updateFolder(@Body FolderUpdateSto body);

    @Subscribe
    @POST("v1/push/subscribe")
    Call<Void> subscribePush(@Body PushSubscribeSto body);

    @Subscribe
    @POST("v1/push/unsubscribe")
    Call<Void> unsubscribePush(@Body PushUnsubscribeSto body);

    @Subscribe
    @POST("v1/auth/logout")
    Call<Void> logout();

    @Subscribe
    @HTTP(hasBody = true, method = "DELETE", path = "v1/folders/clear")
    Call<Void> clearFolder(@Body ClearSto body);
}
