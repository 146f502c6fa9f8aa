/*
 * Persists OkHttp cookies in the portal database as one PortalData row per scheme and host for the
 * current profile. Each row is tagged "cookie" and holds that origin's entire cookie list as JSON.
 * loadForRequest reads and parses the row. saveFromResponse merges the response's cookies into the
 * loaded list and writes it back through storeCookie. The constructor's injector fills cookieDao,
 * which must be set before any load or save.
 */
package unnamed;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.CookieJar;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telvovia.stbemu.database.DBPortalDataDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PersistentCookieJar implements CookieJar {
    /**
     * Captured generic type so Gson rebuilds a List of Cookie objects from the stored JSON.
     */
    private static final Type listType = new TypeToken<List<Cookie>>() {}.getType();
    private static final Gson gson;
    public EntityStore cookieDao;
    private DBProfile profile;

    static {
        gson = new GsonBuilder().create();
    }

    PersistentCookieJar(ManagerCallback managerCallback, ProfileRecord appSettings) {
        this.profile = (DBProfile) appSettings;
        ((PortalMembersInjector) managerCallback).injectPortalService(this);
    }

    /**
     * Returns the first row matching profile id, tag and name, or a new, not yet saved row whose
     * value is "" when none matches.
     */
    private PortalData findOrCreateCookie(String name) {
        PersistentCookieJar cookieJar = this;
        return Stream.of(cookieDao.query(PortalData.class,
         DBPortalDataDao.Properties.ProfileId.eq(profile.getId()),
         DBPortalDataDao.Properties.Tag.eq("cookie"),
         DBPortalDataDao.Properties.Name.eq(name))).findFirst().orElseGet(() -> cookieJar.newCookie(name));
    }

    private PortalData newCookie(String name) {
        PortalData cookie = new PortalData();
        DBProfile profile = this.profile;
        synchronized (cookie) {
            cookie.dbProfile = profile;
            // A null profile yields a row whose profile id is null.
            cookie.profileId = profile == null ? null : profile.getId();
            cookie.dbProfile__resolvedKey = cookie.profileId;
        }
        cookie.tag = "cookie";
        cookie.name = name;
        cookie.value = "";
        return cookie;
    }

    @Override
    public final void saveFromResponse(HttpUrl url, List<Cookie> list) {
        PersistentCookieJar cookieJar = this;
        Stream<Cookie> cookieStream = Stream.of(list);
        // The response's cookies replace stored ones of the same name, domain and path; the other
        // stored cookies stay.
        List<Cookie> merged = new ArrayList<>(loadForRequest(url));
        merged.removeIf(stored -> Stream.of(list).anyMatch(cookie -> sameCookie(stored, cookie)));
        merged.addAll(list);
        // Each response cookie writes the same merged list to the same row, so the last write
        // holds it all; an empty response list writes nothing.
        cookieStream.forEach(cookie -> {
            cookieJar.storeCookie(url, merged, cookie);
        });
    }

    private static boolean sameCookie(Cookie stored, Cookie cookie) {
        return stored.name().equals(cookie.name()) && stored.domain().equals(cookie.domain())
                && stored.path().equals(cookie.path());
    }

    private void storeCookie(HttpUrl url, List list, Cookie cookie) {
        PortalData cookieData = findOrCreateCookie(url.scheme() + "://" + url.host());
        cookieData.value = gson.toJson(list);
        cookieDao.save(cookieData);
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl url) {
        PortalData cookieData = findOrCreateCookie(url.scheme() + "://" + url.host());
        List list = gson.fromJson(cookieData.getValue(), listType);
        // When parsing yields null, a new empty list is returned instead.
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }
}
