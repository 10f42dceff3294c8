package app.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

/**
 * Annotated paths are relative to the ".../appsuite/api/" base URL built by ServiceFactory.
 */
public interface MailRestApi {
    @GET
    @Streaming
    Call<ResponseBody> fetchRawUrl(@Url String url);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    // Account

    /**
     * Looks up the mail account configuration for the given parameters
     *
     * @param parameters Form fields of the request
     * @return The call for the autoconfig request
     */
    @FormUrlEncoded
    @POST("autoconfig")
    Call<ResponseBody> fetchAutoconfig(@FieldMap Map<String, String> parameters);

    /**
     * The action is fixed in the path, and the body is the account serialized as JSON.
     */
    @PUT("account?action=new")
    Call<ResponseBody> createAccount(@Body RequestBody account);

    @PUT("account?action=update")
    Call<ResponseBody> updateAccount(@Body RequestBody account);

    @PUT("account?action=validate")
    Call<ResponseBody> validateAccount(@Body RequestBody accountData);

    // OAuth

    /**
     * Initializes an OAuth account for the given service
     *
     * @param id        The service id
     * @param displayed The display name of the account
     * @return An initial redirect Url for the OAuth flow
     */
    @GET("oauth/accounts?action=init&scopes=mail")
    Call<ResponseBody> initOAuth(@Query("serviceId") String id, @Query("displayName") String displayed);

    @PUT("oauth/accounts?action=delete")
    Call<ResponseBody> deleteOAuthAccount(@Query("id") String id);

    // Mail

    @Multipart
    @POST("mail?action=new&lineWrapAfter=0&plainJson=true")
    Call<ResponseBody> sendMail(@Part MultipartBody.Part[] data);
}
