/*
 * Retrofit endpoint that fetches configuration by domain and a dev flag; the leading slash
 * resolves the path from the host root.
 */
package app.mail.autodiscovery;

import com.bravolio.mail.rto.AutoDiscoveryRto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AutoDiscoveryApi {
    @GET("/v4/config")
    Call<AutoDiscoveryRto> fetchConfig(@Query("domain") String domain, @Query("dev") boolean dev);
}
