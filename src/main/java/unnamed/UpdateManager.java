/*
 * Checks a remote service for app releases, mirrors them into a local database, works out when the
 * next check is due, and downloads an APK and hands it to the system installer. fetchReleases
 * fetches releases and replaces the stored update rows with them. getNextCheck turns the saved
 * weekday list and HH:mm time into a Calendar and persists it. scheduleUpdate chains a stored
 * update id through a URL request and a streamed file download, shown in a ProgressDialog, to an
 * install intent. These share the storage path kept in SettingsStore, which the constructor fills
 * in, and the single APK file under that path.
 */
package unnamed;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDaoSession;
import io.reactivex.internal.operators.flowable.FlowableTimeInterval;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okio.Okio;
import okio.BufferedSink;
import okio.BufferedSource;
import retrofit2.Call;
import org.reactivestreams.Publisher;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableEmitter;
import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.Collectors;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.database.DBUpdateDao;
import com.telvovia.stbemu.database.DBUpdateNewsDao;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.concurrent.TimeUnit;

public final class UpdateManager implements UpdateScheduler {

    private UpdatesApi api;
    private final SettingsManager appSettings;

    private EntityStore database;
    private SettingsStore settings;

    public UpdateManager(UpdatesApi api, EntityStore database, SettingsStore settings, SettingsManager appSettings) {
        this.api = api;
        this.database = database;
        this.settings = settings;
        this.appSettings = appSettings;

        // When no storage path is saved yet, the first writable one of the public Downloads
        // directory and the external storage root is chosen. If neither qualifies, an empty path
        // is saved, and scheduleUpdate later throws InstallException for it.
        String storagePath = this.getStoragePath();
        if (null == storagePath || storagePath.isEmpty()) {
            Optional path = Stream
                    .of(new File[]{
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsoluteFile(),
                            Environment.getExternalStorageDirectory().getAbsoluteFile()
                    })
                    .filter((File dir) -> UpdateManager.isWritableDirectory(dir))
                    .findFirst();
            if (path.isPresent()) {
                this.settings.setStoragePath(((File) path.get()).getAbsolutePath());
            } else {
                this.settings.setStoragePath("");
            }
        }

        // Remove APK if was cached
        File updateFile = new File(this.getApkPath());
        // Runs on every construction, so an APK left by an earlier download is gone before a new
        // download writes to the same path.
        if (updateFile.exists()) {
            updateFile.delete();
        }
    }

    private static boolean isWritableDirectory(File dir) {
        return dir.exists() && dir.isDirectory() && dir.canWrite();
    }

    private String getStoragePath() {
        return this.settings.getStoragePath();
    }

    /**
     * All downloads share this one fixed file name under the storage path. With an empty storage
     * path it resolves to a name directly under the root separator.
     */
    private String getApkPath() {
        return this.getStoragePath() + File.separator + "com.example.stb.emu.pro.apk";
    }

    @Override
    public final String getChannel() {
        // "default" defers to the device locale, and any other value is used as the language code
        // as is. Only en, ru and uk are accepted, so a device set to "de" or an app setting of
        // "fr" both yield "en".
        String appLanguage = this.appSettings.getSettings().app_language;
        String language = "default".equals(appLanguage) ? Locale.getDefault().getLanguage() : appLanguage;
        return Stream.of(new String[]{"en", "ru", "uk"}).filter((String itm) -> UpdateManager.matchesLanguage(language, itm)).findFirst().orElse("en");
    }

    private static boolean matchesLanguage(String language, String itm) {
        return itm.equals(language);
    }

    @Override
    public final Observable<ReleaseResponse> fetchReleases() {
        String device_id = ActionRouter.getDeviceId();
        // The device id is read when fetchReleases is called, but the request only runs on
        // subscription, on whatever thread the subscriber subscribes on.
        return Observable.create((ObservableOnSubscribe<ReleaseResponse>) emitter -> this.fetchAndStore(device_id, emitter));
    }

    private void fetchAndStore(String device_id, ObservableEmitter emitter) throws Exception {
        // The check time is stamped before the request, so a check whose request fails still
        // counts as done.
        this.appSettings.getUpdateSchedule().last_check_timestamp = System.currentTimeMillis();
        Call<ReleaseResponse> update = this.api.checkUpdate(10110700, "com.example.stb.emu.pro", device_id, "");
        try {
            // execute blocks the subscribing thread, and an IOException from it goes to onError. A
            // null body is logged and skips storage, but it is still passed to onNext.
            ReleaseResponse data = update.execute().body();
            Timber.d("Got response: " + data + " -> " + (data == null ? 0 : data.releases.size()));
            if (data == null) {
                Timber.e("Update data is NULL");
            } else {
                // Storage uses the Database behind the session that beginTransaction returns.
                Optional.of(this.database)
                        .map(EntityStore::beginTransaction)
                        .map(AbstractDaoSession::getDatabase).ifPresent((Database master) -> {
                    this.storeUpdates(data, master);
                });
            }
            emitter.onNext(data);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    private void storeUpdates(ReleaseResponse data, Database master) {
        try {
            // Everything below runs in one transaction. On any exception the error is logged and
            // setTransactionSuccessful is skipped, so endTransaction rolls back both the deletes
            // and the upserts.
            master.beginTransaction();

            // Flattens the releases into a list of their hash strings, and peek passes each
            // release to logUpdate, which does nothing.
            Collection hashes = (List) Optional.ofNullable(data)
                    .map(UpdateManager::getUpdateList)
                    .stream()
                    .flatMap((Function) (Function<List, Stream>) Stream::of)
                    .peek(it -> {
                        UpdateManager.logUpdate((Release) it);
                    })
                    .map((Function<Release, String>) UpdateManager::getHash)
                    .collect(Collectors.toList());

            // Stored updates whose hash is not among the received releases
            EntityStore store = this.database;
            Property hashProperty = DBUpdateDao.Properties.Hash;
            Object[] array = hashes.toArray();
            // With three hashes this builds " NOT IN (?,?,?)": one placeholder per hash, with the
            // hashes bound as arguments. Stored updates the server no longer lists are deleted
            // before the received ones are upserted.
            StringBuilder subQuery = new StringBuilder(" NOT IN (");
            SqlUtils.appendPlaceholders(subQuery, array.length).append(')');

            List updates = store.query(FirmwareUpdate.class, new WhereCondition.PropertyCondition(hashProperty, subQuery.toString(), array));
            this.database.deleteAll(updates);

            Stream.of(data.releases).forEach(it -> {
                this.storeUpdate(it);
            });

            master.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            master.endTransaction();
        }
    }

    private static List getUpdateList(ReleaseResponse resp) {
        return resp.releases;
    }

    private static void logUpdate(Release update) {
    }

    private static String getHash(Release it) {
        return it.hash;
    }

    private void storeUpdate(Release data) {
        FirmwareUpdate install;

        // Platforms are stored as a comma-joined string, so ["a","b"] becomes "a,b". That exact
        // string is part of the lookup key together with version and flavor, so the same platforms
        // in another order create a new row.
        String appPlatforms = TextUtils.join(",", data.platforms);
        install = this.database.findFirst(FirmwareUpdate.class, DBUpdateDao.Properties.Version_id.eq(Integer.valueOf(data.ver)), DBUpdateDao.Properties.Flavor.eq(data.flavor), DBUpdateDao.Properties.Platforms.eq(appPlatforms));
        // A new row starts not ignored. An existing row keeps its is_ignored flag, while every
        // other field is overwritten from the release.
        if (null == install) {
            install = new FirmwareUpdate();
            install.version_id = data.ver;
            install.is_ignored = Boolean.FALSE;
        }
        install.version_id = data.ver;
        install.version_name = data.name;
        install.flavor = data.flavor;
        install.platforms = appPlatforms;
        install.update_size = data.size;
        install.hash = data.hash;
        // persist must give install its id here, because the news rows below are keyed by
        // install.getId().
        this.database.persist(install);

        // There is one news row per language per update. A missing row is created and linked to
        // install; an existing row only has its text replaced.
        for (NewsItem i : data.news) {
            LanguageInfo language = this.database.findFirst(LanguageInfo.class, DBUpdateNewsDao.Properties.UpdateId.eq(install.getId()), DBUpdateNewsDao.Properties.Lang.eq(i.lang));
            if (null == language) {
                language = new LanguageInfo();
                if (install == null) {
                    throw new DaoException("To-one property 'updateId' has not-null constraint; cannot set to-one to null");
                }
                synchronized (language) {
                    language.dbUpdate = install;
                    language.updateId = install.getId();
                    language.dbUpdate__resolvedKey = language.updateId;
                }
                language.lang = i.lang;
            }
            language.text = i.text;
            this.database.persist(language);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final Calendar getNextCheck() {
        UpdateSchedule schedule = this.appSettings.getUpdateSchedule();
        Locale enLocale = App.getAppResources().getConfiguration().locale;
        // Each colon-separated entry is treated as a Calendar DAY_OF_WEEK number and parsed with
        // Integer.parseInt, so a non-numeric entry makes this method throw NumberFormatException.
        String[] daysOfWeek = schedule.days_to_install.split(":");
        // The HH:mm value is parsed in a zone named UTC, and its millisecond value is later added
        // to midnight as the time of day. An unparsable value falls back to the current time.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        formatter.setTimeZone(new SimpleTimeZone(2, "UTC"));
        Date parsedTime;

        String rightNow;
        try {
            parsedTime = formatter.parse(schedule.time_to_install);
        } catch (ParseException e) {
            Timber.e(e);
            parsedTime = new Date();
        }

        Timber.d("Parsed time " + parsedTime + ", ms " + parsedTime.getTime() + ", required " +
                schedule.time_to_install);
        Calendar cal = Calendar.getInstance(enLocale);

        int currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int deltaDays = 0;
        String[] arr = daysOfWeek;
        int i = 0;
        int len$ = arr.length;
        // The loop keeps the smallest difference, or any difference while it is still 0. Example:
        // with "2:5" on day 4, entry "2" gives -2, which replaces 0. Entry "5" gives 1, which is
        // not smaller, so -2 stays and becomes 5 days ahead below.
        while (i < len$) {
            String day = arr[i];
            int nextDay = Integer.parseInt(day) - currentDayOfWeek;
            if (deltaDays > nextDay || deltaDays == 0) {
                deltaDays = nextDay;
            }
            i++;
        }
        // A negative difference means that weekday has passed this week, so it wraps forward by 7.
        if (deltaDays < 0) {
            deltaDays = 7 + deltaDays;
        }
        Calendar scheduleCal = (Calendar) cal.clone();
        // Calendar fields 7, 12, 13 and 14 are DAY_OF_WEEK, MINUTE, SECOND and MILLISECOND. The
        // target day is reset to midnight, and then the parsed time of day is added in
        // milliseconds.
        scheduleCal.add(7, deltaDays);
        scheduleCal.set(Calendar.HOUR_OF_DAY, 0);
        scheduleCal.set(12, 0);
        scheduleCal.set(13, 0);
        scheduleCal.add(14, (int) parsedTime.getTime());
        // If that moment has already passed, for example today at an earlier hour, the check moves
        // one week later.
        if (scheduleCal.getTimeInMillis() < System.currentTimeMillis()) {
            scheduleCal.add(7, 7);
        }

        rightNow = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z").format(scheduleCal.getTime());
        Timber.d("Scheduling at " + rightNow);
        Timber.d("Time " + (int) parsedTime.getTime());
        // The result is written back to the schedule and persisted, so each call both computes and
        // saves the next check.
        schedule.next_check_timestamp = scheduleCal.getTimeInMillis();
        this.database.persist(schedule);
        return scheduleCal;
    }

    private static FirmwareUpdate loadUpdate(long updateId, EntityStore database) throws Exception {
        return database.findById(FirmwareUpdate.class, Long.valueOf(updateId));
    }

    @Override
    public final void scheduleUpdate(Context context, long updateId) throws InstallException {
        String storagePath = this.getStoragePath();
        if (null == storagePath || storagePath.isEmpty()) {
            throw new InstallException();
        }
        String apkPath = this.getApkPath();
        ProgressDialog progress = new ProgressDialog(context);
        // The stored update is loaded on an io thread, turned into its download URL, and the URL
        // into a stream of DownloadProgress items.
        Flowable flow = Flowable.just(this.database).map((EntityStore it) -> UpdateManager.loadUpdate(updateId, it))
                .subscribeOn(Schedulers.io())
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<FirmwareUpdate, Publisher>) x -> this.createDownloadFlow(x)))
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<String, Publisher>) url -> this.downloadApk(url)));
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // FlowableTimeInterval wraps each item in a Timed, which is why onNext unwraps value().
        // Callbacks run on the main thread so they can use the dialog: they show progress text,
        // clean up the partial file on error, and start the install intent on completion.
        Disposable download = RxJavaPlugins.onAssembly(new FlowableTimeInterval(flow, unit, scheduler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (x) -> UpdateManager.showProgress(progress, (UpdateScheduler.Listener) ((io.reactivex.schedulers.Timed) x).value()),
                        (x) -> UpdateManager.handleDownloadError(apkPath, progress, (Throwable) x),
                        () -> this.installApk(progress, context, apkPath)
                );
        progress.setTitle(R.string.update_downloading);
        progress.setCancelable(true);
        progress.setIndeterminate(false);
        // The button disposes the subscription, and the download loop sees this through
        // isCancelled and stops reading.
        progress.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.cancel), (dialog, which) -> cancelDownload(download, dialog, which));
        progress.show();
    }

    private static void showProgress(ProgressDialog progress, UpdateScheduler.Listener x) throws Exception {
        Timber.d("Download status: " + x);
        progress.setMessage(x.toString());
    }

    private static void handleDownloadError(String apkPath, ProgressDialog progress, Throwable error) throws Exception {
        Timber.e(error);
        // A failed download deletes the partial APK, so a later attempt starts without a stale
        // file.
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            if (!apkFile.delete()) {
                Timber.e("Cannot delete temporary update file");
            }
        }
        progress.dismiss();
    }

    private void installApk(ProgressDialog progress, Context context, String apkPath) throws Exception {
        progress.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        File file = new File(apkPath);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(
                    context,
                    "com.example.stb.emu.pro.provider",
                    file
            );
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI. NEW_TASK is required because
        // the start comes from the application context, not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.getApplicationContext().startActivity(intent);
    }

    private static void cancelDownload(Disposable download, DialogInterface i, int b) {
        download.dispose();
        i.dismiss();
    }

    private Flowable<String> createDownloadFlow(FirmwareUpdate x) {
        // BUFFER backpressure holds the URL until downstream requests it.
        return Flowable.create(f -> this.emitDownloadUrl(x, f), BackpressureStrategy.BUFFER);
    }

    private void emitDownloadUrl(FirmwareUpdate update, FlowableEmitter f) throws Exception {
        // Runs only while the download is not cancelled and the update id matched a stored row.
        if (!f.isCancelled() && (null != update)) {
            // Requesting the download URL also refreshes last_check_timestamp.
            this.appSettings.getUpdateSchedule().last_check_timestamp = System.currentTimeMillis();
            DataResponse response = this.api.getUpdateUrl(update.hash).execute().body();

            // This is TRUE when the response, its data or its url is null, so any of these leads
            // to the error branch.
            if (Optional.ofNullable(response)
                    .map(UpdateManager::getDownloadInfo)
                    .map(UpdateManager::getUrl)
                    .map(UpdateManager::isUrlMissing)
                    .orElse(Boolean.TRUE))
            {
                Timber.e("Cannot get update URL!");
                // No package to download: the download's error path, not the installer.
                f.onError(new IOException("Cannot get update URL!"));
            } else if (null != response) {
                if (null != response.data) {
                    f.onNext(response.data.url);
                }
            }
            f.onComplete();
        }
    }

    private static DataResponse.DataItem getDownloadInfo(DataResponse it) {
        return it.data;
    }

    private static String getUrl(DataResponse.DataItem it) {
        return it.url;
    }

    private static Boolean isUrlMissing(String url) {
        return (url == null);
    }

    private Flowable<? extends UpdateScheduler.Listener> downloadApk(String url) {
        String filePath = this.getApkPath();
        File apkFile = new File(filePath);
        // An existing file that cannot be deleted fails the chain with FileNameException before
        // any network request is made.
        if (apkFile.exists() && !apkFile.delete()) {
            return Flowable.error(new FileNameException(""));
        }
        return Flowable.create(emitter -> this.streamDownload(url, filePath, emitter), BackpressureStrategy.BUFFER);
    }

    private void streamDownload(String url, String filePath, FlowableEmitter emitter) throws Exception {
        BufferedSource source = null;
        BufferedSink buffer = null;
        try {
            Request request = new Request.Builder().url(url).build();
            // A new OkHttpClient performs a blocking GET on the subscribing io thread.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                source = response.body().source();
                // The total comes from the response body; OkHttp reports -1 when the length is
                // unknown, and that value then shows as the total.
                long contentLength = response.body().contentLength();
                buffer = Okio.buffer(Okio.sink(new File(filePath)));
                long progress = 0L;
                long current = 0L;
                while (!emitter.isCancelled()) {
                    // Each read moves at most 4096 bytes straight into the sink's buffer, and -1
                    // marks the end of the stream. With full 4096-byte reads, the counter passes
                    // 102,400 on the 26th read (106,496 bytes), so one progress item is emitted
                    // and the counter restarts.
                    long amount = source.read(buffer.buffer(), 4096L);
                    if (amount == -1L) {
                        break;
                    }
                    progress += amount;
                    current += amount;
                    // Report progress roughly every 100 KB
                    if (current > 102400L) {
                        emitter.onNext(new DownloadProgress(progress, contentLength));
                        current = 0L;
                    }
                }
                // Closing the sink writes the remaining buffered bytes to the file. onComplete
                // follows even when the loop stopped because of cancellation.
                source.close();
                buffer.flush();
                buffer.close();
                emitter.onComplete();
                return;
            } else {
                Timber.e("Cannot get response from server");
            }
        } catch (InterruptedIOException ex) {
            // An interrupted read is passed on as an error only if the subscriber has not
            // cancelled.
            if (!emitter.isCancelled()) {
                emitter.onError(ex);
                return;
            }
        } catch (IOException e) {
            emitter.onError(e);
            return;
        } finally {
            StreamUtils.closeQuietly(source);
            StreamUtils.closeQuietly(buffer);
        }
        // Reached after a non-successful HTTP status, and after an interrupted read during
        // cancellation.
        emitter.onError(new RuntimeException("Cannot download update file"));
    }

    /**
     * Progress item shown as the dialog message, with both byte counts formatted by
     * ActionRouter.formatBytes.
     */
    final class DownloadProgress implements UpdateScheduler.Listener {

        long bytesDone = 0L;
        long bytesTotal = 0L;

        DownloadProgress(long bytesDone, long bytesTotal) {
            this.bytesDone = bytesDone;
            this.bytesTotal = bytesTotal;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public final String toString() {
            return String.format("Downloaded %1$s of %2$s", ActionRouter.formatBytes(this.bytesDone), ActionRouter.formatBytes(this.bytesTotal));
        }
    }
}
