package unnamed;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Reads the hardware address of the device's network interface.
 */
public final class MacAddressReader {
    private MacAddressReader() {
    }

    /** The address of the first interface that has one, as "aa:bb:cc:dd:ee:ff", or null. */
    public static String read() {
        try {
            // The first interface in the system's listing with a six-byte address wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length != 6) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : address) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    // Masked so negative bytes print as two digits: -1 gives ff.
                    text.append(String.format("%02x", b & 0xff));
                }
                return text.toString();
            }
        } catch (Exception e) {
            // Any failure during the listing yields null, never an exception.
            return null;
        }
        return null;
    }
}
