package com.telvovia.stbemu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovia.stbemu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponentImpl;
import unnamed.EventBus;

/** The main screen, started as the launcher starts it, with a profile provisioned for a local portal. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * The tests check only the URL handed to the web view, so no server has to listen at this
     * address.
     */
    private static final String PORTAL = "http://127.0.0.1:8090/c/";

    @Before
    public void provisionLocalPortal() throws Exception {
        // The file is written before each test so that the first start finds a profile to
        // provision.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        try (FileWriter writer = new FileWriter(new File(downloads, "stbemu-init.yaml"))) {
            // key local matches the profile with uuid local, which makes it the active profile.
            writer.write("settings:\n  key: local\nprofiles:\n  - uuid: local\n    name: Local portal\n"
                    + "    portal_url: " + PORTAL + "\n    auth:\n      package_name: com.telvovia.stb.emu.pro\n");
        }
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper, such as posted loads, before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theMainScreenOpensTheActiveProfilesPortal() {
        start();
        WebView main = (WebView) ((AppComponentImpl) EventBus.instance).getWebViewManager().findMainWebView().get();
        // The portal URL reaches the main web view unchanged.
        assertEquals(PORTAL, shadowOf(main).getLastLoadedUrl());
    }

    @Test
    public void aFreshInstallShowsTheFirstStartDialogOnce() {
        // On a fresh install, the first start opens the first start dialog.
        MainActivity first = start();
        assertEquals(FirstStartDialogActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        FirstStartDialogActivity dialog = Robolectric.buildActivity(FirstStartDialogActivity.class).setup().get();
        assertEquals(dialog.getString(R.string.profile_settings), ((TextView) dialog.findViewById(R.id.startFirstButton)).getText().toString());
        assertEquals(dialog.getString(R.string.common_settings), ((TextView) dialog.findViewById(R.id.startSecondButton)).getText().toString());
        assertEquals(dialog.getString(R.string.first_start_continue), ((TextView) dialog.findViewById(R.id.startThirdButton)).getText().toString());
        // The third button continues, and the dialog finishes.
        dialog.findViewById(R.id.startThirdButton).performClick();
        assertTrue(dialog.isFinishing());

        // A second start must not open the dialog again. Starting nothing at all also passes.
        Intent next = shadowOf(start()).getNextStartedActivity();
        assertTrue(next == null || !FirstStartDialogActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void everyProvisionedProfileIsStoredAndTheKeyPicksTheActiveOne() throws Exception {
        try (FileWriter writer = new FileWriter(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "stbemu-init.yaml"))) {
            writer.write("settings:\n  key: local\nprofiles:\n");
            for (String uuid : new String[] {"local", "second", "third"}) {
                writer.write("  - uuid: " + uuid + "\n    name: " + uuid + "\n    portal_url: " + PORTAL + uuid + "/\n"
                        + "    auth:\n      package_name: com.telvovia.stb.emu.pro\n");
            }
        }
        start();
        // All three profiles are stored, not only the active one.
        assertEquals(3, EventBus.instance.getEntityStore().loadAll(unnamed.DBProfile.class).size());
        assertEquals("local", ((unnamed.DBProfile) EventBus.instance.getAppSettings().getCurrentProfile()).getUuid());
    }

    @Test
    public void theSplashShowsItsTitle() {
        MainActivity activity = start();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.splash_container), texts);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.app_name)));
    }

    @Test
    public void eachDrawerEntryOpensWhatItNames() {
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        ListView drawer = activity.findViewById(R.id.drawerList);
        // Six entries. The last one opens no activity.
        assertEquals(6, drawer.getAdapter().getCount());

        // The package prefix tells them apart: activities are checked by class name, settings
        // screens by their fragment extra. null means nothing may start.
        String[] expected = {
                AppSettings.PROFILE_SETTINGS, AppSettings.COMMON_SETTINGS, AppSettings.ABOUT,
                KeymapActivity.class.getName(), SaveRestoreSettingsActivity.class.getName(), null};
        for (int i = 0; i < expected.length; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            row.performClick();
            // A click may post its start, so the looper runs before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (expected[i] == null) {
                assertEquals(null, started);
            } else if (expected[i].startsWith("com.telvovia.stbemu.activities")) {
                assertEquals(expected[i], started.getComponent().getClassName());
            } else {
                assertEquals(expected[i], started.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
            }
        }
    }

    @Test
    public void theToolbarMenuSendsItsKeysAndActions() {
        MainActivity activity = start();
        shadowOf(activity).clearNextStartedActivities();
        android.view.Menu menu = activity.touchControls.getToolbar().getMenu();
        WebView main = (WebView) ((AppComponentImpl) EventBus.instance).getWebViewManager().findMainWebView().get();

        menu.performIdentifierAction(R.id.menu_key_exit, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Exit is sent as code 27 with all three flags false. Info below is 89 with the first flag
        // set.
        assertEquals("window.stb_injector.fireEvent('" + new unnamed.KeyEventInfo(27, 27, false, false, false) + "');",
                shadowOf(main).getLastEvaluatedJavascript());

        menu.performIdentifierAction(R.id.menu_key_info, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.stb_injector.fireEvent('" + new unnamed.KeyEventInfo(89, 89, true, false, false) + "');",
                shadowOf(main).getLastEvaluatedJavascript());

        // Checked without running the looper, so this start has to happen at once.
        menu.performIdentifierAction(R.id.menu_about, 0);
        assertEquals(AppSettings.ABOUT,
                shadowOf(activity).getNextStartedActivity().getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
    }

    @Test
    public void aShortcutRequestIsAnsweredWithTheLaunchIntent() {
        // The shortcut activity sets its result during setup and finishes.
        Activity shortcut = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        Intent result = shadowOf(shortcut).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(shortcut).getResultCode());
        assertEquals(shortcut.getString(R.string.app_name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.telvovia.stbemu.RUN_APP", launch.getAction());
        assertTrue(shortcut.isFinishing());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Walks the tree depth first, so labels nested anywhere under the splash count too.
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
