package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.idle;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.telvovia.stbemu.services.UpnpBrowseService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService;
import org.jupnp.support.contentdirectory.ContentDirectoryErrorCode;
import org.jupnp.support.contentdirectory.ContentDirectoryException;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.BrowseResult;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.SortCriterion;
import org.jupnp.support.model.container.StorageFolder;
import org.jupnp.support.model.item.MusicTrack;
import org.jupnp.model.message.Connection;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * UPnP media browsing, with the control point that the main screen binds and a media server that
 * the test runs on loopback: a folder Music with a song on the stand-in portal, and a clip at
 * the root.
 */
@RunWith(RobolectricTestRunner.class)
public class UpnpTest extends StandInPortal {
    /**
     * One media server serves every test of the class; it starts once before them and shuts down
     * after them.
     */
    private static UpnpService mediaServer;
    /**
     * Static because jUPnP creates the Directory instance itself. It counts Browse calls across
     * all tests, so a test compares against a value it read first, never an absolute count.
     */
    private static final AtomicInteger browses = new AtomicInteger();
    private ServiceController<UpnpBrowseService> controlPoint;

    /**
     * Public, static and with a no-argument constructor so that DefaultServiceManager can create
     * it from the class. Id "0" is the root holding the Music folder and Clip, and "music" holds
     * Song and Note; any other id gives an empty listing, not an error.
     */
    public static class Directory extends AbstractContentDirectoryService {
        @Override
        public BrowseResult browse(String objectID, BrowseFlag browseFlag, String filter, long firstResult,
                long maxResults, SortCriterion[] orderby) throws ContentDirectoryException {
            // Counted before the id is looked at, so browses of unknown ids count too.
            browses.incrementAndGet();
            DIDLContent didl = new DIDLContent();
            if (objectID.equals("0")) {
                didl.addContainer(new StorageFolder("music", "0", "Music", null, 1, null));
                didl.addItem(new MusicTrack("clip", "0", "Clip", null, null, (String) null,
                        new Res(new ProtocolInfo("http-get:*:video/mp2t:*"), 2048L, "0:00:10.000", null, url + "files/clip.ts?size=2048")));
            } else if (objectID.equals("music")) {
                didl.addItem(new MusicTrack("song", "music", "Song", null, "Album", "Artist",
                        new Res(new ProtocolInfo("http-get:*:audio/mpeg:*"), 2048L, "0:03:05.000", null, url + "files/song.mp3?size=2048")));
                // An item with nothing to play.
                didl.addItem(new MusicTrack("note", "music", "Note", null, "Album", "Artist"));
            }
            try {
                // firstResult, maxResults and orderby are ignored: every call returns the whole
                // listing, with returned and total counts both equal to its size, e.g. 2 for the
                // root.
                return new BrowseResult(new DIDLParser().generate(didl), didl.getCount(), didl.getCount());
            } catch (Exception e) {
                throw new ContentDirectoryException(ContentDirectoryErrorCode.CANNOT_PROCESS, e.toString());
            }
        }
    }

    /** jUPnP's stream server on the JDK's HTTP server, which serves the media server's descriptions and actions. */
    static final class HttpStreamServer implements StreamServer<StreamServerConfiguration> {
        private HttpServer server;

        @Override
        public void init(InetAddress address, Router router) {
            try {
                // Port 0 lets the system pick a free port, which getPort reads back; backlog 0
                // takes the system default.
                server = HttpServer.create(new InetSocketAddress(address, 0), 0);
            } catch (IOException e) {
                throw new InitializationException(e.toString(), e);
            }
            server.createContext("/", exchange -> router.received(new HttpExchangeUpnpStream(router.getProtocolFactory(), exchange) {
                @Override
                protected Connection createConnection() {
                    return new Connection() {
                        @Override
                        public boolean isOpen() {
                            return true;
                        }

                        @Override
                        public InetAddress getRemoteAddress() {
                            return exchange.getRemoteAddress().getAddress();
                        }

                        @Override
                        public InetAddress getLocalAddress() {
                            return exchange.getLocalAddress().getAddress();
                        }
                    };
                }
            }));
        }

        @Override
        public int getPort() {
            return server.getAddress().getPort();
        }

        @Override
        public void run() {
            server.start();
        }

        @Override
        public void stop() {
            server.stop(0);
        }

        @Override
        public StreamServerConfiguration getConfiguration() {
            // The configured listen port is whatever port init bound.
            return this::getPort;
        }
    }

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void startMediaServer() throws Exception {
        // Starts from the program's own control-point configuration and replaces only the HTTP
        // server and the choice of network interfaces.
        mediaServer = new UpnpServiceImpl(new UpnpBrowseService.ControlPointConfiguration() {
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory factory) {
                return new HttpStreamServer();
            }

            @Override
            protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
                return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
                    @Override
                    protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                        // Only loopback interfaces, and on them only IPv4 addresses, so the server
                        // is announced and reached on this machine alone.
                        return iface.isLoopback();
                    }

                    @Override
                    protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                        return address instanceof Inet4Address;
                    }
                };
            }
        });
        mediaServer.startup();
        LocalService<Directory> directory = new AnnotationLocalServiceBinder().read(Directory.class);
        // Without a manager the service would have no Directory instance to run Browse on.
        directory.setManager(new DefaultServiceManager<>(directory, Directory.class));
        // The tests find this device by its UDN and by its friendly name, which is also its folder
        // name under /media/UPnP/.
        mediaServer.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(new UDN("test-media-server")),
                new UDADeviceType("MediaServer", 1), new DeviceDetails("Test media"), directory));
    }

    @AfterClass
    public static void stopMediaServer() {
        mediaServer.shutdown();
    }

    @After
    public void stopControlPoint() {
        if (controlPoint != null) {
            controlPoint.destroy();
        }
    }

    /** Starts the program, turns UPnP on in its settings and starts it again, which binds the control point. */
    private UpnpBridge startWithUpnp() throws Exception {
        StandInPortal.provision();
        StandInPortal.startApp();
        NetworkSettings settings = EventBus.instance.getAppSettings().getSettings();
        // Saved before the second start, which is the one that binds the control point.
        settings.upnp_enabled = true;
        settings.save();
        Application app = RuntimeEnvironment.getApplication();
        controlPoint = Robolectric.buildService(UpnpBrowseService.class).create();
        // Must be in place before the second start: it makes a bindService call with this intent
        // receive the binder of the service created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UpnpBrowseService.class),
                new ComponentName(app, UpnpBrowseService.class), controlPoint.get().onBind(null));
        StandInPortal.startApp();
        UpnpBridge upnp = (UpnpBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("stbUPnP");
        // Fails the setup if the server is not listed within the 20 seconds that testServer waits.
        assertNotNull("the test's media server is found", testServer(upnp));
        return upnp;
    }

    /** The test's media server in the page's server list, once the control point has found it (up to 20 seconds). */
    private static JSONObject testServer(UpnpBridge upnp) throws Exception {
        return StandInPortal.await(() -> {
            JSONArray servers = new JSONArray(upnp.JSON_getServerListSync());
            for (int j = 0; j < servers.length(); j++) {
                if ("Test media".equals(servers.getJSONObject(j).getString("FriendlyName"))) {
                    return servers.getJSONObject(j);
                }
            }
            return null;
        }, 20);
    }

    @Test
    public void theMediaServersFoundAreListedWithNameAndUdn() throws Exception {
        StandInPortal.provision();
        StandInPortal.startApp();
        UpnpBridge off = (UpnpBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("stbUPnP");
        assertEquals("[]", off.JSON_getServerListSync());

        assertEquals("test-media-server", testServer(startWithUpnp()).getString("UDN"));
    }

    @Test
    public void anOpenedServersRootReachesThePage() throws Exception {
        UpnpBridge upnp = startWithUpnp();
        upnp.openServer("test-media-server");
        idle();
        String script = shadowOf(StandInPortal.mainView()).getLastEvaluatedJavascript();
        // Takes the JSON argument out of the last script, e.g. stbUPnP.onOpenServer([...], false)
        // gives [...]; a call of any other shape breaks the parse.
        JSONArray root = new JSONArray(script.substring("stbUPnP.onOpenServer(".length(), script.length() - ", false)".length()));
        assertEquals(2, root.length());
        assertEquals("Music", root.getJSONObject(0).getString("Title"));
        assertEquals(62, root.getJSONObject(0).getInt("ContentType"));
        assertEquals("Clip", root.getJSONObject(1).getString("Title"));
        assertEquals(61, root.getJSONObject(1).getInt("ContentType"));
    }

    @Test
    public void thePagesFolderListingBrowsesFromTheCachedFolderAndItsItemsPlayFromTheCache() throws Exception {
        startWithUpnp();
        StandbyBridge stb = (StandbyBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("gSTB");
        assertTrue(stb.ListDir("/media/UPnP/").contains("\"Test media/\""));
        int before = browses.get();
        // Sizes and dates are listed as 0 although the resources give 2048 bytes, and Note is
        // listed although it has nothing to play.
        String music = "{\"directories\":[],\"files\":[{\"name\":\"Song\",\"size\":0,\"lastModified\":0},"
                + "{\"name\":\"Note\",\"size\":0,\"lastModified\":0}]}";
        assertEquals(music, stb.ListDir("/media/UPnP/Test media/Music/"));
        // Two browses: the root, to find Music, then Music itself.
        assertEquals(before + 2, browses.get());
        // The folder met on the way is cached: listing it again starts there.
        assertEquals(music, stb.ListDir("/media/UPnP/Test media/Music/"));
        // Only one more: Music itself, from the cached folder.
        assertEquals(before + 3, browses.get());

        PlayerBridge player = (PlayerBridge) shadowOf(StandInPortal.mainView()).getJavascriptInterface("stbPlayer");
        player.play("{\"url\":\"/media/UPnP/Test media/Music/Song\"}");
        idle();
        assertEquals(url + "files/song.mp3?size=2048", ((Player) StandInPortal.mainView().getDriver()).getUrl());
        assertEquals("Song", ((Player) StandInPortal.mainView().getDriver()).getMediaSource().getTitle().orElse(null));
        // An item with no resource gives nothing to play, and the song plays on.
        player.play("{\"url\":\"/media/UPnP/Test media/Music/Note\"}");
        idle();
        assertEquals(url + "files/song.mp3?size=2048", ((Player) StandInPortal.mainView().getDriver()).getUrl());
    }

    @Test
    public void withNoControlPointBoundBrowsingFails() throws Exception {
        // A connection that was never bound: browsing the root and browsing a path fail with
        // different messages.
        ContentBrowser media = new ContentDirectoryBrowser(new UpnpServiceConnection());
        media.browse(new String[0]).test().assertErrorMessage("UPnpService not available!");
        media.browse(new String[] {"Test media", "Music"}).test().assertErrorMessage("UPnP service is NULL");
    }
}
