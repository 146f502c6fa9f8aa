package unnamed;

/**
 * Network address helpers for the page-script bridges.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /** An IPv4 address as Android's DhcpInfo holds it, lowest byte first, in dotted form. */
    public static String intToIp(int address) {
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "."
                + ((address >> 24) & 0xff);
    }
}
