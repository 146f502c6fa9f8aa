/*
 * Discovers remote-control peers over UDP multicast. For every network interface whose name starts
 * with eth or wlan, it opens a socket on port 6000 that joins the multicast group. It pairs that
 * socket with the interface's first usable IPv4 address in a DiscoveryServer. It then merges each
 * server's announcement stream into one stream of strings. A Wi-Fi multicast lock is acquired when
 * that stream is subscribed and released when it ends or is disposed.
 */
package com.telvovia.stbemu.services.remote;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.android.gms.common.annotation.KeepName;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DiscoveryServer;
import unnamed.InterfaceProvider;
import timber.log.Timber;
import unnamed.NetworkSettings;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import unnamed.RemoteSource;

@KeepName public class RemoteControlService implements RemoteSource {

    public static final InetSocketAddress MULTICAST_ADDRESS
            = new InetSocketAddress("224.0.0.255", 6000);

    private static final String LOG_TAG = RemoteControlService.class.getName();

    /**
     * Numbers DiscoveryServer objects in the order they are created, starting from 0 at each
     * createSource call. With usable eth0 and wlan0 the ids are 0 and 1, but if eth0 has no usable
     * address, wlan0 gets 0. The field is static, so all instances share it.
     */
    private static final AtomicInteger socketIdCounter = new AtomicInteger(0);

    private final NetworkSettings provider;

    @KeepName public RemoteControlService(NetworkSettings provider) {
        this.provider = provider;
    }

    @Override
    public final Observable<String> createSource(Context context) {
        final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiManager.MulticastLock lock = wm.createMulticastLock("ptclock");

        // The reset happens when the stream is built, not on subscribe, so subscribing twice to
        // the same returned stream continues numbering where the first subscription left off.
        socketIdCounter.set(0);
        // The multicast lock is held only while the stream is subscribed
        return InterfaceProvider.getNetworkInterfaces()
                .filter(RemoteControlService::isEthernetOrWlan)
                .flatMap(this::openSockets)
                .flatMap(server -> RemoteControlService.connectWith(context, server))
                .doOnSubscribe(disposable -> RemoteControlService.acquireLock(lock, disposable))
                .doFinally(() -> RemoteControlService.releaseLock(lock));
    }

    private static boolean isEthernetOrWlan(NetworkInterface interf) throws Exception {
        // Matches by name prefix only: eth0 and wlan0 pass, lo and rmnet0 do not.
        return interf.getName().startsWith("eth") || interf.getName().startsWith("wlan");
    }

    private Observable<DiscoveryServer> openSockets(final NetworkInterface networkInterface) {
        // Each inner stream emits at most one server and then completes, even when the socket
        // can't be opened or joined.
        return Observable.create(e -> RemoteControlService.this.probeInterface(networkInterface, e));
    }

    private static Observable<String> connectWith(Context context, final DiscoveryServer server) throws Exception {
        return server.prepareAnnouncement(context);
    }

    private static void acquireLock(WifiManager.MulticastLock lock,
                                    Disposable disposable) throws Exception {
        // The disposable is ignored; the lock is acquired once per subscription.
        lock.acquire();
    }

    private static void releaseLock(WifiManager.MulticastLock lock) throws Exception {
        // doFinally runs on completion, error or dispose. The held check avoids releasing a lock
        // that is no longer held, which a reference-counted lock rejects with an exception.
        if (lock.isHeld())
            lock.release();
    }

    private static boolean isUsableIpv4Address(InetAddress address) {
        return !address.isLinkLocalAddress() && address instanceof Inet4Address;
    }

    private void probeInterface(final NetworkInterface interf,
                                final ObservableEmitter<DiscoveryServer> e) throws Exception {
        try {
            final MulticastSocket socket = new MulticastSocket(6000);
            // The group is joined on this interface only, so each eth or wlan interface gets its
            // own socket bound to port 6000. A socket that can't join is closed.
            try {
                socket.joinGroup(MULTICAST_ADDRESS, interf);
            } catch (IOException ex) {
                socket.close();
                throw ex;
            }
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.setSoTimeout(0);
            // Only the last timeout applies: a receive blocks at most 1000 ms before throwing
            // SocketTimeoutException.
            socket.setSoTimeout(1000);

            // First non link-local IPv4 address of this interface
            Optional<InetAddress> firstUsable
                    = Stream.of(interf).map(NetworkInterface::getInetAddresses)
                    .map(Collections::list).flatMap(Stream::of)
                    .filter(RemoteControlService::isUsableIpv4Address)
                    .findFirst();

            // An interface with only link-local or IPv6 addresses emits no server, and its socket
            // is closed.
            if (firstUsable.isPresent())
                e.onNext(new DiscoveryServer(provider, socketIdCounter.getAndIncrement(),
                        socket, firstUsable.get()));

            else {
                Log.w(LOG_TAG, "Cannot find a valid address for interface " + interf);
                socket.close();
            }

        } catch (SocketException ex) {
            // SocketException, a subclass of IOException, is caught first and logged at debug
            // level, while other I/O errors are logged as errors. In both cases the emitter still
            // completes normally, so one bad interface doesn't end the merged stream with an
            // error.
            Timber.d(ex.getMessage());
        } catch (IOException ex) {
            Timber.e(ex);
        }
        e.onComplete();
    }
}
