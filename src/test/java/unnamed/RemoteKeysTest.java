package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StandInPortal.idle;

import android.content.Intent;
import android.view.KeyEvent;

import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.MainActivity;
import com.telvovia.stbemu.database.DBRemoteControlDao;
import com.telvovia.stbemu.database.DBRcKeyDao;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Hardware keys on the main screen of the started program, and the key maps they go through. */
@RunWith(RobolectricTestRunner.class)
public class RemoteKeysTest {
    private MainActivity activity;
    private EmulatorWebView main;

    @BeforeClass
    public static void startPortal() throws Exception {
        StandInPortal.start();
    }

    @AfterClass
    public static void stopPortal() {
        StandInPortal.stop();
    }

    @Before
    public void start() throws Exception {
        StandInPortal.provision();
        activity = StandInPortal.startApp();
        main = StandInPortal.mainView();
    }

    private String press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, 1, 0, KeyEvent.FLAG_FROM_SYSTEM));
        idle();
        return shadowOf(main).getLastEvaluatedJavascript();
    }

    private static RemoteControl predefined() {
        return EventBus.instance.getEntityStore().findFirst(RemoteControl.class, DBRemoteControlDao.Properties.Name.eq("-predefined-"));
    }

    @Test
    public void keysReachThePageAsTheBoxsButtonsOrAsCharacters() {
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo(38, 38, false, false, false) + "');",
                press(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("window.stb_injector.fireEvent('" + new KeyEventInfo('a', 'a', false, false, false) + "');",
                press(KeyEvent.KEYCODE_A));
    }

    @Test
    public void aMappedKeyRunsItsAppAction() throws Exception {
        EventBus.instance.getEntityStore().save(new RemoteKey(null, KeyEvent.KEYCODE_F1, "APP_ACTION_OPEN_SETTINGS", false, false, predefined().getId()));
        main.getInputHandler().reset();
        // The keys are read on a background thread and put in place on the main one.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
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

        PopupButtonController popup = PopupButtonController.getInstance();
        popup.setPopupButtonsVisible(true);
        idle();
        assertTrue(popup.visible);
        assertNotNull(StandInPortal.await(() -> {
            Thread.sleep(100);
            return popup.visible ? null : true;
        }));
    }

    @Test
    public void theDefaultKeyMapIsCreatedOnFirstRun() {
        RemoteControl defaults = predefined();
        assertNotNull(defaults);
        List<RemoteKey> keys = EventBus.instance.getEntityStore().query(RemoteKey.class,
                DBRcKeyDao.Properties.RemoteControlId.eq(defaults.getId()));
        assertFalse(keys.isEmpty());
        boolean okOnEnter = false;
        for (RemoteKey key : keys) {
            okOnEnter |= key.key == KeyEvent.KEYCODE_ENTER && "BTN_OK".equals(key.action);
        }
        assertTrue(okOnEnter);
    }
}
