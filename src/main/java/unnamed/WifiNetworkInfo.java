package unnamed;

import android.net.DhcpInfo;

import java.util.List;

/**
 * The box's network as the page asks for it: the connection, the Wi-Fi networks around, and the
 * addresses.
 */
public interface WifiNetworkInfo {
    boolean isConnected();

    List<WifiNetwork> getWifiNetworks();

    /**
     * capabilities is the string held in WifiNetwork.capabilities.
     */
    String getAuthType(String capabilities);

    String getEncryptionType(String capabilities);

    /**
     * Turns a frequency, as in WifiNetwork.frequency, into a channel number.
     */
    int getChannel(int frequency);

    DhcpInfo getDhcpInfo();

    String getMacAddress();

    /** A Wi-Fi network found by a scan: its name, security, signal level and frequency. */
    final class WifiNetwork {
        public String ssid;
        public String capabilities;
        public int level;
        public int frequency;
    }
}
