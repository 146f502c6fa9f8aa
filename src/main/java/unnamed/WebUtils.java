package unnamed;

import timber.log.Timber;
import android.os.Build;
import android.webkit.WebView;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebUtils
{
    private static final Pattern htmlStartPattern =
            Pattern.compile("^\\s*<(?:!doctype|html|head|script).*", 32 | 2);
    static final Pattern charsetPattern =
            Pattern.compile("(?:.*?<meta[ ]+(?:[^>]*|)(charset=['\" ]*([^'\"> ][^'\">]+[^'\"> ])['\" ]*|"
                    + "charset=[ ]*(?:[^'\"> ][^'\">]+[^'\"> ]))(?:[^>]*|)>.*?)", 32 | 2);

    /**
     * Checks whether the sample starts like an HTML document
     * (a doctype, html, head or script tag).
     *
     * @param sample
     *            part of the file begin
     */
    static boolean isHtml(String sample)
    {
        // matches() needs the whole sample to fit, which the trailing .* with DOTALL allows after
        // the leading whitespace and tag.
        return htmlStartPattern.matcher(sample).matches();
    }

    /**
     * Returns the first 20 bytes of the specified PushbackInputSream without
     * consuming them; caller must handle IOException thrown.
     *
     * @param stream the stream to peek
     * @return a {@link String} containing the first 20 bytes of the stream
     */
    static String peekContent(PushbackInputStream stream)
        throws IOException
    {
        byte[] byteArray = new byte[20];
        // A single read may return fewer than 20 bytes, or -1 at end of stream.
        int peekResultLength = stream.read(byteArray);
        if (peekResultLength < 20)
        {
            Timber.w("Stream length is less then 20 bytes!");
        }
        // only push back what was actually read
        if (peekResultLength > 0)
        {
            // Pushing back only the bytes read keeps the stream content intact for the next
            // reader; the stream needs a pushback buffer of at least 20 bytes.
            stream.unread(byteArray, 0, peekResultLength);
        }
        // The whole 20-byte array is decoded in the platform charset, so a short read leaves
        // trailing NUL characters in the result.
        return new String(byteArray);
    }

    /**
     * Extract the charset value from a string.
     * E.g if the string is <meta http-equiv="content-type" content="text/html; charset=windows-1251"/>, then this should return windows-1251
     * Assume charset present between "charset=" and either next " or '
     *
     * @return charset specified in meta data
     */

    static String extractCharset(String raw, String fallback)
    {
        Matcher m = charsetPattern.matcher(raw);
        String encoding = fallback;
        // The pattern has exactly two capture groups, so the count check always passes. Group 2 is
        // null when only the second, uncaptured charset form matched, and then null is returned
        // instead of the fallback.
        if(m.find() && m.groupCount() == 2)
        {
            encoding = m.group(2);
        }
        return encoding;
    }

    static void applyProxy(WebView webView, NamedInt hostAndPort, String exclusionList)
    {
        try {
            Class<?> sdkClass;
            Class<?> browserFrameClass;
            Class<?> webViewClass;
            Class<?> webViewClassicClass = null;
            Class<?> webViewCoreClass;
            Class<?> javaBridgeClass;

            // All of these are internal platform classes reached by reflection; where they are
            // missing the method returns silently.
            sdkClass = Class.forName("android.net.ProxyProperties");
            browserFrameClass = Class.forName("android.webkit.BrowserFrame");
            webViewClass = Class.forName("android.webkit.WebView");
            webViewCoreClass = Class.forName("android.webkit.WebViewCore");
            javaBridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge");

            Constructor<?> sdkConstructor = sdkClass.getConstructor(String.class, int.class, String.class);
            Object webViewCore;

            // From Jelly Bean on, the core object is held by WebViewClassic rather than by WebView
            // itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                webViewClassicClass = Class.forName("android.webkit.WebViewClassic");
                Method method = webViewClassicClass.getDeclaredMethod("fromWebView", webViewClass);
                Object webViewClassic =  method.invoke(null, webView);
                webViewCore = ActionRouter.readField(webViewClassicClass.getDeclaredField("mWebViewCore"), webViewClassic);
            } else {
                webViewCore = ActionRouter.readField(webViewClass.getDeclaredField("mWebViewCore"), webView);
            }

            Object browserFrame = ActionRouter.readField(webViewCoreClass.getDeclaredField("mBrowserFrame"), webViewCore);
            // sJavaBridge is a static field, so the bridge is shared and the proxy applies to
            // every web view in the process.
            Object sJavaBridge = ActionRouter.readField(browserFrameClass.getDeclaredField("sJavaBridge"), browserFrame);

            Method updateProxyLoc = javaBridgeClass.getDeclaredMethod("updateProxy", sdkClass);
            if(updateProxyLoc != null && sdkConstructor != null)
            {

                if (hostAndPort != null)
                {
                    updateProxyLoc.invoke(sJavaBridge, sdkConstructor
                            .newInstance(hostAndPort.name, hostAndPort.count, exclusionList));
                }
                else
                {
                    // A null host with port 0 and no exclusion list clears the proxy.
                    updateProxyLoc.invoke(sJavaBridge, sdkConstructor.newInstance(null, 0, null));
                }
            }

        }
        catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                | NoSuchFieldException | IllegalAccessException | InstantiationException e)
        {
            // Missing classes or methods are treated as an unsupported platform and not logged;
            // other reflection failures are logged and otherwise ignored.
            if (e instanceof ClassNotFoundException || e instanceof NoSuchMethodException)
            {
                return;
            }
            Timber.w(e);
        }
    }
}
