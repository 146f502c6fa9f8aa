/*
 * Retrofit interface for two provider endpoints; getPortals sends the provider id as the
 * "provider" query parameter.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Query;
import retrofit2.http.GET;

public interface ProvidersApi {
    @GET("/api/v1/providers/list")
    Call<Object> listProviders();
    @GET("/api/v1/providers/portals/")
    Call<DataResponse> getPortals(@Query("provider") int provider);
}
