package unnamed;

/**
 * Computes the digests and HMACs that device identities and signatures use.
 */
public interface Hasher {
    String sha1(String text);

    String sha256(String text);

    /**
     * Turns raw bytes into hex text.
     */
    String toHex(byte[] bytes);

    /**
     * data is the message and secret is the HMAC key.
     */
    String hmacSha256(String data, String secret);

    /** The SHA-1 digest of the bytes, in hex. */
    String hash(byte[] data);
}
