package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.telvovia.stbemu.database.DBPortalDataDao;
import com.telvovia.stbemu.database.DBProfileDao;
import com.telvovia.stbemu.database.DBRcKeyDao;
import com.telvovia.stbemu.database.DBRemoteControlDao;
import com.telvovia.stbemu.database.DBUpdateDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRecordStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Collects the names of both tables and indexes from sqlite_master.
     */
    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table', 'index')", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void aNewDatabaseHasEveryTableAtVersion22() {
        DatabaseRecordStore store = new DatabaseRecordStore(context);
        SQLiteDatabase db = (SQLiteDatabase) store.openSession().getRawDatabase();
        // A fresh database is created directly at version 22.
        assertEquals(22, db.getVersion());
        List<String> names = tables(db);
        for (String table : new String[] {"profiles", "portal_data", "profile_channels", "settings", "remote_controls",
                "rc_keys", "updates", "update_news", "update_settings", "mpv_settings", "exo_settings", "ijk_settings",
                "internal_player_settings", "external_player_settings", "auto_settings", "profile_name_tag"}) {
            assertTrue(table, names.contains(table));
        }
    }

    @Test
    public void anOldDatabaseIsUpgradedStepByStep() {
        // The added columns' names don't depend on the device's language.
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        // The old database is built by hand in the same file the store opens next, so the store
        // upgrades it instead of creating a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("stbemu.db"), null);
        old.execSQL("CREATE TABLE profiles (_id INTEGER PRIMARY KEY, NAME TEXT, FIX_AJAX INTEGER)");
        old.execSQL("INSERT INTO profiles (_id, NAME, FIX_AJAX) VALUES (1, 'old', 1)");
        old.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY)");
        old.execSQL("CREATE TABLE portal_data (_id INTEGER PRIMARY KEY, PROFILE_ID INTEGER, NAME TEXT, VALUE TEXT)");
        // Version 12 makes the store run every upgrade from 12 up to 22.
        old.setVersion(12);
        old.close();

        DatabaseRecordStore store = new DatabaseRecordStore(context);

        // The upgrade creates mpv settings row 1 with its defaults: hardware decoding on,
        // video_sync "audio" and an empty video_scale.
        MpvPlayerSettings mpv = store.findById(MpvPlayerSettings.class, 1L);
        assertTrue(mpv.hardware_decoding);
        assertEquals("audio", mpv.video_sync);
        assertEquals("", mpv.video_scale);
        assertNotNull(store.findById(ExoPlayerSettings.class, 1L));
        SQLiteDatabase db = (SQLiteDatabase) store.openSession().getRawDatabase();
        try (Cursor c = db.rawQuery("SELECT FIX_AJAX, ENABLE_MINISTRA_COMPATIBILITY, ENABLE_MINISTRA_SUPPORT FROM profiles", null)) {
            assertTrue(c.moveToFirst());
            // FIX_AJAX was 1 in the old row and reads 0 after the upgrade.
            assertEquals(0, c.getInt(0));
            assertEquals(0, c.getInt(1));
            // This column is read as text and compared with "0".
            assertEquals("0", c.getString(2));
        }
        try (Cursor c = db.rawQuery("SELECT SETTINGS_PASSWORD_PROTECTION, PIP_MODE_ON_PAUSE FROM settings", null)) {
            // Two columns back means both added settings columns exist.
            assertEquals(2, c.getColumnCount());
        }
        assertEquals(22, db.getVersion());
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    @Test
    public void profilesKeepTheirPortalDataUntilDeleted() {
        DatabaseRecordStore store = new DatabaseRecordStore(context);
        DBProfile profile = new DBProfile();
        profile.setName("Home");
        profile.setUuid("uuid-1");
        profile.portal_url = "http://127.0.0.1/stalker_portal/c/";
        Long id = store.save(profile);
        assertNotNull(id);

        for (String name : new String[] {"token", "volume"}) {
            // A null id lets the store assign one, and the last argument links the row to the
            // profile.
            PortalData data = new PortalData(null, "storage", name, name + "-value", id);
            store.save(data);
        }

        DBProfile found = store.findFirst(DBProfile.class, DBProfileDao.Properties.Name.eq("Home"));
        assertEquals("uuid-1", found.getUuid());
        assertEquals("http://127.0.0.1/stalker_portal/c/", found.getPortalUrl());
        List<PortalData> portalData = store.query(PortalData.class, DBPortalDataDao.Properties.ProfileId.eq(id));
        assertEquals(2, portalData.size());
        assertEquals(2, store.findById(DBProfile.class, id).getDbPortalDataList().size());

        // Portal data is deleted before its profile, so the test does not depend on a cascading
        // delete.
        store.deleteAll(portalData);
        store.deleteById(DBProfile.class, id);
        assertTrue(store.query(PortalData.class, DBPortalDataDao.Properties.ProfileId.eq(id)).isEmpty());
        assertNull(store.findById(DBProfile.class, id));
    }

    @Test
    public void remoteControlsKeepTheirKeys() {
        DatabaseRecordStore store = new DatabaseRecordStore(context);
        RemoteControl remote = new RemoteControl();
        remote.name = "Living room";
        remote.descriptor = "usb:1234";
        Long remoteId = store.save(remote);
        // The fourth argument is the long-press flag, as the lookup below shows by finding this
        // key with it false.
        RemoteKey ok = new RemoteKey(null, 23, "OK", false, true, remoteId);
        store.save(ok);
        store.save(new RemoteKey(null, 4, "BACK", true, true, remoteId));

        ok.action = "MENU";
        store.update(ok);

        // Filtering on long press false picks the OK key, not BACK.
        RemoteKey found = store.findFirst(RemoteKey.class, DBRcKeyDao.Properties.RemoteControlId.eq(remoteId),
                DBRcKeyDao.Properties.Is_long_press.eq(false));
        assertEquals("MENU", found.action);
        assertEquals(Integer.valueOf(23), found.key);
        assertEquals(2, store.query(RemoteKey.class, DBRcKeyDao.Properties.RemoteControlId.eq(remoteId)).size());
        assertEquals(remoteId, store.findFirst(RemoteControl.class, DBRemoteControlDao.Properties.Name.eq("Living room")).getId());

        store.deleteById(RemoteKey.class, found.getId());
        assertEquals(1, store.query(RemoteKey.class, DBRcKeyDao.Properties.RemoteControlId.eq(remoteId)).size());
    }

    @Test
    public void updatesAndPlayerSettingsArePersistedTheWayTheAppStoresThem() {
        DatabaseRecordStore store = new DatabaseRecordStore(context);
        FirmwareUpdate update = new FirmwareUpdate();
        update.version_id = 10120000;
        update.hash = "abc";
        update.is_ignored = false;
        // persist sets the id on the object, so update.getId() below is the saved row's id.
        store.persist(update);
        LanguageInfo news = new LanguageInfo(null, "en", "Fixes", update.getId());
        store.persist(news);
        store.persist(new ExoPlayerSettings());

        FirmwareUpdate found = store.findFirst(FirmwareUpdate.class, DBUpdateDao.Properties.Hash.eq("abc"));
        assertEquals(Integer.valueOf(10120000), found.version_id);
        assertEquals("Fixes", found.getLanguages().get(0).getText());
        assertEquals(1, store.loadAll(ExoPlayerSettings.class).size());

        found.is_ignored = true;
        // Here insert with an existing id replaces the row: the id is kept and is_ignored becomes
        // true.
        store.insert(found);
        assertTrue(store.findById(FirmwareUpdate.class, found.getId()).is_ignored);

        store.deleteAll(store.loadAll(FirmwareUpdate.class));
        assertTrue(store.loadAll(FirmwareUpdate.class).isEmpty());
        // Deleting updates leaves their news rows in place.
        assertFalse(store.loadAll(LanguageInfo.class).isEmpty());

        // A settings screen writes a row through its preferences, and a removed value is unset.
        MpvPlayerSettings mpv = new MpvPlayerSettings();
        store.persist(mpv);
        // The preferences write straight through to the row, and a removed key sets the column to
        // null.
        SqlPreferences preferences = new SqlPreferences(store, mpv);
        preferences.edit().putString("video_scale", "spline36").commit();
        assertEquals("spline36", store.findById(MpvPlayerSettings.class, mpv.getId()).video_scale);
        preferences.edit().remove("video_scale").commit();
        assertNull(store.findById(MpvPlayerSettings.class, mpv.getId()).video_scale);
    }
}
