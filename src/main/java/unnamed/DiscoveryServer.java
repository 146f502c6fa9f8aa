/*
 * Answers multicast discovery requests with a JSON description of this device while a
 * RemoteControlListener runs alongside. prepareAnnouncement must be called first: it fills the
 * DeviceInfo, caches its JSON and returns a cold Observable. Each subscription starts a new
 * listener with the next session number, forwards that listener's strings to the subscriber, and
 * runs a receive loop on an io worker. The loop uses the shared socket until the subscriber
 * disposes, then leaves the group, closes the socket and disposes the listener.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import android.content.Context;

import com.telvovia.stbemu.services.remote.RemoteControlService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoveryServer {
    private final AtomicInteger sessionCounter = new AtomicInteger(0);
    private final ServerConfig connectionInfo;
    private final int port;
    private MulticastSocket socket;
    private final InetAddress multicastAddress;
    private DeviceInfo deviceInfo;
    private JSONObject responseInfo;
    private RemoteControlListener listener;

    public DiscoveryServer(ServerConfig connectionInfo, int port, MulticastSocket socket, InetAddress multicastAddress) {
        this.connectionInfo = connectionInfo;
        this.port = port;
        this.socket = socket;
        this.multicastAddress = multicastAddress;
        this.deviceInfo = new DeviceInfo(this.connectionInfo);
    }

    public final Observable<String> prepareAnnouncement(Context context) {
        this.deviceInfo.type = context.getString(R.string.discovery_server_type);
        // The announced port is fixed at 9999, independent of the constructor's port, which is
        // only used in log lines.
        this.deviceInfo.port = 9999;

        try {
            String serial = MessageUtil.getDeviceSerial(context);
            // The serial is cut to its first 12 characters; a shorter serial throws and the
            // placeholder "- unknown -" is announced instead.
            this.deviceInfo.serialNumber = serial.substring(0, 12);
        } catch (StringIndexOutOfBoundsException e) {
            Timber.e(e);
            this.deviceInfo.serialNumber = "- unknown -";
        }

        this.deviceInfo.screenWidth = 1280;
        this.deviceInfo.screenHeight = 720;
        this.deviceInfo.deviceFamily = "unknown";
        this.deviceInfo.modes = "KEYBOARD";
        // Built once here; the receive loop reads this cached object, so later changes to
        // deviceInfo reach replies only after another prepareAnnouncement call.
        this.responseInfo = this.deviceInfo.toJson();
        return Observable.create((ObservableOnSubscribe<String>) emitter -> this.startListening(context, emitter));
    }

    private void startListening(Context context, final ObservableEmitter<String> emitter) throws Exception {
        // getAndIncrement gives 0 to the first subscription, 1 to the second, and so on.
        this.listener = new RemoteControlListener(this.connectionInfo, this.sessionCounter.getAndIncrement());
        this.listener.localAddress = this.multicastAddress;
        Timber.d("RC HANDLER " + this.port + ": Staring listening on " + this.multicastAddress + " at " + this.socket);
        // Listener events, errors and completion go to the same emitter, so the subscriber sees
        // one merged stream.
        Disposable listenerTask = this.listener.observe(context).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
        Schedulers.io().createWorker().schedule(() -> this.receiveLoop(emitter, listenerTask));
    }

    private void receiveLoop(ObservableEmitter<String> emitter, Disposable listenerTask) {
        // Checked only between receives, so disposal takes effect once receive returns with a
        // packet or an exception.
        while (!emitter.isDisposed()) {
            try {
                byte[] buffer = new byte[1024];
                // Datagrams longer than 1024 bytes are cut to this buffer, which can leave invalid
                // JSON that is logged and skipped.
                DatagramPacket packet = new DatagramPacket(buffer, 1024);
                this.socket.receive(packet);
                MulticastSocket replySocket = this.socket;
                JSONObject responseInfo = this.responseInfo;
                String message = new String(packet.getData(), packet.getOffset(), packet.getLength());

                try {
                    JSONObject request = new JSONObject(message);
                    // Only requests carrying both keys get a reply, sent to the sender's host at
                    // the port named in the request; for example {"protocol":"x","port":5000} gets
                    // the cached info JSON back at port 5000.
                    if (request.has("protocol") && request.has("port")) {
                        InetAddress address = packet.getAddress();
                        request.getString("protocol");
                        int replyPort = request.getInt("port");
                        try {
                            String reply = responseInfo.toString();
                            byte[] replyData = reply.getBytes();
                            DatagramPacket replyPacket = new DatagramPacket(replyData, replyData.length);
                            replyPacket.setAddress(address);
                            replyPacket.setPort(replyPort);
                            replySocket.send(replyPacket);
                        } catch (IOException e) {
                            Timber.e(e);
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            } catch (SocketTimeoutException | SocketException e) {
                // ignored: the loop re-checks whether the emitter was disposed
            } catch (Exception e) {
                // onError disposes the emitter, so the loop ends at its next check and the cleanup
                // below still runs; the later onComplete is then ignored.
                emitter.onError(e);
            }
        }

        Timber.d("RC HANDLER " + this.port + ": Stopping listening on " + this.multicastAddress + " at " + this.socket);
        if (this.socket != null) {
            try {
                // The group left is RemoteControlService's address, not the multicastAddress
                // field.
                this.socket.leaveGroup(RemoteControlService.MULTICAST_ADDRESS.getAddress());
            } catch (IOException e) {
                // the socket is closed right after, a failed leave does not matter
            }
            this.socket.close();
        }

        listenerTask.dispose();
        emitter.onComplete();
    }
}
