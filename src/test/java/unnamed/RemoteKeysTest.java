package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.idle;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;

import com.telvovia.stbemu.R;
import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.KeymapActivity;
import com.telvovia.stbemu.activities.NewKeymapActivity;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.database.DBRemoteControlDao;
import com.telvovia.stbemu.database.DBRcKeyDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.List;

/** Hardware keys on the main screen of the started program, and the key maps they go through. */
@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest extends StandInPortal {
    private MainActivity activity;
    private EmulatorWebView main;

    /**
     * The provisioning file is written before the app is started, so the started app finds it.
     */
    @Before
    public void start() throws Exception {
        StandInPortal.provision();
        activity = StandInPortal.startApp();
        main = StandInPortal.mainView();
    }

    /**
     * Sends a full press (down, then up, repeat 0, flagged as coming from the system) and returns
     * the last script the page got. A key that sends nothing returns whatever was evaluated before
     * it.
     */
    private String press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        // Runs what the key posted to the main looper before the script is read.
        idle();
        return shadowOf(main).getLastEvaluatedJavascript();
    }

    /**
     * The built-in key map, found by its fixed name. This is null if it was never created.
     */
    private static RemoteControl predefined() {
        return EventBus.instance.getEntityStore().findFirst(RemoteControl.class, DBRemoteControlDao.Properties.Name.eq("-predefined-"));
    }

    @Test
    public void keysReachThePageAsTheBoxsButtonsOrAsCharacters() {
        // A d-pad key goes out as the box's code 38 in both fields. A letter goes out as its
        // character ('a', 97).
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo(38, 38, false, false, false) + "');",
                press(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo('a', 'a', false, false, false) + "');",
                press(KeyEvent.KEYCODE_A));
    }

    @Test
    public void aMappedKeyRunsItsAppAction() throws Exception {
        // Bound to the built-in map's id. The binding only counts once the maps are read again.
        EventBus.instance.getEntityStore().save(new RemoteKey(null, KeyEvent.KEYCODE_F1, "APP_ACTION_OPEN_SETTINGS", false, false, predefined().getId()));
        loadKeyMaps();
        // Drops the activities started while the app came up, so the next one is the one F1
        // started.
        shadowOf(activity.getApplication()).clearNextStartedActivities();

        press(KeyEvent.KEYCODE_F1);
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(AppSettings.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void theOnScreenButtonsSendTheirKeysAndHideAfterTheTimeout() throws Exception {
        activity.findViewById(2131361925).performClick();
        idle();
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo(38, 38, false, false, false) + "');",
                shadowOf(main).getLastEvaluatedJavascript());

        // While the settings keep them shown (the default), nothing hides the buttons.
        PopupButtonController popup = PopupButtonController.getInstance();
        // Shown, then asked to hide. While the setting keeps them shown, the hide request must
        // leave them visible.
        popup.setPopupButtonsVisible(true);
        popup.setPopupButtonsVisible(false);
        idle();
        assertTrue(popup.visible);

        // Changed in memory only; nothing here saves it.
        EventBus.instance.getAppSettings().getSettings().always_show_overlay_buttons = false;
        popup.setPopupButtonsVisible(true);
        idle();
        assertTrue(popup.visible);
        // Polls about every 150 ms (100 here plus await's 50). await gives up after five seconds
        // and returns null, so the hide timeout must stay well under that.
        assertNotNull(StandInPortal.await(() -> {
            Thread.sleep(100);
            return popup.visible ? null : true;
        }));
        // The menu key brings them back.
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(popup.visible);
    }

    /** The key maps are read on a background thread and put in place on the main one. */
    private void loadKeyMaps() throws InterruptedException {
        // Resetting the input handler starts a fresh read of the maps.
        main.getInputHandler().reset();
        // Ten rounds of idle plus 30 ms, about 300 ms, for the background read to finish and post
        // its result. A slower read would leave the old maps in place.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
    }

    @Test
    public void aLongPressSendsItsLongActionAlone() throws Exception {
        loadKeyMaps();
        // Controls are hidden first, so the long ENTER's menu action has something to change.
        activity.setControlsMode(MainActivity.CONTROLS_HIDDEN);
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        // A repeat (repeat count 1) flagged as a long press, as a held key produces after its
        // first down.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 1, 0, 1, 0,
                KeyEvent.FLAG_FROM_SYSTEM | KeyEvent.FLAG_LONG_PRESS));
        idle();
        // A marker script. If the up still sent the short ENTER action, the last script would no
        // longer be this marker.
        main.evaluateJavascript("/* after the long press */", null);
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        idle();
        assertEquals("/* after the long press */", shadowOf(main).getLastEvaluatedJavascript());
        // Long ENTER is the menu action, which brings the buttons back.
        assertEquals(MainActivity.CONTROLS_BUTTONS, activity.controlsMode);
    }

    @Test
    public void theDefaultKeyMapIsCreatedOnFirstRunAndGetsTheLaterBindingsOnAnUpgrade() {
        RemoteControl defaults = predefined();
        assertNotNull(defaults);
        List<RemoteKey> keys = EventBus.instance.getEntityStore().query(RemoteKey.class,
                DBRcKeyDao.Properties.RemoteControlId.eq(defaults.getId()));
        assertFalse(keys.isEmpty());
        boolean okOnEnter = false;
        for (RemoteKey key : keys) {
            // |= makes one matching key anywhere in the list enough.
            okOnEnter |= key.key == KeyEvent.KEYCODE_ENTER && "BTN_OK".equals(key.action);
        }
        assertTrue(okOnEnter);

        EventBus.instance.getEntityStore().deleteAll(RemoteKey.class);
        // Run on an empty key table as an upgrade from version code 1007000. This must add the
        // long-ENTER menu binding.
        RemoteKeyHandler.populateDefaults(EventBus.instance.getEntityStore(), 1007000);
        RemoteKey menuOnLongEnter = EventBus.instance.getEntityStore().findFirst(RemoteKey.class,
                DBRcKeyDao.Properties.Key.eq(KeyEvent.KEYCODE_ENTER), DBRcKeyDao.Properties.Is_long_press.eq(true));
        assertEquals("APP_ACTION_MENU", menuOnLongEnter.action);
        // A second run from a later version code. After both runs the table must hold exactly six
        // keys.
        RemoteKeyHandler.populateDefaults(EventBus.instance.getEntityStore(), 1011070);
        assertEquals(6, EventBus.instance.getEntityStore().loadAll(RemoteKey.class).size());
    }

    /**
     * A single-pointer event at height 300, timed from a down time of 1000 ms. x is the only
     * coordinate the gestures change.
     */
    private static MotionEvent touch(int action, long time, float x) {
        return MotionEvent.obtain(1000, 1000 + time, action, x, 300, 0);
    }

    @Test
    public void onTouchASwipeGivesArrowsADoubleTapGivesCentreAndItsButtonLeavesTouchMode() {
        // The scripts a left and a centre key produce, taken while keys still reach the page, for
        // comparison with the gestures.
        String left = press(KeyEvent.KEYCODE_DPAD_LEFT);
        String centre = press(KeyEvent.KEYCODE_DPAD_CENTER);
        activity.touchControls.getToolbar().getMenu().performIdentifierAction(R.id.menu_touch_controls, 0);
        assertEquals(MainActivity.CONTROLS_TOUCH, activity.controlsMode);
        View pad = ((ViewGroup) activity.findViewById(R.id.touch_controls_container)).getChildAt(0);

        // x goes from 600 to 300 in 150 ms, moving right to left, which must read as a left swipe.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 600));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 450));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 300));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 300));
        idle();
        assertEquals(left, shadowOf(main).getLastEvaluatedJavascript());

        // Two 50 ms taps at one spot, 100 ms apart (up at 1050, down at 1150), which must read as
        // a double tap.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1000, 300));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1050, 300));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1150, 300));
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1200, 300));
        idle();
        assertEquals(centre, shadowOf(main).getLastEvaluatedJavascript());

        pad.findViewById(R.id.button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.touch_controls_container).getVisibility());
    }

    private static byte[] crypt(int mode, byte[] data) throws Exception {
        // The remote's password as an AES-256 key: its UTF-8 bytes (15, since ü takes two) padded
        // with zero bytes to 32. It must equal the rc_password the test stores.
        byte[] key = java.util.Arrays.copyOf("sofa-schlüssel".getBytes(StandardCharsets.UTF_8), 32);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV must equal the remote's own. With CBC and PKCS5 padding every packet is a
        // multiple of 16 bytes.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec("erghnlhbnmbnkghy".getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    /** Sends the request until an answer comes: the remote opens its sockets on its own threads. */
    private static byte[] exchange(DatagramSocket client, InetAddress to, int port, byte[] request) throws Exception {
        // Up to 20 tries. With the caller's 500 ms receive timeout that is about ten seconds.
        for (int i = 0; i < 20; i++) {
            try {
                client.send(new DatagramPacket(request, request.length, to, port));
                DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
                client.receive(reply);
                // Only the received bytes, not the whole buffer. A reply longer than 1024 bytes
                // would be cut.
                return java.util.Arrays.copyOf(reply.getData(), reply.getLength());
            } catch (java.net.SocketTimeoutException notYet) {
                // asked again
            }
        }
        throw new AssertionError("no answer from " + to + ":" + port);
    }

    /** The address the remote listens on: the first eth or wlan interface's own IPv4 address. */
    private static InetAddress listenerAddress() throws Exception {
        // Interfaces are taken in the order the system lists them. Link-local IPv4 addresses
        // (169.254.x.x) are skipped.
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (network.getName().startsWith("eth") || network.getName().startsWith("wlan")) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLinkLocalAddress()) {
                        return address;
                    }
                }
            }
        }
        throw new AssertionError("no eth or wlan interface");
    }

    @Test
    public void theNetworkRemoteAnswersDiscoveryAndPingsAndItsEncryptedKeysReachThePage() throws Exception {
        // The serial number in the discovery answer is the first 12 characters of this id:
        // "0123456789abcdef" gives "0123456789ab".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        NetworkSettings settings = EventBus.instance.getEntityStore().loadAll(NetworkSettings.class).get(0);
        settings.rc_password = "sofa-schlüssel";
        settings.rc_device_name = "Living room";
        EventBus.instance.getEntityStore().save(settings);
        AppSettings screen = Robolectric.buildActivity(AppSettings.class, new Intent(activity, AppSettings.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, AppSettings.COMMON_SETTINGS)).setup().get();
        idle();
        PreferenceFragment common = (PreferenceFragment) screen.getFragmentManager().getFragments().get(0);
        // Switched off and on again: the remote that started with the app had no device id yet.
        ((CheckBoxPreference) common.findPreference("rc_enabled")).setChecked(false);
        ((CheckBoxPreference) common.findPreference("rc_enabled")).setChecked(true);

        // Bound to loopback on a free port. The discovery request tells the remote this port to
        // answer to.
        try (DatagramSocket client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            client.setSoTimeout(500);
            // Discovery is plain JSON to port 6000. The answer names port 9999 for the encrypted
            // traffic.
            JSONObject info = new JSONObject(new String(exchange(client, InetAddress.getLoopbackAddress(), 6000,
                    ("{\"protocol\":\"rc\",\"port\":" + client.getLocalPort() + "}").getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
            assertEquals("Living room", info.getString("name"));
            assertEquals("0123456789ab", info.getString("serialNumber"));
            assertEquals(9999, info.getInt("port"));

            // Port 9999 is addressed on the eth/wlan address, not on loopback.
            InetAddress listener = listenerAddress();
            byte[] pong = exchange(client, listener, 9999,
                    crypt(Cipher.ENCRYPT_MODE, "{\"msgType\":\"pingRequest\"}".getBytes(StandardCharsets.UTF_8)));
            assertEquals("pingResponse", new JSONObject(new String(crypt(Cipher.DECRYPT_MODE, pong), StandardCharsets.UTF_8)).getString("msgType"));

            // A packet it can't read (not encrypted with its password) is dropped.
            byte[] unreadable = "{\"msgType\":\"pingRequest\"}".getBytes(StandardCharsets.UTF_8);
            // Sent without waiting for a reply. The key packet after it must still get through.
            client.send(new DatagramPacket(unreadable, unreadable.length, listener, 9999));
            byte[] key = crypt(Cipher.ENCRYPT_MODE,
                    "{\"msgType\":\"keyboardKey\",\"action\":\"press\",\"keycode\":49,\"metaState\":0}".getBytes(StandardCharsets.UTF_8));
            client.send(new DatagramPacket(key, key.length, listener, 9999));
            // The key is handled on the remote's thread, so the page is polled until its script
            // appears.
            assertNotNull(StandInPortal.await(() -> "window.stb_injector.fireEvent('BTN_KEYPAD_1');"
                    .equals(shadowOf(main).getLastEvaluatedJavascript()) ? true : null));

            // With no password the remote reads plain packets.
            settings.rc_password = "";
            // Saved first, then the remote is switched off and on so it starts again with the new
            // setting.
            EventBus.instance.getEntityStore().save(settings);
            ((CheckBoxPreference) common.findPreference("rc_enabled")).setChecked(false);
            ((CheckBoxPreference) common.findPreference("rc_enabled")).setChecked(true);
            byte[] plain = "{\"msgType\":\"keyboardKey\",\"action\":\"press\",\"keycode\":50,\"metaState\":0}"
                    .getBytes(StandardCharsets.UTF_8);
            // Sent again on every poll, because the restarted remote may not be listening when the
            // first packets go out.
            assertNotNull(StandInPortal.await(() -> {
                client.send(new DatagramPacket(plain, plain.length, listener, 9999));
                Thread.sleep(100);
                return "window.stb_injector.fireEvent('BTN_KEYPAD_2');".equals(shadowOf(main).getLastEvaluatedJavascript()) ? true : null;
            }));
        } finally {
            ((CheckBoxPreference) common.findPreference("rc_enabled")).setChecked(false);
        }
    }

    /**
     * Builds and shows the editor for the given intent, then runs its posted work.
     */
    private static NewKeymapActivity editor(Intent intent) {
        NewKeymapActivity editor = Robolectric.buildActivity(NewKeymapActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /**
     * Selects the entry whose option value equals the action; if none does, the previous selection
     * stays. The check box at nightModeView holds the long-press flag.
     */
    private static void pick(NewKeymapActivity editor, String action, boolean longPress) {
        Spinner actions = editor.findViewById(R.id.autoPlaySpinner);
        for (int i = 0; i < actions.getCount(); i++) {
            if (((ActionOption) actions.getItemAtPosition(i)).value.equals(action)) {
                actions.setSelection(i);
            }
        }
        ((CheckBox) editor.findViewById(R.id.nightModeView)).setChecked(longPress);
    }

    /**
     * Keys stored as defaults are left out, so only the editor's bindings count.
     */
    private static List<RemoteKey> savedKeys() {
        return EventBus.instance.getEntityStore().query(RemoteKey.class, DBRcKeyDao.Properties.Is_default.eq(false));
    }

    @Test
    public void theKeyEditorCapturesSavesEditsResetsAndDeletesKeysAndTheListShowsThem() {
        // Kept as a controller so the list can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<KeymapActivity> screen = Robolectric.buildActivity(KeymapActivity.class).setup();
        KeymapActivity keymaps = screen.get();
        keymaps.findViewById(R.id.button_add_key).performClick();
        NewKeymapActivity editor = editor(shadowOf(keymaps).getNextStartedActivity());
        // The editor takes the key from its key-up.
        editor.onKeyUp(KeyEvent.KEYCODE_F2, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F2));
        pick(editor, "BTN_RED", true);
        // The button at subtitleSettingsButton saves the binding.
        editor.findViewById(R.id.subtitleSettingsButton).performClick();
        assertEquals(1, savedKeys().size());
        RemoteKey saved = savedKeys().get(0);
        assertEquals(KeyEvent.KEYCODE_F2, (int) saved.key);
        assertEquals("BTN_RED", saved.action);
        assertTrue(saved.is_long_press);

        // The same action and press on the same remote is refused.
        editor = editor(new Intent(keymaps, NewKeymapActivity.class));
        editor.onKeyUp(KeyEvent.KEYCODE_F3, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F3));
        pick(editor, "BTN_RED", true);
        editor.findViewById(R.id.subtitleSettingsButton).performClick();
        idle();
        // A different key with the same action and press is refused with this toast, and nothing
        // more is stored.
        assertEquals(editor.getString(R.string.text_key_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedKeys().size());

        // Pausing and resuming makes the list show the saved key.
        screen.pause().resume();
        ListView list = keymaps.findViewById(R.id.key_list);
        // Two rows: the remote's header, labelled as an unknown device, then the F2 key.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("- unknown device -", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.remote_control_item_label)).getText().toString());
        assertEquals(KeyEvent.keyCodeToString(KeyEvent.KEYCODE_F2), ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_label)).getText().toString());

        // Position 1 is the key row, not the header.
        list.performItemClick(null, 1, 1);
        Intent edit = shadowOf(keymaps).getNextStartedActivity();
        editor = editor(edit);
        pick(editor, "BTN_BLUE", false);
        // The button at speedSettingsButton puts the saved binding back, so the long-press box is
        // checked again. The action is therefore picked again before saving.
        editor.findViewById(R.id.speedSettingsButton).performClick();
        assertTrue(((CheckBox) editor.findViewById(R.id.nightModeView)).isChecked());
        pick(editor, "BTN_BLUE", false);
        editor.findViewById(R.id.subtitleSettingsButton).performClick();
        assertEquals("BTN_BLUE", savedKeys().get(0).action);
        assertFalse(savedKeys().get(0).is_long_press);

        editor = editor(edit);
        // The button at playbackSettingsButton asks before deleting, and the positive button
        // confirms.
        editor.findViewById(R.id.playbackSettingsButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(savedKeys().isEmpty());
    }
}
