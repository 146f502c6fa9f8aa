package com.telvovia.stbemu.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import unnamed.StbEventDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.annimon.stream.Optional;
import com.telvovia.stbemu.App;
import com.telvovia.stbemu.R;
import com.telvovia.stbemu.gui.fragments.ScreenButtonsFragment;
import com.telvovia.stbemu.gui.fragments.TouchControlFragment;
import com.telvovia.stbemu.gui.splashscreen.SplashScreenFragment;
import com.telvovia.stbemu.services.UpnpBrowseService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import unnamed.ActionMenuAdapter;
import unnamed.ActivityModule;
import unnamed.AppComponentImpl;
import unnamed.ComponentHolder;
import unnamed.ExoPlayer;
import unnamed.IjkPlayer;
import unnamed.MpvPlayer;
import unnamed.ActivityHook;
import unnamed.ActivityMainBinding;
import unnamed.PlayerSwitcher;
import unnamed.SettingsManager;
import unnamed.BaseMenuFragment;
import unnamed.DataSource;
import unnamed.Dialogs;
import unnamed.EntityStore;
import unnamed.EventBus;
import unnamed.KeyHandler;
import unnamed.WebViewManager;
import unnamed.PlaybackState;
import unnamed.LifecycleHook;
import unnamed.NavigationDrawerState;
import unnamed.PopupButtonController;
import unnamed.ProfileRecord;
import unnamed.DBProfile;
import unnamed.SettingsStore;
import unnamed.UpdateScheduler;
import unnamed.UpnpServiceHost;
import unnamed.ViewHost;
import unnamed.PortalWebView;

/**
 * The main screen: the active profile's portal page in a web view over the video surface, with
 * the drawer, the toolbar buttons, the touch controls and the splash while the page loads.
 */
public class MainActivity extends AppCompatActivity {
    public static final int CONTROLS_HIDDEN = 0;
    public static final int CONTROLS_BUTTONS = 1;
    public static final int CONTROLS_TOUCH = 2;
    public static final int ACTION_MENU = 1;
    public static final int ACTION_DRAWER = 2;

    public PlayerSwitcher playerManager;
    public SettingsStore settingsStore;
    public SettingsManager settings;
    public EntityStore database;
    public WebViewManager webViewManager;
    public LifecycleHook remoteControl;
    public UpdateScheduler updateManager;
    public ActivityHook launcher;
    public DataSource mediaReceiver;
    public UpnpServiceHost upnpServiceConnection;
    public ViewHost viewManager;
    public Dialogs settingsNavigator;
    public PlaybackState playbackState;
    public App app;

    public NavigationDrawerState drawerToggle;
    public BaseMenuFragment touchControls;
    public int controlsMode = CONTROLS_BUTTONS;
    private ActivityMainBinding binding;
    private SplashScreenFragment splash;
    private TouchControlFragment touchPad;
    private Disposable updateCheck;
    private Disposable mountEvents;
    private boolean upnpBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on App.onCreate having built ComponentHolder.component; the injector is set
        // before the injection below.
        ComponentHolder.injector = ComponentHolder.component.activityComponent(new ActivityModule(this));
        EventBus.instance.inject(this);
        // Restores the saved profile first, so a profile named in the intent takes its place.
        settings.restoreProfile();
        // A recommendation card opens the main screen with its profile.
        if (getIntent().hasExtra("profile-id")) {
            // The 0 default is used only when the extra is not a long.
            settings.selectProfile(getIntent().getLongExtra("profile-id", 0));
        }
        // Assumes EventBus.instance is the AppComponentImpl that App.onCreate puts there; any
        // other type throws here.
        webViewManager.setCallback(((AppComponentImpl) EventBus.instance).portalComponent(this));
        // The ids "exo", "ijk" and "mpv" are what a profile's engine names; they are registered
        // before reloadPlayer looks one up.
        playerManager.registerPlayer("exo", R.string.exo_player_name, ExoPlayer.class);
        playerManager.registerPlayer("ijk", R.string.ijk_player_name, IjkPlayer.class);
        playerManager.registerPlayer("mpv", R.string.mpv_player_name, MpvPlayer.class);
        // The binding must exist before the drawer toggle and attachDrawerList, which read its
        // views.
        binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        settingsNavigator.setActivity(this);
        launcher.bind(this);
        drawerToggle = new NavigationDrawerState(binding.drawerLayout);
        attachDrawerList();

        splash = new SplashScreenFragment();
        touchControls = new ScreenButtonsFragment();
        touchPad = new TouchControlFragment();
        // commitNow attaches the fragments at once, before touchControls goes to the popup
        // controller and onPostCreate uses the splash.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.splash_container, splash)
                .replace(R.id.screen_buttons_container, touchControls)
                .replace(R.id.touch_controls_container, touchPad)
                .commitNow();
        // Applies the default, CONTROLS_BUTTONS: buttons shown, touch pad gone.
        setControlsMode(controlsMode);
        PopupButtonController popup = PopupButtonController.getInstance();
        popup.activity = this;
        popup.screenControl = touchControls;
        popup.loadTimeout();
        // The activity is not yet STARTED here, so this only picks the player; the portal opens in
        // onPostCreate.
        reloadPlayer();

        // Boolean.TRUE.equals treats a null flag as false, as with upnp_enabled below.
        if (Boolean.TRUE.equals(settings.getSettings().firstStart)) {
            startActivity(new Intent(this, FirstStartDialogActivity.class));
        }
        watchMounts();
        // The UPnP control point runs only where the settings turn it on.
        if (Boolean.TRUE.equals(settings.getSettings().upnp_enabled)) {
            // The bind result is kept so onDestroy unbinds only a bind that succeeded.
            upnpBound = bindService(new Intent(this, UpnpBrowseService.class), upnpServiceConnection.getServiceConnection(), BIND_AUTO_CREATE);
        }
    }

    /** Storage that is mounted or unmounted is told to the pages (stbEvent.onMount). */
    private void watchMounts() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Mount broadcasts carry a file: URI, and a filter with no data scheme matches no intent
        // that has data.
        filter.addDataScheme("file");
        // RECEIVER_EXPORTED and this overload exist only from API 33; older releases take the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver((BroadcastReceiver) mediaReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver((BroadcastReceiver) mediaReceiver, filter);
        }
        // Disposed in onDestroy together with unregistering the receiver.
        mountEvents = mediaReceiver.loadItems().subscribe(result -> StbEventDispatcher.sendMount(webViewManager, result.type));
    }

    /** The fragments' views exist from here on: the splash shows its title and the portal opens. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        touchControls.initToolbar();
        openPortal();
    }

    /** Creates the main web view in the video layout and hands it the active profile's portal. */
    private void openPortal() {
        ProfileRecord current = settings.getCurrentProfile();
        String url = current instanceof DBProfile ? ((DBProfile) current).getPortalUrl() : null;
        splash.showTitle(getString(R.string.app_name));
        webViewManager.setContainer((FrameLayout) findViewById(R.id.web_video_container));
        // The container is already set; with no address no web view is made and the splash stays.
        if (url == null || url.isEmpty()) {
            Timber.w("The active profile has no portal address");
            return;
        }
        webViewManager.createWebViewForUrl(this, url);
        webViewManager.enableJavaScriptForMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteControl.start(this);
        webViewManager.focusTopWebView();
    }

    @Override
    protected void onPause() {
        remoteControl.restart(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when no update check was ever started.
        if (updateCheck != null) {
            updateCheck.dispose();
        }
        // The receiver was registered in the same step that set mountEvents; unregistering one
        // that is not registered throws.
        if (mountEvents != null) {
            mountEvents.dispose();
            unregisterReceiver((BroadcastReceiver) mediaReceiver);
        }
        webViewManager.clearWebViews();
        if (upnpBound) {
            unbindService(upnpServiceConnection.getServiceConnection());
        }
        super.onDestroy();
    }

    /** A key that the page's view does not get first (it has no focus) is handed to it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Optional<PortalWebView> page = webViewManager.getTopWebView();
        // && binds before ||: the top page handles the key first, and the default handling runs
        // only when there is no page or it declines.
        return page.isPresent() && ((View) page.get()).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Optional<PortalWebView> page = webViewManager.getTopWebView();
        return page.isPresent() && ((View) page.get()).onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        Optional<PortalWebView> page = webViewManager.getTopWebView();
        return page.isPresent() && ((View) page.get()).onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    /** Puts the drawer's entries back in place, closed. */
    public void attachDrawerList() {
        binding.drawerList.setAdapter(new ActionMenuAdapter(this));
        drawerToggle.close();
    }

    /**
     * Makes the active profile's engine the current player (the engine used so far when it names
     * none); once the screen is up, the profile's portal opens in place of the old page.
     */
    public void reloadPlayer() {
        ProfileRecord current = settings.getCurrentProfile();
        String engine = current instanceof DBProfile ? ((DBProfile) current).getMediaPlayer() : null;
        // A null or empty engine keeps the current player id, e.g. a profile with no engine set
        // stays on the engine already in use.
        playerManager.setCurrentPlayer(playerManager.getPlayer(
                engine == null || engine.isEmpty() ? playerManager.getCurrentPlayerId() : engine));
        // Before onStart the portal is opened by onPostCreate; later, the old pages are cleared
        // before the new portal opens.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            webViewManager.clearWebViews();
            openPortal();
        }
    }

    /** Asks the update server for releases; with {@code quiet} only a new release is shown. */
    public void checkForUpdates(boolean quiet) {
        updateCheck = updateManager.fetchReleases()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Null releases count as 0: quiet shows nothing, otherwise the count of 0 is
                    // shown.
                    int count = response.releases == null ? 0 : response.releases.size();
                    if (count > 0 || !quiet) {
                        // update_count_info takes the count as its single format argument.
                        viewManager.showByName(this, String.format(getString(R.string.update_count_info), count));
                    }
                }, error -> {
                    if (!quiet) {
                        viewManager.showByName(this, getString(R.string.update_check_failed));
                    }
                });
    }

    /** Runs an action of the toolbar and the remote: the main menu or the drawer. */
    public void handleAction(int action) {
        if (action == ACTION_MENU) {
            touchControls.showMenu();
        } else if (action == ACTION_DRAWER) {
            drawerToggle.toggle();
        }
    }

    /** Shows the toolbar buttons, the touch pad, or neither. */
    public void setControlsMode(int mode) {
        controlsMode = mode;
        // Any mode but 1 or 2, e.g. CONTROLS_HIDDEN, hides both containers.
        findViewById(R.id.screen_buttons_container).setVisibility(mode == CONTROLS_BUTTONS ? View.VISIBLE : View.GONE);
        findViewById(R.id.touch_controls_container).setVisibility(mode == CONTROLS_TOUCH ? View.VISIBLE : View.GONE);
    }

    /** Back to the toolbar buttons, shown again, with the page focused. */
    public void resetControls() {
        setControlsMode(CONTROLS_BUTTONS);
        PopupButtonController.getInstance().setPopupButtonsVisible(true);
        webViewManager.focusTopWebView();
    }

    /** The toolbar menu's touch pad entry (its onClick): the touch controls in place of the buttons. */
    public void showTouchControls(MenuItem item) {
        setControlsMode(CONTROLS_TOUCH);
    }

    public View getOverlayView() {
        return findViewById(R.id.screen_buttons_container);
    }

    public View getVideoContainer() {
        return findViewById(R.id.web_video_container);
    }
}
