/*
 * Holds the bound UPnP service and the ServiceConnection callback that sets it. On connect, the
 * binder is cast to DeviceEntry, a search for all devices is sent, and a ContentDirectoryBrowser
 * reading this host is mounted. On disconnect the field returns to null, which the browser reports
 * as an error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import org.jupnp.model.message.header.STAllHeader;

public final class UpnpServiceConnection implements UpnpServiceHost {
    /**
     * Null before the first connect and after a disconnect.
     */
    DeviceEntry service = null;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpnpServiceConnection.this.service = (DeviceEntry) iBinder;
            UpnpServiceConnection.this.service.getControlPoint().search(new STAllHeader());
            // The servers' directories are mounted in the box's file tree for the player.
            AppResources.mount("/media/UPnP/", new ContentDirectoryBrowser(UpnpServiceConnection.this));
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
            UpnpServiceConnection.this.service = null;
        }
    };

    @Override // unnamed.UpnpServiceHost
    public final DeviceEntry getService() {
        return this.service;
    }

    @Override // unnamed.UpnpServiceHost
    public final ServiceConnection getServiceConnection() {
        return this.serviceConnection;
    }
}
