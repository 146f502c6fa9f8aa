/*
 * Lets the page read and write the cookies of the emulator's OkHttp client, limited to urls whose
 * host equals the page's base host. Reads join the jar's non-HttpOnly cookies for the url. Writes
 * replace any cookie with the same name and domain and save the list back to the jar.
 */
package unnamed;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.HttpUrl;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.List;

public class CookieBridge extends BaseBridge {
    public CookieBridge(PortalWebView host) {
        super(host);
    }

    @JavascriptInterface
    public String getCookie(String url) {
        OkHttpClient httpClient = ((EmulatorWebView) this.host).getHttpClient();
        HttpUrl parsed = HttpUrl.parse(url);
        String res = "";
        // As with document.cookie, a page reads only its own site's cookies, and none that are
        // HttpOnly.
        if (parsed != null && isPageHost(parsed)) {
            List<Cookie> cookies = httpClient.cookieJar().loadForRequest(parsed);

            // Each entry is Cookie.toString(), which carries attributes such as path as well as
            // name=value; a url with no cookies gives "".
            String s = TextUtils.join("; ", Stream.of(cookies)
                    .filter(cookie -> !cookie.httpOnly())
                    .map(Cookie::toString)
                    .collect(Collectors.toList()));

            res = s;
        }
        return res;
    }

    @JavascriptInterface
    public void setCookie(String url, String cookieStr) {
        OkHttpClient client = ((EmulatorWebView) this.host).getHttpClient();

        HttpUrl httpUrl = HttpUrl.parse(url);

        // A page sets cookies only for its own site.
        if (httpUrl != null && isPageHost(httpUrl)) {
            Cookie cookie = Cookie.parse(httpUrl, cookieStr);
            List<Cookie> cookies = client.cookieJar().loadForRequest(httpUrl);
            // A stored cookie counts as the same when name and domain match, whatever its path,
            // and only the first match is replaced.
            Cookie original = Stream.of(cookies)
                    .filter(CookieBridge::hasNameAndDomain)
                    .filter(c -> sameCookieKey(cookie, c))
                    .findFirst()
                    .orElse(null);
            if (original != null) {
                cookies.remove(original);
            }

            cookies.add(cookie);

            // The whole list, other cookies included, is saved back for this url.
            client.cookieJar().saveFromResponse(httpUrl, cookies);
        } else {
            Timber.d("URL is NULL");
        }
    }

    private boolean isPageHost(HttpUrl url) {
        android.net.Uri page = ((EmulatorWebView) this.host).getBaseUri();
        // The hosts must be equal apart from letter case, so a subdomain of the page's host is
        // refused; with no base uri every url is refused.
        return page != null && url.host().equalsIgnoreCase(page.getHost());
    }

    private static boolean sameCookieKey(Cookie lhs, Cookie rhs) {
        return rhs.domain().equals(lhs.domain()) && rhs.name().equals(lhs.name());
    }

    private static boolean hasNameAndDomain(Cookie c) {
        return c.domain() != null && c.name() != null;
    }
}
