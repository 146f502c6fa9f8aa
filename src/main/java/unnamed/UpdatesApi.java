/*
 * Retrofit interface for update endpoints: news and update checks keyed by version number and
 * flavor, plus an update-url lookup by hash.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.GET;

public interface UpdatesApi {
    @GET("/api/v1/updates/get-news")
    Call<ReleaseResponse> getNews(@Query("ver") int version, @Query("flavor") String flavor, @Query("lang") String lang);
    @GET("/api/v1/updates/check")
    Call<ReleaseResponse> checkUpdate(@Query("ver") int version, @Query("flavor") String flavor, @Query("platform") String platform, @Query("hash") String hash);
    @GET("/api/v1/updates/get-update-url")
    Call<DataResponse> getUpdateUrl(@Query("hash") String hash);
}
