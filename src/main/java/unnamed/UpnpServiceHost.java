/*
 * Gives access to the bound UPnP service and its connection callback.
 */
package unnamed;

import android.content.ServiceConnection;

public interface UpnpServiceHost {
    DeviceEntry getService();

    ServiceConnection getServiceConnection();
}
