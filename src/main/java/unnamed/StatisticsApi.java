/*
 * Retrofit interface posting one form-encoded statistics record, each argument sent under a short
 * field key: uid, f, pu, av, mac, c and p.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

public interface StatisticsApi {
    @FormUrlEncoded
    @POST("/api/v1/app_users/send-statistics")
    Call<ResponseBody> sendStatistics(@Field("uid") String id, @Field("f") String flavor, @Field("pu") String publisher, @Field("av") int versionCode, @Field("mac") String mac, @Field("c") String category, @Field("p") String payload);
}
