/*
 * Text and byte hashing helpers: SHA-1 and SHA-256 digests as lowercase hex, HMAC-SHA256 as
 * Base64, and the hex encoder they share. Checked exceptions are caught and logged, and the digest
 * methods then return an empty string.
 */
package unnamed;

import timber.log.Timber;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHasher implements Hasher {
    @Override
    public final String sha1(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA-1");
            // ISO-8859-1 turns each char into one byte, so text.length() equals the byte count and
            // the whole text is hashed.
            md5.update(text.getBytes("iso-8859-1"), 0, text.length());
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            return "";
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public final String sha256(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA-256");
            md5.update(text.getBytes("utf-8"));
            return toHex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            return "";
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public final String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Adding 256 forces three hex digits starting with 1, which is then dropped, leaving a
            // zero-padded pair: 0x0A → 266 → "10a" → "0a"; -1 → 511 → "1ff" → "ff".
            hex.append(Integer.toString((b & 255) + 256, 16).substring(1));
        }
        return hex.toString();
    }

    @Override
    public final String hmacSha256(String data, String secret) {
        SecretKeySpec key = null;
        try {
            key = new SecretKeySpec(secret.getBytes("utf-8"), "HmacSHA256");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            byte[] rawHmac = new byte[0];
            try {
                rawHmac = mac.doFinal(data.getBytes("utf-8"));
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
            }
            // Flags 0 is Base64.DEFAULT, and the encoded bytes are turned back into a String as
            // UTF-8.
            return new String(Base64.encode(rawHmac, 0), "utf-8");
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Timber.e(e);
            return "";
        } catch (UnsupportedEncodingException e) {
            Timber.e(e);
            return "";
        }
    }

    @Override
    public final String hash(byte[] data) {
        try {
            // Hashes the raw bytes directly, with no text-encoding step.
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(data));
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            return "";
        }
    }
}
