package unnamed;

/**
 * Form-encoded POST sending usage statistics; each form key is the short name in its annotation.
 */
public interface StatisticsApi {
    @ewn
    @ewx(a = "/api/v1/app_users/send-statistics")
    evt<doc> sendStatistics(@ewl(a = "uid") String id, @ewl(a = "f") String flavor, @ewl(a = "pu") String publisher, @ewl(a = "av") int versionCode, @ewl(a = "mac") String mac, @ewl(a = "c") String category, @ewl(a = "p") String payload);
}
