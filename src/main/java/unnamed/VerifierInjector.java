/*
 * Sets the Hasher a SignatureVerifier compares tokens with, through its package-visible field.
 */
package unnamed;

public final class VerifierInjector {
    public static void setVerifierSettings(SignatureVerifier v, Hasher s)
    {
        v.settings = s;
    }
}
