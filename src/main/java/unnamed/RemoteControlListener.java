/*
 * Receives remote-control datagrams on UDP port 9999 and turns key presses into button names
 * emitted on a Flowable. Each subscription takes a Wi-Fi multicast lock and runs receiveLoop on an
 * RxJava io worker. That loop reads JSON messages, decrypts them with AES when the key from the
 * server config's description is set, maps presses through KeyMapper and answers pings.
 * localAddress must be set before subscribing. The loop ends on cancellation or a failed socket
 * setup, then releases the lock, closes the socket and completes.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.FlowableEmitter;
import io.reactivex.Flowable;
import timber.log.Timber;
import static io.reactivex.BackpressureStrategy.BUFFER;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.channels.DatagramChannel;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

final class RemoteControlListener {

    final Flowable<String> observe(Context appCtx) {
        // Nothing starts before subscription, and each subscription gets its own lock, worker and
        // socket; BUFFER keeps every button until the subscriber takes it.
        return Flowable.create(subject -> startListening(appCtx, subject), BUFFER);
    }

    private void startListening(Context appCtx, FlowableEmitter<String> emitter) throws Exception {
        WifiManager wifiManager = (WifiManager) appCtx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiManager.MulticastLock multicastLock = wifiManager.createMulticastLock("ptclock" + instance);

        // The blocking loop runs off the subscribing thread, so create returns at once.
        Schedulers.io().createWorker().schedule(() -> receiveLoop(multicastLock, emitter));
    }

    private void receiveLoop(WifiManager.MulticastLock multicastLock, FlowableEmitter<String> emitter) {
        try {
            multicastLock.acquire();

            socket = DatagramChannel.open().socket();

            socket.setReuseAddress(true);
            // A null localAddress binds the wildcard address; if the port cannot be bound, the
            // outer catch logs it and the stream completes with no error.
            socket.bind(new InetSocketAddress(localAddress, 9999));
            // The timeout makes receive return every 100 ms, so cancellation is noticed within
            // about that time.
            socket.setSoTimeout(100);

            while (!emitter.isCancelled()) {
                try {
                    // Datagrams longer than 1024 bytes are cut to the buffer size.
                    byte[] buffer = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

                    socket.receive(packet);

                    // Packets are AES-encrypted with the configured key unless the key is empty
                    String data;
                    if (key.isEmpty()) {
                        data = new String(packet.getData(), "UTF-8");
                    } else {
                        // Only the received bytes are decrypted, because the cipher needs the
                        // exact ciphertext length.
                        byte[] encData = Arrays.copyOf(packet.getData(), packet.getLength());

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // Encoding the key in ISO-8859-1 gives back the 32 bytes built in the
                        // constructor, so this is an AES-256 key; the IV comes from a constant
                        // string and is used in both directions.
                        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

                        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec("erghnlhbnmbnkghy".getBytes("UTF-8")));
                        data = new String(cipher.doFinal(encData));
                    }

                    String button = "";

                    JSONObject object = new JSONObject(data);
                    if (object.has("msgType")) {
                        String msgType = object.getString("msgType");
                        boolean keyboardKey = "keyboardKey".equals(msgType);
                        // Only press actions of keyboardKey messages yield a button; other actions
                        // and message types leave button empty.
                        if (keyboardKey && "press".equals(object.getString("action"))) {
                            int keycode = object.getInt("keycode");
                            int metaState = object.getInt("metaState");
                            button = KeyMapper.keyToButton(keycode, metaState);
                        } else if ("pingRequest".equals(msgType)) {
                            JSONObject pingResponse = new JSONObject();
                            pingResponse.put("msgType", "pingResponse");

                            byte[] bytes = pingResponse.toString().getBytes("UTF-8");

                            if (!key.isEmpty()) {
                                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

                                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec("erghnlhbnmbnkghy".getBytes("UTF-8")));
                                bytes = cipher.doFinal(bytes);
                            }

                            DatagramPacket pingPacket = new DatagramPacket(bytes, bytes.length);
                            // The reply goes to the address and port the ping came from.
                            pingPacket.setAddress(packet.getAddress());
                            pingPacket.setPort(packet.getPort());

                            socket.send(pingPacket);
                        }
                    } else {
                        Timber.d("RC " + instance + ": Unrecognized remote command: " + data);
                    }

                    if (!button.isEmpty()) {
                        emitter.onNext(button);
                    }

                } catch (SocketTimeoutException ignore) {
                } catch (SocketException ignore) {
                } catch (Exception e) {
                    // Bad JSON, a failed decryption or a missing field is logged, and the loop
                    // goes on to the next packet; timeouts and socket errors are dropped so that
                    // cancellation is rechecked.
                    Timber.d(e);
                }
            }

        } catch (SocketException e1) {
            Timber.d(e1);
        } catch (Exception e) {
            Timber.d(e);
        } finally {
            if (multicastLock.isHeld()) {
                multicastLock.release();
            }

            if (socket != null) {
                socket.close();
            }
        }

        // Completion comes after cleanup, including after cancellation.
        emitter.onComplete();
    }

    InetAddress localAddress;
    private DatagramSocket socket;

    private final int instance;
    private String key;

    RemoteControlListener(ServerConfig serverConfig, int configIndex) {
        instance = configIndex;

        String description = serverConfig.getDescription();

        // The key is the start of the description's UTF-8 bytes, zero-padded to 32 bytes, held one
        // char a byte (ISO-8859-1) so that it gives the same 32 bytes back; an empty description
        // gives an empty key, which selects plain text.
        try {
            byte [] bytes = description.getBytes("UTF-8");
            byte [] keyBytes = new byte[32];
            // Descriptions longer than 32 UTF-8 bytes are cut; for example "box" fills the first 3
            // bytes and leaves 29 zero bytes.
            System.arraycopy(bytes, 0, keyBytes, 0, bytes.length < 32 ? bytes.length : 32);
            key = bytes.length == 0 ? "" : new String(keyBytes, "ISO-8859-1");

        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }
    }
}
