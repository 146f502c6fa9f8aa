package com.telvovia.stbemu.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;
import org.jupnp.transport.impl.jetty.StreamClientConfigurationImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import unnamed.DeviceEntry;

/**
 * Runs the UPnP control point that finds the media servers of the network and browses them. A
 * bound caller gets it as a {@link DeviceEntry}.
 */
public class UpnpBrowseService extends Service {
    private UpnpService upnpService;
    private final IBinder binder = new Entry();

    @Override
    public void onCreate() {
        super.onCreate();
        // Made in onCreate and shut down in onDestroy, so the registry and control point that the
        // binder returns are only usable while this service exists.
        upnpService = new UpnpServiceImpl(new ControlPointConfiguration());
        upnpService.startup();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    private final class Entry extends Binder implements DeviceEntry {
        @Override
        public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        @Override
        public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }

    /**
     * jUPnP's defaults on Android, for a control point: its Jetty client, with the client settings
     * that the defaults leave unset; no stream server, as it serves nothing; and the box's own
     * loopback interface is searched too, so media servers on the box are found.
     */
    public static class ControlPointConfiguration extends DefaultUpnpServiceConfiguration {
        public ControlPointConfiguration() {
            // Both ports are 0; no stream server is ever made, so no port is held open for one.
            super(0, 0, false);
        }

        @Override
        public StreamClient createStreamClient() {
            // The Jetty client runs on the configuration's own synchronous protocol executor.
            return new JettyStreamClientImpl(new StreamClientConfigurationImpl(getSyncProtocolExecutorService()));
        }

        @Override
        public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
            // The control point only sends requests and hears multicast, so it needs no server for
            // incoming HTTP.
            return null;
        }

        @Override
        protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
            return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
                @Override
                protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                    // && binds before ||, so a loopback interface counts only when it is up; every
                    // other interface goes to jUPnP's own test.
                    return iface.isLoopback() && iface.isUp() || super.isUsableNetworkInterface(iface);
                }

                @Override
                protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                    // Only the IPv4 loopback address is added; an IPv6 loopback address still goes
                    // to jUPnP's own test.
                    return address.isLoopbackAddress() && address instanceof Inet4Address || super.isUsableAddress(iface, address);
                }
            };
        }
    }
}
