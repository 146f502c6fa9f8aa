/*
 * Delivers events and messages from native code to portal pages by running JavaScript in the web
 * views held by a WebViewManager. Each public method formats its arguments as JavaScript literals.
 * It wraps them in a script that calls the matching stbEvent handler only when the page defines
 * that handler as a function. The script runs in every web view or, for sendMessage with a
 * specific id, only in the view with that id. Strings pass through escapeJsString before being put
 * in single quotes, so their text cannot end the literal early.
 */
package unnamed;

import com.annimon.stream.function.Predicate;
import com.annimon.stream.Stream;
import android.annotation.SuppressLint;

@SuppressWarnings({"SpellCheckingInspection", "AccessStaticViaInstance"})
public final class StbEventDispatcher {
    private static void evaluateEvent(final WebViewManager manager, final String event, final String arguments) {
        Stream.of(manager.getWebViews()).forEach(webView -> evaluateScript(event, arguments, webView));
    }

    private static void evaluateScript(final String event, final String arguments, final PortalWebView webView) {
        // %1$s is the handler name, used twice, and %2$s is the argument list. Example: onMount
        // with 1 gives if(typeof stbEvent.onMount == 'function') { stbEvent.onMount(1); }.
        webView.evaluateScript(String.format("if(typeof stbEvent.%1$s == 'function') { stbEvent.%1$s(%2$s); }", event, arguments));
    }

    @SuppressLint("DefaultLocale")
    public static void sendEvent(final WebViewManager manager, final int type, final String action) {
        // Example: type 3 with action a'b gives the arguments 3, 'a\'b'.
        evaluateEvent(manager, "onEvent", String.format("%1$d, '%2$s'", type, escapeJsString(action)));
    }

    public static void sendPortalEvent(final WebViewManager manager, final String action) {
        evaluateEvent(manager, "onPortalEvent", String.format("'%1$s'", escapeJsString(action)));
    }

    public static void broadcastEvent(final WebViewManager manager, final String name) {
        broadcastMessage(manager, name, null);
    }

    @SuppressLint("DefaultLocale")
    public static void broadcastMessage(final WebViewManager manager, final String message, final String data) {
        // The handler receives -1 as its first argument; when data is null, only the message
        // follows. Example: message x gives -1, 'x'.
        final String arguments = data == null ? joinJsArgs(-1, message) : joinJsArgs(-1, message, data);
        // The id is fixed at -1, which matches every web view, so a broadcast reaches all of them.
        Stream.of(manager.getWebViews()).filter(webView -> isBroadcastTarget(-1, webView)).forEach(webView -> sendBroadcastScript(arguments, webView));
    }

    private static boolean isBroadcastTarget(final int id, final PortalWebView webView) {
        return id == -1 || webView.getWebViewId() == id;
    }

    private static void sendBroadcastScript(final String arguments, final PortalWebView webView) {
        webView.evaluateScript(String.format("if(typeof stbEvent.%1$s == 'function') { stbEvent.%1$s(%2$s); }", "onBroadcastMessage", arguments));
    }

    @SuppressLint("DefaultLocale")
    public static void sendMessage(final WebViewManager manager, final int id, final String message, final String data) {
        // An id of -1 reaches all web views, any other id only the view with that id. A null data
        // becomes the bare null literal.
        final String arguments = joinJsArgs(id, message, data);
        Stream.of(manager.getWebViews()).filter(webView -> matchesWebViewId(id, webView)).forEach(webView -> sendMessageScript(arguments, webView));
    }

    private static boolean matchesWebViewId(final int id, final PortalWebView webView) {
        return id == -1 || webView.getWebViewId() == id;
    }

    private static void sendMessageScript(final String arguments, final PortalWebView webView) {
        webView.evaluateScript(String.format("if(typeof stbEvent.%1$s == 'function') { stbEvent.%1$s(%2$s); }", "onMessage", arguments));
    }

    // Joins values with a comma and a space. A null value, and any value whose text is exactly
    // "null", becomes the bare null literal. Numbers appear unquoted, and everything else is
    // escaped and single-quoted. Example: 5, "hi", null gives 5, 'hi', null.
    private static String joinJsArgs(final Object... args) {
        final StringBuilder sb = new StringBuilder();
        for (final Object arg : args) {
            if (sb.length() > 0) {
                sb.append(", ");
            }

            if (arg == null || "null".equals(arg.toString())) {
                sb.append("null");
            } else if (arg instanceof Number) {
                sb.append(arg);
            } else {
                sb.append("'").append(escapeJsString(arg.toString())).append("'");
            }
        }

        return sb.toString();
    }

    private static String escapeJsString(final String value) {
        // Returns the bare word null; callers that wrap the result in quotes therefore send the
        // string 'null'.
        if (value == null) {
            return "null";
        }

        final StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                case '>':
                case 0x2028:
                case 0x2029:
                    sb.append('\\').append('u').append(String.format("%04x", (int) c));
                    break;
                default:
                    if (c < 0x20) {
                        sb.append('\\').append('u').append(String.format("%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }

        return sb.toString();
    }

    public static void sendMount(final WebViewManager manager, final int state) {
        // The state goes in as a plain number literal.
        evaluateEvent(manager, "onMount", String.valueOf(state));
    }
}
