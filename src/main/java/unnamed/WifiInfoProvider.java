/*
 * Reads Wi-Fi state through the Context's system services: connection status, scan results as
 * WifiNetwork values, DHCP data and the MAC address. It also sorts scan capability strings into an
 * auth name and an encryption name, and maps a 2.4 GHz frequency to its channel.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import timber.log.Timber;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WifiInfoProvider implements WifiNetworkInfo {
    /**
     * The index equals the channel, so 2412 MHz is channel 1 and 2484 MHz is channel 14; index 0
     * holds a filler so channels start at 1.
     */
    private static final ArrayList<Integer> CHANNEL_FREQUENCIES = new ArrayList<>(Arrays.asList(0, 2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472, 2484));
    private Context context;

    public WifiInfoProvider(Context context) {
        this.context = context;
    }

    @Override // unnamed.WifiNetworkInfo
    public final boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService("connectivity");
            NetworkInfo wifiInfo = null;
            if (connManager != null) {
                // Type 1 is ConnectivityManager.TYPE_WIFI. A null manager or any exception leaves
                // the result false.
                wifiInfo = connManager.getNetworkInfo(1);
            }
            if (wifiInfo != null && wifiInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return connected;
    }

    @Override // unnamed.WifiNetworkInfo
    public final List<WifiNetworkInfo.WifiNetwork> getWifiNetworks() {
        // Returns one WifiNetwork per result of the last scan; this call does not start a scan.
        return Stream.of(((WifiManager) this.context.getSystemService("wifi")).getScanResults()).map(result -> toWifiNetwork(result)).toList();
    }

    private static WifiNetworkInfo.WifiNetwork toWifiNetwork(ScanResult scanResult) {
        WifiNetworkInfo.WifiNetwork network = new WifiNetworkInfo.WifiNetwork();
        network.ssid = scanResult.SSID;
        network.capabilities = scanResult.capabilities;
        network.level = scanResult.level;
        network.frequency = scanResult.frequency;
        return network;
    }

    @Override // unnamed.WifiNetworkInfo
    public final String getAuthType(String capabilities) {
        // WPA2 is tested before WPA because "WPA2" also contains "WPA"; a string with neither
        // gives an empty string.
        if (capabilities.contains("WPA2")) {
            return "WPA2";
        }
        if (capabilities.contains("WPAAUTO")) {
            return "WPAAUTO";
        }
        if (capabilities.contains("WPA")) {
            return "WPA";
        }
        return "";
    }

    @Override // unnamed.WifiNetworkInfo
    public final String getEncryptionType(String capabilities) {
        // The first match wins in this order, so "[WPA2-PSK-CCMP+TKIP]" yields "TKIP", not "CCMP".
        if (capabilities.contains("TKIP")) {
            return "TKIP";
        }
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("CCMP")) {
            return "CCMP";
        }
        return "";
    }

    @Override // unnamed.WifiNetworkInfo
    public final int getChannel(int frequency) {
        // Frequencies outside the table, such as 5 GHz ones, give -1.
        return CHANNEL_FREQUENCIES.indexOf(Integer.valueOf(frequency));
    }

    @Override // unnamed.WifiNetworkInfo
    public final DhcpInfo getDhcpInfo() {
        return ((WifiManager) this.context.getSystemService("wifi")).getDhcpInfo();
    }

    @Override // unnamed.WifiNetworkInfo
    public final String getMacAddress() {
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
        // If Wi-Fi is off, or the system returns no address, the result is an empty string, never
        // null.
        if (wifiManager.isWifiEnabled()) {
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress == null) {
                Timber.d("Wi-Fi MAC address is not available");
            }
        } else {
            Timber.d("Wi-Fi is disabled");
        }
        return macAddress != null ? macAddress : "";
    }
}
