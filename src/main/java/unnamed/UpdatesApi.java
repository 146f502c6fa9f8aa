package unnamed;

/**
 * HTTP endpoints for update news, update checks and the download url, keyed by app version, flavor
 * and a hash.
 */
public interface UpdatesApi {
    @ewo(a = "/api/v1/updates/get-news")
    evt<ReleaseResponse> getNews(@exc(a = "ver") int version, @exc(a = "flavor") String flavor, @exc(a = "lang") String lang);
    @ewo(a = "/api/v1/updates/check")
    evt<ReleaseResponse> checkUpdate(@exc(a = "ver") int version, @exc(a = "flavor") String flavor, @exc(a = "platform") String platform, @exc(a = "hash") String hash);
    @ewo(a = "/api/v1/updates/get-update-url")
    evt<DataResponse> getUpdateUrl(@exc(a = "hash") String hash);
}
