package unnamed;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import io.reactivex.Observable;

/**
 * The machine's network interfaces, as a stream.
 */
public final class InterfaceProvider {
    private InterfaceProvider() {
    }

    public static Observable<NetworkInterface> getNetworkInterfaces() {
        // Deferred, so the interfaces are read at each subscription rather than when this method
        // is called.
        return Observable.defer(() -> {
            try {
                return Observable.fromIterable(Collections.list(NetworkInterface.getNetworkInterfaces()));
            } catch (SocketException | NullPointerException e) {
                return Observable.empty();
            }
        });
    }
}
