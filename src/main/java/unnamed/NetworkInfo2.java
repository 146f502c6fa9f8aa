package unnamed;

import android.net.DhcpInfo;

import java.util.List;

/**
 * The box's network as the page asks for it: the connection, the Wi-Fi networks around, and the
 * addresses.
 */
public interface NetworkInfo2 {
    boolean isConnected();

    List<Route> getRoutes();

    String getProperty(String capabilities);

    String getSetting(String capabilities);

    int getIpAddress(int frequency);

    DhcpInfo getDhcpInfo();

    String getSsid();

    /** A Wi-Fi network found by a scan: its name, security, signal level and frequency. */
    final class Route {
        public String destination;
        public String gateway;
        public int prefix;
        public int metric;
    }
}
