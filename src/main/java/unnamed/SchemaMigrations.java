/*
 * Upgrades the app's SQLite schema one version at a time through greenDAO. The constructor
 * registers a step function per target version in migrations. onUpgrade walks each version from
 * oldVersion+1 to newVersion, skips versions with no entry, and runs each step it finds inside its
 * own transaction via runMigrationStep, which commits only when the step returns true. Most column
 * additions go through addColumn, which derives the SQL type and default from a ColumnDefault's
 * Java value. A move to a lower version in onUpgrade drops the update tables when version 4 is
 * crossed, and onDowngrade always throws.
 */
package unnamed;

import org.greenrobot.greendao.database.Database;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import com.telvovia.stbemu.database.DBProfileChannelDao;
import com.telvovia.stbemu.database.DBUpdateDao;
import com.telvovia.stbemu.database.DBUpdateNewsDao;
import com.telvovia.stbemu.database.DBUpdateSettingsDao;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class SchemaMigrations extends DatabaseMaster.OpenHelper
{
   /**
    * Column name plus a default whose runtime type picks the SQL type: String gives TEXT, Boolean
    * or Integer gives INTEGER, and anything else makes addColumn throw.
    */
   static final class ColumnDefault<T>
   {
      String name;
      T defaultValue;

      ColumnDefault(final String name, final T defaultValue)
      {
         this.name         = name;
         this.defaultValue = defaultValue;
      }
   }

   /**
    * Version 2 step. Failures of the two ALTERs, such as a column that already exists, are
    * swallowed so the index rebuild below still runs. The method returns true whenever the index
    * statements succeed.
    */
   private static boolean addNetworkCacheColumns(
      final Database db)
   {
      try
      {
         db.execSQL("ALTER TABLE settings ADD COLUMN NETWORK_ENABLE_CACHE INTEGER default 1;");
         db.execSQL("ALTER TABLE settings ADD COLUMN NETWORK_CACHE_SIZE INTEGER default 20480;");
      }
      catch (Exception e)
      {
      }

      // Replaces the old index with a unique one over remote control id, key and long-press flag.
      db.execSQL("DROP INDEX IF EXISTS IDX_rc_keys_KEY_IS_LONG_PRESS");
      db.execSQL("CREATE UNIQUE INDEX IDX_rc_keys_REMOTE_CONTROL_ID_KEY_IS_LONG_PRESS ON rc_keys (\"REMOTE_CONTROL_ID\",\"KEY\",\"IS_LONG_PRESS\");");

      return true;
   }

   private static boolean addSoftKeyboardImColumn(final Database db)
   {
      db.execSQL("ALTER TABLE settings ADD COLUMN SOFT_KEYBOARD_IM INTEGER DEFAULT 0;");

      return true;
   }

   /**
    * Version 4 step. Passing true makes each DAO create its table only if it is missing. onUpgrade
    * drops these same three tables when it moves below version 4.
    */
   private static boolean createUpdateTables(
      final Database db)
   {
      DBUpdateSettingsDao.createTable(db, true);
      DBUpdateDao.createTable(db, true);
      DBUpdateNewsDao.createTable(db, true);

      return true;
   }

   private static boolean addKeyboardColumns(
      final Database db)
   {
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_TYPE INTEGER default 0;");
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_POS TEXT default \"default\";");
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_LANGUAGES TEXT default \"eng:rus:ukr\";");
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_ACTIVE_LANGUAGE TEXT default \"eng\";");
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_SHOW_FOCUS INTEGER default 1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN KEYBOARD_SIZE INTEGER default 0;");

      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_USE_MEDIACODEC INTEGER default 1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_MEDIACODEC_AUTO_ROTATE INTEGER default 0;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_FRAME_DROP INTEGER default 1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_OPENSLES_ENABLED INTEGER default 1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_PIXEL_FORMAT TEXT default \"\";");

      return true;
   }

   private static boolean addMacSeedColumn(
      final Database db)
   {
      db.execSQL("ALTER TABLE profiles ADD COLUMN MAC_SEED_NET_INTERFACE TEXT default \"\";");
      return true;
   }

   private static boolean addIjkColumns(final Database db)
   {
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_MAX_FPS INTEGER default 0;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_SAFE_MODE INTEGER default -1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_ANALYZE_DURATION INTEGER default 2000000;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_PROBE_SIZE INTEGER default 4096;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_FFLAGS TEXT default \"\";");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_USER_AGENT TEXT default \"ijkplayer\";");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_AUTO_CONVERT INTEGER default 1;");
      db.execSQL("ALTER TABLE settings ADD COLUMN IJK_INF_BUFFER INTEGER default 0;");

      return true;
   }

   private static boolean addBrowserScalingColumn(final Database db)
   {
      db.execSQL("ALTER TABLE settings ADD COLUMN BROWSER_SCALING_METHOD INTEGER default 0;");

      return true;
   }

   private static boolean addRecommendationsColumns(final Database db)
   {
      db.execSQL("ALTER TABLE settings ADD COLUMN RECOMMENDATIONS_SERVICE_ENABLED INTEGER default 1;");
      db.execSQL("ALTER TABLE profiles ADD COLUMN SCREENSHOT TEXT default NULL;");

      return true;
   }

   /**
    * First half of the version 12 step. A SQLiteException from any statement is logged and the
    * remaining statements are skipped. The method still returns true, so the transaction commits
    * whatever ran before the failure.
    */
   private static boolean addProfileColumns(final Database db)
   {
      try
      {
         db.execSQL("ALTER TABLE profiles ADD COLUMN USE_EXTENDED_MAG_API INTEGER default 0;");
         db.execSQL("ALTER TABLE profiles ADD COLUMN FIRMWARE TEXT default \"generic\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN MEDIA_PLAYER TEXT default \"\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN MEDIA_PLAYER_PER_CHANNEL INTEGER default 0;");
         db.execSQL("ALTER TABLE profiles ADD COLUMN CHANNEL_MEDIA_PLAYER TEXT default \"\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN SHOW_PLAYER_NAME INTEGER default 0;");
         db.execSQL("ALTER TABLE profiles ADD COLUMN DEVICE_ID2 TEXT default \"\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN DEVICE_SIGNATURE TEXT default \"\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN DEVICE_CUSTOM_DEV_ID2 TEXT default \"\";");
         db.execSQL("ALTER TABLE profiles ADD COLUMN USE_ALT_STALKER_AUTH_DIALOG INTEGER default 0;");

         DBProfileChannelDao.createTable(db, true);
      }
      catch (SQLiteException ex)
      {
         Timber.e(ex);
      }

      return true;
   }

   /**
    * Second half of the version 12 step. It rewrites stored class-name values into short
    * identifiers and reassigns firmware by image version. Any SQLiteException is logged, and true
    * is returned regardless.
    */
   public static boolean updateLegacyStbModels(final Database db)
   {
      try
      {
         // This inner try lets the profile rewrites below run even if the video module updates
         // fail.
         try
         {
            db.execSQL("UPDATE settings set VIDEO_MODULE = \"exo\" where VIDEO_MODULE = \"com.telvovia.stbemu.video.ExoPlayer\"");
            db.execSQL("UPDATE settings set VIDEO_MODULE = \"ijk\" where VIDEO_MODULE = \"com.telvovia.stbemu.video.IjkPlayer\"");
            db.execSQL("UPDATE settings set VIDEO_MODULE = \"internal\" where VIDEO_MODULE = \"com.telvovia.stbemu.video.MainVideoPlayer\"");
            db.execSQL("UPDATE settings set VIDEO_MODULE = \"exo\" where VIDEO_MODULE = \"com.telvovia.stbemu.video.ExternalVideoPlayer\"");
            // Copies the video module of the first settings row into every profile's MEDIA_PLAYER.
            // It runs after the renames above, so profiles receive the short identifier.
            db.execSQL("UPDATE profiles SET MEDIA_PLAYER = (select VIDEO_MODULE from settings limit 1);");
         }
         catch (Exception e)
         {
            Timber.e(e);
         }

         // Each legacy model class name becomes a short model id, and FIRMWARE is reset to
         // generic; rows with any other STB_MODEL are untouched.
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-200\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag200.Mag200ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-245\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag245.Mag245ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-250\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag250.Mag250ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-254\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag254.Mag254ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-255\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag255.Mag255ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-260\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag260.Mag260ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-270\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag270.Mag270ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"mag-275\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.mag275.Mag275ApiBase\"");
         db.execSQL("UPDATE profiles set STB_MODEL=\"aura-hd\", FIRMWARE=\"generic\" where STB_MODEL = \"com.telvovia.stbemu.stbapi.mag.auraHD.AuraHDApiBase\"");

         // Order matters: rows with IMAGE_VERSION 216 get a fixed firmware unless already custom,
         // and then rows whose version is neither 216 nor 218 become custom. Example: a row with
         // 218 keeps its FIRMWARE, while one with 230 ends as custom.
         db.execSQL("UPDATE profiles SET FIRMWARE = \"mag-250-0.2.16-234\" where IMAGE_VERSION = \"216\" and FIRMWARE != \"custom\"");
         db.execSQL("UPDATE profiles SET FIRMWARE = \"custom\" where IMAGE_VERSION != \"216\" and IMAGE_VERSION != \"218\"");
      }
      catch (SQLiteException ex)
      {
         Timber.e(ex);
      }

      return true;
   }

   /**
    * Version 13 step. Only ColumnTypeException is caught here, so a SQL error from the ALTER
    * propagates out of the step instead of producing false. The String default makes the column
    * TEXT.
    */
   private static boolean addCssPatchesColumn(final Database db)
   {
      try
      {
         addColumn(db, "profiles", new ColumnDefault<>("apply_css_patches", "stalker_input_patch.css"));
      }
      catch (ColumnTypeException ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 14 step: the Boolean default yields an INTEGER column with default 0. Any exception
    * is logged and false is returned, so runMigrationStep leaves the transaction unmarked and it
    * rolls back.
    */
   private static boolean addPasswordProtectionColumn(final Database db)
   {
      try
      {
         addColumn(db, "settings", new ColumnDefault<>("settings_password_protection", false));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 15 step. Rows of portal_data are deleted before the TAG column and the unique index
    * are added, so no existing row has to satisfy the new PROFILE_ID, TAG, NAME uniqueness. Any
    * failure returns false, which also rolls back the column added to settings, because all
    * statements share one transaction.
    */
   private static boolean resetPortalDataTable(final Database db)
   {
      try
      {
         addColumn(db, "settings", new ColumnDefault<>("TEMP_DIR_FOR_UPDATES", ""));
         db.execSQL("delete from portal_data");
         addColumn(db, "portal_data", new ColumnDefault<>("TAG", ""));
         db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS profile_name_tag ON portal_data (\"PROFILE_ID\" ASC,\"TAG\" ASC,\"NAME\" ASC);");
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   private static boolean addCreatedByUserColumn(final Database db)
   {
      try
      {
         addColumn(db, "profiles", new ColumnDefault<>("CREATED_BY_USER", 0));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   private static boolean addPipModeColumn(final Database db)
   {
      try
      {
         addColumn(db, "settings", new ColumnDefault<>("PIP_MODE_ON_PAUSE", false));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 18 step. Each of the six tables is created with exactly one row, _id 1, and only the
    * first has settings columns. A plain CREATE TABLE fails if the table exists, which returns
    * false and rolls back every table made so far.
    */
   private static boolean createPlayerSettingsTables(
      final Database db)
   {
      try
      {
         db.execSQL("CREATE TABLE \"mpv_settings\" (\"_id\" INTEGER PRIMARY KEY ,\"HARDWARE_DECODING\" INTEGER NOT NULL ,\"VIDEO_DEBANDING\" TEXT,\"VIDEO_SYNC\" TEXT,\"VIDEO_INTERPOLATION\" INTEGER,\"GPU_DEBUG\" INTEGER,\"VIDEO_FAST_DECODE\" INTEGER);");
         db.execSQL("insert into \"mpv_settings\" (_id, \"HARDWARE_DECODING\", \"VIDEO_DEBANDING\", \"VIDEO_SYNC\", \"VIDEO_INTERPOLATION\", \"GPU_DEBUG\", \"VIDEO_FAST_DECODE\") values(1, 1, \"\", \"audio\", 0, 0, 0)");

         db.execSQL("CREATE TABLE  \"exo_settings\" (\"_id\" INTEGER PRIMARY KEY );");
         db.execSQL("insert into \"exo_settings\" (_id) values (1)");

         db.execSQL("CREATE TABLE  \"ijk_settings\" (\"_id\" INTEGER PRIMARY KEY );");
         db.execSQL("insert into \"ijk_settings\" (_id) values (1)");

         db.execSQL("CREATE TABLE  \"internal_player_settings\" (\"_id\" INTEGER PRIMARY KEY );");
         db.execSQL("insert into \"internal_player_settings\" (_id) values (1)");

         db.execSQL("CREATE TABLE  \"external_player_settings\" (\"_id\" INTEGER PRIMARY KEY );");
         db.execSQL("insert into \"external_player_settings\" (_id) values (1)");

         db.execSQL("CREATE TABLE  \"auto_settings\" (\"_id\" INTEGER PRIMARY KEY );");
         db.execSQL("insert into \"auto_settings\" (_id) values (1)");
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 19 step: three TEXT columns with empty-string defaults on a table created in version
    * 18. A failure on any of them rolls back all three.
    */
   private static boolean addMpvScaleColumns(
      final Database db)
   {
      try
      {
         addColumn(db, "mpv_settings", new ColumnDefault<>("VIDEO_SCALE", ""));
         addColumn(db, "mpv_settings", new ColumnDefault<>("VIDEO_DOWNSCALE", ""));
         addColumn(db, "mpv_settings", new ColumnDefault<>("VIDEO_TSCALE", ""));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 20 step. The default is the String "0", so the column is TEXT with default "0",
    * unlike the INTEGER column added in version 21.
    */
   private static boolean addMinistraSupportColumn(
      final Database db)
   {
      try
      {
         addColumn(db, "profiles", new ColumnDefault<>("ENABLE_MINISTRA_SUPPORT", "0"));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   private static boolean addMinistraCompatibilityColumn(final Database db)
   {
      try
      {
         addColumn(db, "profiles", new ColumnDefault<>("ENABLE_MINISTRA_COMPATIBILITY", 0));
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Version 22 step. On API levels below 21 nothing changes, but true is still returned, so an
    * empty transaction commits. On 21 and up, FIX_AJAX is cleared for every profile.
    */
   private static boolean disableFixAjax(final Database db)
   {
      try
      {
         if (Build.VERSION.SDK_INT >= 21)
         {
            db.execSQL("update profiles set FIX_AJAX = 0");
         }
      }
      catch (Exception ex)
      {
         Timber.e(ex);
         return false;
      }

      return true;
   }

   /**
    * Builds and runs one ALTER TABLE ADD COLUMN. The name is upper-cased with Locale.ROOT, so the
    * result does not depend on the device locale. Example: settings with
    * ColumnDefault("settings_password_protection", false) runs "ALTER TABLE settings ADD COLUMN
    * SETTINGS_PASSWORD_PROTECTION INTEGER default 0".
    */
   private static <T> void addColumn(
      final Database db, final String table, final ColumnDefault<T> payload) throws ColumnTypeException
   {
      T value = payload.defaultValue;
      db.execSQL(
         "ALTER TABLE " + table + " ADD COLUMN " + payload.name.toUpperCase(Locale.ROOT) +
         " " + sqlTypeOf(value) + " default " + sqlDefaultOf(value));
   }

   /**
    * Maps the default's Java type to a SQLite column type. A null default or any other type, such
    * as Long, throws ColumnTypeException, which aborts addColumn before any SQL runs.
    */
   private static <T> String sqlTypeOf(final T value) throws ColumnTypeException
   {
      if (value instanceof String)
      {
         return "TEXT";
      }
      else if (value instanceof Boolean || value instanceof Integer)
      {
         return "INTEGER";
      }

      throw new ColumnTypeException("DB type for value " + value + " not registered!");
   }

   /**
    * Renders the default as SQL text: a String is wrapped in double quotes, so "0" becomes
    * "\"0\"", a Boolean becomes 1 or 0, and an Integer uses toString.
    */
   private static <T> String sqlDefaultOf(final T value) throws ColumnTypeException
   {
      if (value instanceof String)
      {
         return "\"" + value + "\"";
      }
      else if (value instanceof Boolean)
      {
         return ((Boolean) value) ? "1" : "0";
      }
      else if (value instanceof Integer)
      {
         return value.toString();
      }

      throw new ColumnTypeException("DB type for value " + value + " not found");
   }


   // Mapping from SQL schema version to upgrade actions.
   private LinkedHashMap<Integer, Function<Database, Boolean>> migrations = new LinkedHashMap<>();

   /**
    * Each key is the version the schema reaches after its step runs. Versions 10 and 11 have no
    * entry, so onUpgrade passes over them with no change. The order of the put calls does not
    * matter, because onUpgrade looks each version up by key.
    */
   public SchemaMigrations(final Context context, final String name)
   {
      super(context, name);

      migrations.put(2, db -> addNetworkCacheColumns(db));
      migrations.put(3, db -> addSoftKeyboardImColumn(db));
      migrations.put(4, db -> createUpdateTables(db));
      migrations.put(5, db -> addKeyboardColumns(db));
      migrations.put(6, db -> addMacSeedColumn(db));
      migrations.put(7, db -> addIjkColumns(db));
      migrations.put(8, db -> addBrowserScalingColumn(db));
      migrations.put(9, db -> addRecommendationsColumns(db));

      // Version 12 runs addProfileColumns first because updateLegacyStbModels writes FIRMWARE and
      // MEDIA_PLAYER, which that method adds. The lambda returns true whatever the two report.
      migrations.put(12, db -> {addProfileColumns(db); updateLegacyStbModels(db); return true;});
      migrations.put(13, db -> addCssPatchesColumn(db));
      migrations.put(14, db -> addPasswordProtectionColumn(db));
      migrations.put(15, db -> resetPortalDataTable(db));
      migrations.put(16, db -> addCreatedByUserColumn(db));
      migrations.put(17, db -> addPipModeColumn(db));
      migrations.put(18, db -> createPlayerSettingsTables(db));
      migrations.put(19, db -> addMpvScaleColumns(db));
      migrations.put(20, db -> addMinistraSupportColumn(db));
      migrations.put(21, db -> addMinistraCompatibilityColumn(db));
      migrations.put(22, db -> disableFixAjax(db));
   }

   /**
    * Example: oldVersion 10 and newVersion 13 looks up 11 and finds nothing, then runs steps 12
    * and 13, each in its own transaction.
    */
   @Override
   public final void onUpgrade(final Database db, final int oldVersion, final int newVersion)
   {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

      if (oldVersion < newVersion)
      {
         for (int version = oldVersion+1; version <= newVersion; ++version)
         {
            // The loop variable is copied into a final local because the lambda below cannot
            // capture a variable that changes.
            final int step = version;
            Optional.ofNullable(migrations.get(version)).ifPresent(migration -> runMigrationStep(db, step, migration));
         }
      }
      else
      {
         // When oldVersion is at or above newVersion, this walks down from oldVersion to
         // newVersion+1, and only crossing version 4 does anything. Example: 6 to 3 visits 6, 5
         // and 4 and drops the three update tables; equal versions visit nothing.
         for (int version = oldVersion; version > newVersion; --version)
         {
            if (version == 4)
            {
               DBUpdateNewsDao.dropTable(db);
               DBUpdateDao.dropTable(db);
               DBUpdateSettingsDao.dropTable(db);
            }
         }
      }
   }

   /**
    * Logs and then throws on any downgrade, so opening the database with a lower version fails.
    */
   @Override
   public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
   {
      Timber.w("Can't downgrade database from version %d to %d", oldVersion, newVersion);
      throw new RuntimeException("Cannot downgrade database");
   }

   /**
    * Wraps one step in a transaction. Only a true result marks it successful, so endTransaction
    * commits. On false, the warning is logged and endTransaction rolls back the step's changes.
    */
   private void runMigrationStep(
      final Database db, final int version, final Function<Database, Boolean> migration)
   {
      db.beginTransaction();
      boolean isSuccessful = migration.apply(db);

      if (isSuccessful)
      {
         db.setTransactionSuccessful();
      }
      else
      {
         Timber.w("Transaction is not successful for migration %d", version);
      }
      db.endTransaction();
   }
}
