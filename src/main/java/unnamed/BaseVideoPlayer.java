/*
 * Shared base for video engines that play a stream onto a SurfaceView placed over a web page.
 * initSurface has to run before the layout code can work: it binds the surface, attaches the
 * holder callback, reads the display size and applies the stored aspect mode. When the surface is
 * created, the Surface is handed to the subclass. open turns a source address into a playback URL
 * through prepareUrl and then calls startPlayback or stop. Size requests pass from updateVideoSize
 * to layoutVideo, then to fitVideoToDisplay and applyLayoutParams, all sharing one DisplayParams
 * object, and view changes are posted to the main-thread handler.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;
import com.annimon.stream.Optional;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public abstract class BaseVideoPlayer implements Player {
    protected PlayerSwitcher host;
    /**
     * Player state code. In this class open sets 0 and stop sets 5. pause reports 2 on stateEvents
     * but does not store it, so getMediaFlags sees 2 only after a setState(2).
     */
    protected int state = 0;
    protected Context context;
    protected PlayerSettings playerSettings;
    protected Activity activity;
    protected Handler handler;
    protected ChannelCallback trackSource;
    protected SessionControl sessionState;
    protected WebViewManager webViewManager;
    protected String ffmpegVersion;
    protected MediaSource mediaSource;
    protected SurfaceView videoSurface;
    /**
     * Null until initSurface runs; layoutVideo returns early while it is null.
     */
    private DisplayMetrics displayMetrics;
    protected SurfaceHolder surfaceHolder;
    /**
     * prepareUrl resets this to false for every non-empty address.
     */
    protected boolean seeking = false;
    protected long streamSize;
    private boolean paused;

    /**
     * Created once by initSurface and reused on later calls; nothing in this class acquires it.
     */
    protected PowerManager.WakeLock wakeLock = null;
    /**
     * Shared sizing state: video, frame and display sizes, margins, aspect mode, and the
     * fullscreen flag that the layout methods read.
     */
    DisplayParams displayParams;
    /**
     * A PublishSubject delivers only to current subscribers, so a listener that subscribes late
     * misses earlier status events.
     */
    protected PublishSubject<StatusInfo> stateEvents = PublishSubject.create();
    protected PublishSubject<Named> trackEvents = PublishSubject.create();

    protected FileInputStream fileStream;
    /**
     * Holds the last margins given to setVideoMargins, which setFullscreen(false) restores.
     */
    protected Margins margins;

    /**
     * Player-level fullscreen flag, kept apart from the flag in displayParams: setFullscreen
     * changes this one, while isDisplayFullscreen and layoutVideo read the other.
     */
    protected boolean fullscreen = false;
    private boolean subtitlesEnabled = false;

    public BaseVideoPlayer(PlayerSwitcher host) {
        // Injection has to come before the next line: context only copies activity, so it stays
        // null unless activity was set by this point.
        ComponentHolder.injector.inject(this);
        this.host = host;
        context = activity;
        displayParams = new DisplayParamsImpl();
        // Posting to the main looper makes the layout updates below run on the UI thread, as
        // Android views require.
        handler = new Handler(Looper.getMainLooper());
        ffmpegVersion = "Lavf53.32.100";
        margins = new Margins(0, 0, 0, 0);
    }

    /**
     * Set view scale mode.
     *
     * @param mode aspect ratio mode
     */
    @Override
    public void setAspectRatio(int mode) {
        applyAspectRatio(mode);
    }

    /**
     * Stores the mode and then recomputes the surface size. Before initSurface, fitVideoToDisplay
     * returns at once and only the stored mode changes.
     */
    private void applyAspectRatio(int mode) {
        displayParams.setMode(mode);

        fitVideoToDisplay();
        onOpened();
    }

    @Override
    public final int getAspectMode() {
        return displayParams.getMode();
    }

    /**
     * Must run before any layout call, since videoSurface, surfaceHolder and displayMetrics all
     * start out null.
     */
    public void initSurface() {
        videoSurface = (SurfaceView) activity.findViewById(R.id.video_surface);
        surfaceHolder = videoSurface.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);

        // With the callback attached here, surface creation later calls setDisplaySurface and then
        // onSurfaceReady.
        attachSurface(surfaceHolder);

        // Replaces any source set earlier with a new MediaSourceBase.
        mediaSource = new MediaSourceBase();
        displayMetrics = DeviceUtils.getDisplayMetrics(activity);
        Timber.d("displayMetrics: " + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);


        // The display size must be stored before applyAspectRatio fits the video into it; a zero
        // size makes fitVideoToDisplay return without laying anything out.
        displayParams.setDisplayWidth(displayMetrics.widthPixels);
        displayParams.setDisplayHeight(displayMetrics.heightPixels);

        int aspectMode = playerSettings.getAspectMode();
        applyAspectRatio(aspectMode);

        // Hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The null check stops a repeated initSurface call from creating a second lock.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, BaseVideoPlayer.class.getSimpleName());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
        // A repeated stop returns here, so the session is released and status 5 is emitted only
        // once, until another setState changes the code.
        if (state == 5) return;
        state = 5;

        sessionState.release();
        stateEvents.onNext(new PlayerStatus(5));
        // onPlaybackStopped is empty here; the post only defers it to the main thread.
        handler.post(this::onPlaybackStopped);
    }

    private void onPlaybackStopped() {

    }

    /**
     * Detaches the surface callback from the current holder.
     */
    protected final void redrawSurface() {
        releaseSurface(surfaceHolder);
    }

    @Override
    public void onResume() {
        redrawSurface();
    }

    /**
     * Switches the surface format to transparent and back to opaque.
     */
    public final void refreshSurfaceFormat() {
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setFormat(PixelFormat.OPAQUE);
    }

    @Override
    public void pause() {
        // The subclass pauses first. Status 2 is then emitted even though the state field keeps
        // its old value.
        pausePlayback();
        stateEvents.onNext(new PlayerStatus(2));
    }

    private void removeSurfaceCallback(SurfaceHolder surfaceHolder) {
        surfaceHolder.removeCallback(surfaceCallback);
    }

    protected void releaseSurface(SurfaceHolder holder) {
        // A null holder is ignored, so releasing before initSurface does nothing.
        Optional.ofNullable(holder).ifPresent(this::removeSurfaceCallback);
    }

    private void addSurfaceCallback(SurfaceHolder surfaceHolder) {
        surfaceHolder.addCallback(surfaceCallback);
    }

    protected void attachSurface(SurfaceHolder holder) {
        Optional.ofNullable(holder).ifPresent(this::addSurfaceCallback);
    }

    @Override
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public SurfaceView getVideoSurface() {
        return videoSurface;
    }

    public final Activity getActivity() {
        return activity;
    }

    @Override
    public String getUrl() {
        // Returns an empty string when the source has no URL; open compares this value with the
        // new address.
        return mediaSource.getUrlValue().orElse("");
    }

    @SuppressLint("SwitchIntDef")
    public final void setState(int state) {

        // Only a real change is stored and broadcast, so setting the same code twice emits a
        // single event.
        if (this.state != state) {
            this.state = state;
            stateEvents.onNext(new PlayerStatus(state));
        }
    }

    @Override
    public long getMediaFlags() {
        // Returns one of two constant flag values, chosen only by whether the state code is 2.
        return state == 2 ? 3586L : 3588L;
    }

    /**
     * Returns the name of the MediaPlayer MEDIA_ERROR constant with the given value.
     */
    static String getMediaErrorName(Object target, Integer code) {
        // Only MediaPlayer's own public static final fields named MEDIA_ERROR... are compared.
        // getInt ignores target for static fields. The first field whose value equals code is
        // returned, otherwise "no error".
        for (Field field : MediaPlayer.class.getDeclaredFields()) {
            field.setAccessible(true);
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers) && Modifier.isFinal(modifiers)
                    && field.getName().startsWith("MEDIA_ERROR")) {
                try {
                    if (field.getInt(target) == code.intValue()) {
                        return field.getName();
                    }
                } catch (Exception e) {
                    // field not readable, skip it
                }
            }
        }
        return "no error";
    }

    @Override
    public void open(MediaSource source) {
        // An absent URL becomes empty and is rejected just below, leaving the current source and
        // state untouched.
        String url = source.getUrlValue().orElse("");
        if (url.isEmpty()) {
            Timber.e("URL is empty");
            return;
        }

        if ("http://blocked".equals(url)) return;

        // Opening the URL that is already playing does nothing, so repeated calls do not restart
        // the stream; if the same URL is not playing, it is prepared again.
        if (url.equals(getUrl()) && isPlaying())
            return;

        // The new source replaces the old one before prepareUrl writes the playback URL into
        // mediaSource.
        mediaSource = source;

        // Emits state 0 unless the state is already 0.
        setState(0);

        if ("http://".equals((url)))
            url = getUrl();

        Boolean override = playerSettings.isDirectAddress();
        String ifaceIP = playerSettings.getInterfaceAddress();
        // The base prepareUrl fails only on an empty URL, which was ruled out above, so stop runs
        // here only when a subclass override returns false.
        boolean prepareResult = prepareUrl(url, override, ifaceIP);

        // Exceptions thrown by the engine are logged, not passed to the caller.
        try {
            if (!prepareResult) {
                stop();
            } else {
                startPlayback();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Rewrites the raw address into the URL the engine plays and stores it on mediaSource. Returns
     * false only for an empty address.
     */
    @Override
    public boolean prepareUrl(String rawUrl, boolean directAddress, String ifaceAddress) {
        {
            Object[] params = {rawUrl, directAddress, ifaceAddress, mediaSource.getDescription()};

        }
        if (rawUrl.isEmpty()) {
            Timber.e("Url is empty");
            return false;
        }

        String url;
        String scheme = null;

        if (rawUrl.startsWith("/")) {
            url = "file://" + rawUrl
                    .replace("//", "/")
                    .replace("/media/USB-pseudo-1", Environment.getExternalStorageDirectory().getAbsolutePath());
            seeking = false;
        } else {
            seeking = false;

            int schemeEnd = rawUrl.indexOf("://");
            // The text before :// is the scheme. With no :// the scheme is empty and the address
            // passes through unchanged.
            scheme = schemeEnd >= 0 ? rawUrl.substring(0, schemeEnd) : "";


            if (directAddress && ("udp".equals(scheme) || "rtp".equals(scheme))) {
                // add multicast lock
                DeviceUtils.acquireMulticastLock(context);

                // an empty source part is inserted when the address has none
                boolean missingAt = rawUrl.charAt(rawUrl.indexOf("//") + 2) != '@';

                if (missingAt) {
                    url = rawUrl.replace("//", "//" + "@");
                } else {
                    url = rawUrl;
                }
            } else {

                String customAddress = playerSettings.getMulticastScheme();

                // A setting of 0 or an empty setting gives null here. udp and rtp results are
                // overwritten just below, so this value only matters for other schemes.
                url = "0".equals(customAddress) || customAddress.isEmpty() ? null : rawUrl.replaceAll("(udp|rtp)://", customAddress + "://");

                if ("udp".equals(scheme)) {
                    url = rawUrl.replace("udp://", ifaceAddress + "/udp/");
                } else if ("rtp".equals(scheme)) {
                    url = rawUrl.replace("rtp://", ifaceAddress + "/rtp/");
                }

            }
        }

        // in case url did not updated, use original
        url = url != null ? url : rawUrl;

        // This is the URL the engine will open; getUrl and open read it back from the source.
        mediaSource.setPlaybackUrl(url);

        // mark direct/autoselect
        displayParams.setDirectAddress(directAddress);
        displayParams.setInterfaceAddress(ifaceAddress);

        {
            Object[] params = {mediaSource.getUrlValue().get()};

        }
        return true;
    }

    @Override
    public boolean isDisplayFullscreen() {
        return displayParams.isFullscreen();
    }

    @Override
    public void setVideoMargins(int l, int t, int r, int b) {
        // Clearing the display fullscreen flag first makes layoutVideo take the scaled branch that
        // applies margins.
        setDisplayFullscreen(false);
        updateVideoSize(l, t, r, b);
        // Saved so that setFullscreen(false) can restore these margins later.
        margins = new Margins(r, b, l, t);
    }

    @Override
    public void setDisplayFullscreen(boolean fullscreen) {
        // The flag written here is the one isDisplayFullscreen and layoutVideo read as fullscreen.
        displayParams.setFullscreen(fullscreen);
    }

    /**
     * Hook run on every surfaceChanged; it is empty by default.
     */
    public void onSurfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    }

    /**
     * Forwards holder events: creation hands the Surface to the engine and then resizes, and
     * destruction lets the engine release it.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        @Override
        public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
        {
            Object aobj[] = new Object[4];
            aobj[0] = surfaceholder.getSurface();
            aobj[1] = Integer.valueOf(i);
            aobj[2] = Integer.valueOf(j);
            aobj[3] = Integer.valueOf(k);
            BaseVideoPlayer.this.onSurfaceChanged(surfaceholder, i, j, k);
        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceholder)
        {
            setDisplaySurface(surfaceholder.getSurface());
            onSurfaceReady();
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceholder)
        {
            onSurfaceDestroyed();
        }

    };
    /**
     * Ignores every surface event.
     */
    private final SurfaceHolder.Callback emptySurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
        {
            Object aobj[] = {surfaceholder, i, j, k};
            noopSurfaceChanged();
            return;
        }

        @Override
        public final void surfaceCreated(SurfaceHolder surfaceholder)
        {
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder surfaceholder)
        {
        }
    };

    static void noopSurfaceChanged()
    {
    }

    @Override
    public final void onSurfaceReady() {
        // On surface creation only a display in fullscreen is resized, using the stored video size
        // as the requested size.
        if(isDisplayFullscreen()){
            updateVideoSize(displayParams.getWidth(), displayParams.getHeight(), 0, 0);
        }
    }


    @Override
    public void updateVideoSize(int screenWidth, int screenHeight, int newL, int newT) {

        // A zero in either size is rejected; for example, 1280x0 logs an error and lays out
        // nothing.
        if (screenWidth * screenHeight == 0) {
            Timber.e("Incorrect video size(" + screenWidth + ", " + screenHeight + ")" );
            return;
        }

        // Layout runs only if the main web view exists. The two sizes are passed in swapped order,
        // so inside layoutVideo screenHeight holds the width given here.
        webViewManager.findMainWebView().ifPresent(v -> layoutVideo(screenHeight, screenWidth, newL, newT, v));
    }

    /**
     * Works out the surface's display box from the web view's layout, writes it into
     * displayParams, and then posts the view update.
     */
    private void layoutVideo(int screenWidth, int screenHeight, int newL, int newT, PortalWebView v) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();

        // Keeps the stored video size landscape by swapping the two values, so 1080x1920 becomes
        // 1920x1080.
        if (displayParams.getWidth() < displayParams.getHeight()) {
            int temp = displayParams.getWidth();
            displayParams.setWidth(displayParams.getHeight());
            displayParams.setHeight(temp);
        }

        // A missing video size falls back to the requested size.
        if (displayParams.getHeight() <= 0) {
            displayParams.setHeight(screenWidth);
        }

        if (displayParams.getWidth() <= 0) {
            displayParams.setWidth(screenHeight);
        }

        // Nothing is sized until initSurface has read the display metrics.
        if (displayMetrics == null) {
            return;
        }


        boolean fullScreen = displayParams.isFullscreen();
        if (fullScreen) {
            // Fullscreen uses the whole display, starting at the top-left corner.
            displayParams.setDisplayWidth(displayMetrics.widthPixels);
            displayParams.setDisplayHeight(displayMetrics.heightPixels);
            displayParams.setLeftMargin(0);
            displayParams.setTopMargin(0);
        } else {
            // web layout coordinates are based on a 1920x1080 screen
            double scaleX = (double) displayMetrics.widthPixels / 1920.0;
            double scaleY = (double) displayMetrics.heightPixels / 1080.0;
            // Taking the smaller ratio keeps the page's proportions. On a 1280x720 display both
            // ratios are 2/3, so updateVideoSize(960, 540, 150, 75) gives a 640x360 box, offset by
            // 100 and 50 from the web view's margins.
            double scaleVideo = scaleY < scaleX ? scaleY : scaleX;
            displayParams.setTopMargin(layoutParams.topMargin + (int) (newT * scaleVideo));
            displayParams.setLeftMargin(layoutParams.leftMargin + (int) ((double) newL * scaleVideo));
            displayParams.setDisplayWidth((int) ((double) screenHeight * scaleVideo));
            displayParams.setDisplayHeight((int) ((double) screenWidth * scaleVideo));
        }

        // Posted so that the view changes happen on the main thread.
        handler.post(()-> refreshLayout(v));
    }

    private void refreshLayout(PortalWebView v) {
        // Fits the surface first, then moves its parent, then redraws the web view.
        fitVideoToDisplay();
        applyLayoutParams();
        v.invalidate();
    }

    @Override
    public void applyLayoutParams() {
        // Does nothing before initSurface has set videoSurface.
        if (videoSurface == null)
            return;

        // Margins and size are set on the surface's parent FrameLayout; fitVideoToDisplay sizes
        // the surface inside that parent.
        FrameLayout surfaceRootLayout = (FrameLayout) videoSurface.getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceRootLayout.getLayoutParams();

        layoutParams.leftMargin = displayParams.getLeftMargin();
        layoutParams.topMargin = displayParams.getTopMargin();
        layoutParams.width = displayParams.getDisplayWidth();
        layoutParams.height = displayParams.getDisplayHeight();

        surfaceRootLayout.setLayoutParams(layoutParams);
    }

    /**
     * Fits the video into the display box held in displayParams according to the aspect mode,
     * centres it, and posts the new layout for the surface view.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void fitVideoToDisplay() {
        if (videoSurface == null) {
            return;
        }

        double displayWidth = displayParams.getDisplayWidth();
        double displayHeight = displayParams.getDisplayHeight();

        // Sanity check

        if ((int) (displayWidth * displayHeight) == 0 ||
                displayParams.getWidth() * displayParams.getHeight() == 0) {
            Timber.d("dw:" + displayWidth + ", dh: " + displayHeight + ", mVideoWidth: " + displayParams.getWidth() +
                    ", mVideoHeight:" + displayParams.getHeight());
            return;
        }

        // If the frame size is unknown, the video size is used as the frame size.
        if (displayParams.getFrameWidth() == 0 || displayParams.getFrameHeight() == 0) {
            displayParams.setFrameWidth(displayParams.getWidth());
            displayParams.setFrameHeight(displayParams.getHeight());
        }

        // If either SAR part is zero, both are reset before the division below.
        if (displayParams.getSarNum() == 0 || displayParams.getSarDen() == 0) {
            displayParams.resetSarNum();
            displayParams.resetSarDen();
        }

        Timber.d("mSarNum:" + displayParams.getSarNum() + ", mSarDen:" + displayParams.getSarDen());

        double pixelAspect = displayParams.getSarNum() / (double) displayParams.getSarDen();
        double videoStreamAspect;

        // Pixel aspects within 1% of 1 count as square. For example, SAR 16:11 on a 720x576 frame
        // gives 720*1.4545/576 ≈ 1.82.
        if (Math.abs(pixelAspect - 1.0) < 0.01) {
            videoStreamAspect = displayParams.getFrameWidth() / (double) displayParams.getFrameHeight();
        } else {
            videoStreamAspect = displayParams.getFrameWidth() * pixelAspect / displayParams.getFrameHeight();
        }

        double displayAspect = displayWidth / displayHeight;


        int aspectMode = displayParams.getMode();

        switch (aspectMode) {
            // On a 1920x1080 display (aspect 1.78) with a 4:3 stream (1.33), the display is wider,
            // so the width becomes 1080*1.33 = 1440 and newL becomes 240.
            case 0:// keep the stream aspect inside the display
                if (displayAspect < videoStreamAspect) {
                    displayHeight = displayWidth / videoStreamAspect;
                } else {
                    displayWidth = displayHeight * videoStreamAspect;
                }
                break;
            // The height may exceed the display: a 1.33 stream on 1920x1080 gets height 1440, and
            // newT = (1080-1440)/2 = -180 centres the overflow.
            case 301:// fit to display width
                displayHeight = displayWidth / videoStreamAspect;
                break;
            case 302:// fit to display height
                displayWidth = displayHeight * videoStreamAspect;
                break;
            // Keeps the full display box and ignores the stream aspect.
            case 303:// stretch to display
                break;
            default:
                // fixed aspect ratios
                double forcedAspect;
                switch (aspectMode) {
                    case 11:
                        forcedAspect = 1.7777777777777777;
                        break;
                    case 12:
                        forcedAspect = 1.6;
                        break;
                    case 13:
                        forcedAspect = 1.3333333333333333;
                        break;
                    case 14:
                        forcedAspect = 2.1;
                        break;
                    case 15:
                        forcedAspect = 2.3333333333333335;
                        break;
                    case 101:
                        forcedAspect = 1.0;
                        break;
                    case 102:
                        forcedAspect = 1.25;
                        break;
                    case 103:
                        forcedAspect = 1.375;
                        break;
                    case 104:
                        forcedAspect = 1.4;
                        break;
                    case 105:
                        forcedAspect = 1.5;
                        break;
                    case 106:
                        forcedAspect = 1.5555555555555556;
                        break;
                    case 201:
                        forcedAspect = 2.35;
                        break;
                    case 202:
                        forcedAspect = 2.39;
                        break;
                    case 203:
                        forcedAspect = 2.414;
                        break;
                    case 204:
                        forcedAspect = 2.76;
                        break;
                    default:
                        // Unknown modes get -1, which skips fitting and leaves the full display
                        // box, as mode 303 does.
                        forcedAspect = -1.0;
                        break;
                }
                if (forcedAspect > 0.0) {
                    if (displayAspect < forcedAspect) {
                        displayHeight = displayWidth / forcedAspect;
                    } else {
                        displayWidth = displayHeight * forcedAspect;
                    }
                }
                break;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoSurface.getLayoutParams();
        // wScale and hScale cancel the size/frame ratio below, so lp.width and lp.height come out
        // as displayWidth and displayHeight.
        double wScale = displayParams.getWidth() / (double) displayParams.getFrameWidth();
        double hScale = displayParams.getHeight() / (double) displayParams.getFrameHeight();

        Timber.d("wScale = " + wScale + ", hScale = " + hScale);

        // Half of the unused space goes on each side, which centres the picture; the result is
        // negative when the picture overflows.
        int newL = (int) ((displayParams.getDisplayWidth() - displayWidth) / 2.0);
        int newT = (int) ((displayParams.getDisplayHeight() - displayHeight) / 2.0);

        Timber.d("margins (left: " + newL + ", top: " + newT + ")");

        lp.width = (int) (displayWidth * displayParams.getWidth() / displayParams.getFrameWidth() / wScale);
        lp.height = (int) (displayHeight * displayParams.getHeight() / displayParams.getFrameHeight() / hScale);
        lp.leftMargin = newL;
        lp.topMargin = newT;

        Timber.d("size(w: " + lp.width + ", h: " + lp.height + ")");

        if (surfaceHolder.getSurface() != null) {
            Timber.d("mSurfaceHolder.setFixedSize(" + displayParams.getFrameWidth() + "x" + displayParams.getFrameHeight() + ")");
            // The buffer gets the frame size while the view gets the fitted size, so the
            // SurfaceView scales the picture to fill the view.
            surfaceHolder.setFixedSize(displayParams.getFrameWidth(), displayParams.getFrameHeight());
        }

        // set new params
        handler.post(()-> applyLayout(lp));
    }

    private void applyLayout(FrameLayout.LayoutParams lp) {
        videoSurface.setLayoutParams(lp);
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Moves step places from the current audio track, matched by id. An index below 0 goes to the
     * last track and one past the end goes to the first; for example, step 3 from index 2 of 4
     * tracks gives 5, which selects index 0. If the current id is not in the list, nothing
     * changes. Any exception is logged.
     */
    @Override
    public void selectNextAudioTrack(int step){
        try {
            MediaTrack currentTrack = getSelectedAudioTrack();
            List<MediaTrack> audioTracks = getAudioTracks();

            for(int i=0; i<audioTracks.size(); i++){
                if(audioTracks.get(i).getId() == currentTrack.getId()){
                    int nextTrackPosition = i + step;
                    if(nextTrackPosition < 0) nextTrackPosition = audioTracks.size() - 1;
                    if(nextTrackPosition >= audioTracks.size()) nextTrackPosition = 0;
                    selectAudioTrack(audioTracks.get(nextTrackPosition).getId());
                    return;
                }
            }

        }catch (Exception e){
            Timber.e(e);
        }
    }

    /**
     * Steps through subtitles the same way as selectNextAudioTrack, but exceptions are not caught
     * here.
     */
    @Override
    public void selectNextSubtitleTrack(int step){
        MediaTrack currentTrack = getSelectedSubtitleTrack();
        List<MediaTrack> subtitleTracks = getSubtitleTracks();

        for(int i=0; i<subtitleTracks.size(); i++){
            if(subtitleTracks.get(i).getId() == currentTrack.getId()){
                int nextTrackPosition = i + step;
                if(nextTrackPosition < 0) nextTrackPosition = subtitleTracks.size() - 1;
                if(nextTrackPosition >= subtitleTracks.size()) nextTrackPosition = 0;
                selectSubtitleTrack(subtitleTracks.get(nextTrackPosition).getId());
                return;
            }
        }
    }

    @Override
    public final DisplayParams getDisplayParams()
    {
        return displayParams;
    }

    /**
     * Replaces the shared sizing state; later layout calls read the new object.
     */
    @Override
    public final void setDisplayParams(DisplayParams displayParams)
    {
        this.displayParams = displayParams;
        Object aobj[] = new Object[1];
        aobj[0] = displayParams;
    }

    @Override
    public final void notifyReady()
    {
        // Tells the host this player is ready.
        host.onPlayerReady(this);
    }

    @Override
    public final PublishSubject<StatusInfo> getStateEvents() {
        return stateEvents;
    }

    @Override
    public final PublishSubject<Named> getTrackEvents()
    {
        return trackEvents;
    }

    @Override
    public final ChannelCallback getTrackSource()
    {
        return trackSource;
    }

    private void setSourceInfo(String url, String mAsset)
    {
        displayParams.setSourcePath(url);
        displayParams.setSourceName(mAsset);
    }

    /**
     * false clears the source path and name. true writes back the values already held, leaving
     * them as they are.
     */
    @Override
    public final void applyStoredSource(boolean useStoredSource)
    {

        if (!useStoredSource) {
            setSourceInfo(null, null);
        } else {
            setSourceInfo(displayParams.getSourcePath(), displayParams.getSourceName());
        }
    }

    @Override
    public int getVideoWidth() {
        return displayParams.getWidth();
    }

    @Override
    public int getVideoHeight() {
        return displayParams.getHeight();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // Passing the current value does nothing.
        if (fullscreen == this.fullscreen) return;

        this.fullscreen = fullscreen;

        // Returns here when the display parameters are marked fullscreen, so the surface is not resized.
        if (isDisplayFullscreen()) return;

        if (fullscreen) {
            // Fullscreen fills the window's decor view at its current size. A view not yet
            // measured reports 0, which updateVideoSize rejects.
            View decorView = activity.getWindow().getDecorView();
            updateVideoSize(decorView.getWidth(), decorView.getHeight(), 0, 0);
        } else {
            // Restores the last margins; setVideoMargins also clears the display fullscreen flag.
            setVideoMargins(margins.left, margins.top, margins.width, margins.height);
        }
    }

    protected void onOpened(){

    }

    /** The engine pauses its playback. */
    protected abstract void pausePlayback();

    /** The engine starts playing the prepared source. */
    protected abstract void startPlayback();

    /** The engine draws on this surface. */
    protected abstract void setDisplaySurface(Surface surface);

    /** The engine lets go of the surface that was destroyed. */
    protected abstract void onSurfaceDestroyed();

    /** The audio track playing; by default the one the engine reports. */
    protected MediaTrack getSelectedAudioTrack() {
        return getAudioTrack();
    }

    /**
     * selectNextAudioTrack selects through this hook, which by default calls setAudioTrack.
     */
    protected void selectAudioTrack(int trackId) {
        setAudioTrack(trackId);
    }

    /**
     * selectNextSubtitleTrack reads the current subtitle track through this hook.
     */
    protected MediaTrack getSelectedSubtitleTrack() {
        return getSubtitleTrack();
    }

    protected void selectSubtitleTrack(int trackId) {
        setSubtitleTrack(trackId);
    }

    /** Plays the current source again; an engine that prepares its own player overrides it. */
    @Override
    public void open() {
        startPlayback();
    }

    /** Brings the engine back to idle; nothing to do unless the engine keeps state. */
    @Override
    public void reset() {
    }

    /** Frees what the engine holds beyond its player. */
    public void cleanup() {
    }

    /**
     * Volume in this base class uses a scale that tops out at 100.
     */
    public int getMaxVolume() {
        return 100;
    }

    /** 0 for a platform decoder. */
    public int getDecoderType() {
        return 0;
    }

    public boolean isReleased() {
        return false;
    }

    /**
     * Each call returns a new TrackInfo.
     */
    public MediaTrack createAudioTrackInfo() {
        return new TrackInfo();
    }

    /** Drops the listeners the engine set on its player. */
    public void clearListeners() {
    }

    public int getAspectRatioMode() {
        return getAspectMode();
    }

    public float getPlaybackRate() {
        return 1f;
    }

    public boolean isSubtitleEnabled() {
        return subtitlesEnabled;
    }

    @Override
    public void setSubtitlesEnabled(boolean enabled) {
        subtitlesEnabled = enabled;
    }

    @Override
    public void init() {
        // Registers this player as the host's current player.
        host.setCurrentPlayer(this);
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    /** The page that plays through this player became active, or went. */
    @Override
    public void setActive(boolean active) {
        // onVisibilityChanged is final and empty, so here becoming active changes nothing unless a
        // subclass overrides setActive.
        onVisibilityChanged(active);
    }
}
