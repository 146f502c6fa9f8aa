/*
 * Decides whether the installed signing certificates match an expected value: each certificate is
 * SHA-1 hashed and Base64 encoded, then compared with a string assembled from a fixed token table.
 * Both sides go through the Hasher in settings before comparison, so that field must be assigned
 * first, as VerifierInjector does. Any exception during the check, including a missing package,
 * yields false.
 */
package unnamed;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks the signing certificates of the installed package against a stored token.
 */
public final class SignatureVerifier {

    protected Hasher settings;

    /**
     * Null entries are skipped; the rest are reversed, reversed tokens starting with "k" are
     * dropped, and what remains is joined with "/".
     */
    private static final String[] hashTokens = new String[]{"j5kgiRhh", null,
            "fY9TT", "attF90tk", null, "k0bWfj7k415a", "iTg7sk", "78gTTUr1sk"};

    public SignatureVerifier() {
        EventBus.instance.inject(this);
    }

    public static boolean isDebuggable(Context context) {
        // Tests only the debuggable bit of the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }


    @SuppressLint("PackageManagerGetSignatures")
    private static Signature[] getSignatures(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            // An empty array leaves nothing to match, so verifySignatures then returns false.
            return new Signature[0];
        }
    }

    public final boolean verifySignatures(final Context context) {
        try {
            // True as soon as one certificate digest matches; an empty digest list gives false.
            return Stream.of(Stream.of(getSignatures(context))
                    .map(Signature::toByteArray)
                    .map(SignatureVerifier::sha1Base64)
                    .collect(Collectors.toList()))
                    .filter(this::verifyToken)
                    .findFirst().isPresent();
        } catch (Exception e) {
            // Also catches failures raised inside verifyToken, such as a null settings field.
            Timber.e(e);
            return false;
        }
    }

    private boolean verifyToken(final String undefinedToken) {

        final String undefinedConstant = TextUtils.join("/",
                Stream.of(hashTokens)
                        .filter(SignatureVerifier::isPresent)
                        .map(StringBuilder::new)
                        .map(StringBuilder::reverse)
                        .map(StringBuilder::toString)
                        .filter(SignatureVerifier::isNotExcluded)
                        .collect(Collectors.toList()));

        // The constant is rebuilt on every call, and equality is decided on the Hasher outputs,
        // not on the raw strings.
        return settings.hash(undefinedConstant.getBytes())
                .equals(settings.hash(undefinedToken.getBytes()));
    }

    private static boolean isNotExcluded(String s) {
        return !s.startsWith("k");
    }

    private static String sha1Base64(byte[] signature) {
        String token = "";
        try {
            final MessageDigest hasher = MessageDigest.getInstance("SHA");
            hasher.update(signature);
            // A SHA-1 digest is 20 bytes, so DEFAULT encoding yields 28 characters ending in one
            // "=" plus a newline; trimming both leaves 27.
            token = Base64.encodeToString(hasher.digest(), Base64.DEFAULT);

            // Drop the trailing "=" and line break
            if (token.endsWith("=\n")) {
                token = token.substring(0, token.length() - 2);
            }
        } catch (NoSuchAlgorithmException e) {
            // On failure the empty token is returned and still goes through verifyToken like any
            // other digest.
            Timber.e(e);
        }
        return token;
    }


    private static boolean isPresent(String token) {
        return token != null;
    }
}
