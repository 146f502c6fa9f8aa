/*
 * An abstract menu fragment that builds a toolbar with an overflow menu and wires a fixed set of
 * on-screen buttons to key codes. A click looks up the button's action and passes the resulting
 * key code as the mode of the web view's top input handler, or opens the main menu for the menu
 * button. initToolbar also subscribes to player status events and copies each valid status into
 * the settings model. That subscription lives until onDestroyView, which disposes it and unbinds
 * the data binding.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.annimon.stream.function.Supplier;
import timber.log.Timber;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.telvovia.stbemu.activities.MainActivity;

/**
 * A base class for top menu.
 */
public abstract class BaseMenuFragment extends Fragment
        implements View.OnClickListener, LifecycleListener {
    /**
     * Toolbar view.
     */
    protected Toolbar toolbar;

    /**
     * Handles clicks on the toolbar menu items.
     */
    protected MainMenuItemListener menuItemListener;

    /**
     * Contains what action to take on button click.
     * Used in onClick()
     */
    protected ButtonActionMap<Integer, Integer> buttonActions =
            new ButtonActionMap<>();

    /**
     * Whether controls are tablet-oriented.
     */
    protected Boolean isTablet;

    /**
     * Must leave toolbar non-null, since initToolbar uses it straight after this call.
     */
    protected abstract void initViews();

    protected abstract SettingsViewModel getSettingsModel();

    /**
     * Set by initToolbar and disposed in onDestroyView; it stays null if initToolbar never ran.
     */
    protected Disposable subscription = null;

    protected abstract ViewDataBinding getBinding();

    protected abstract WebViewManager getWebViewManager();

    protected abstract PlayerSwitcher getMediaPlayerHelper();

    @Override
    public final void initToolbar() {
        initViews();

        toolbar.setLogo(R.drawable.toolbar_logo);
        toolbar.setTitle(getString(tv.danmaku.ijk.media.player_x86_64.R.string.app_name) + " (googleplay_pro : 10110700)");

        Toolbar toolbar = this.toolbar;
        // The menu is inflated into the toolbar's own menu using the toolbar's context, and this
        // must come before the listener below, which is given that menu.
        MenuInflater menuInflater = new androidx.appcompat.view.SupportMenuInflater(toolbar.getContext());
        menuInflater.inflate(R.menu.main_menu, toolbar.getMenu());

        Menu menu = toolbar.getMenu();
        menuItemListener = new MainMenuItemListener((MainActivity) getActivity(), menu);
        this.toolbar.setOnMenuItemClickListener(menuItemListener);

        isTablet = ActionRouter.isTablet(getActivity().getWindowManager());
        bindButtons(getBinding().getRoot());

        // The tablet layout is applied only when ActionRouter reports a tablet window.
        if (isTablet) {
            ActionRouter.applyTabletLayout(this.getContext());
        }

        // Each status is moved to the main thread before the filter, so only values accepted by
        // ActionValues::isValid reach applySelectedValue, and they update the observable field on
        // the main thread.
        this.subscription = this.getMediaPlayerHelper().getPlayerStatusEvents().map(StatusInfo::getStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ActionValues::isValid)
                .subscribe(this::applySelectedValue);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view destroyed before initToolbar created the subscription.
        if (this.subscription != null) {
            this.subscription.dispose();
        }

        ViewDataBinding binding = this.getBinding();
        binding.unbind();
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Opens the overflow menu and restarts the popup controller's hide timer; if toolbar has not
     * been set up yet, it only logs an error.
     */
    public final void showMenu() {
        if (toolbar != null) {
            toolbar.showOverflowMenu();
            PopupButtonController controller = PopupButtonController.getInstance();
            controller.restartHideTimer();
        } else {
            Timber.e("Cannot show menu, toolbar doesn't exist!");
        }
    }

    /**
     * Stores the player status in selectedValue, then notifies observers with property id 8.
     */
    private void applySelectedValue(Integer value) throws Exception {

        SettingsViewModel settingsViewModel = getSettingsModel();

        settingsViewModel.selectedValue.set(value);
        settingsViewModel.notifyPropertyChanged(8);
    }

    /**
     * Returns -1, which onClick takes as "send no key", so the menu button only opens the menu.
     */
    private Integer openMainMenu() {
        MainActivity mainActivity = (MainActivity) this.getActivity();
        mainActivity.handleAction(MainActivity.ACTION_MENU);

        return -1;
    }

    private void bindButtons(View view) {
        // Every id must exist in the given view, because findViewById returns null for an id it
        // cannot find.
        int[] ids = {
                2131361909,
                2131361908,
                2131361915,
                2131361925,
                2131361901,
                2131361898,
                2131361897,
                2131361889,
                2131361888,
                2131361910,
                2131361893,
                2131361903,
                2131361892,
                2131361927,
                2131361926,
                2131361912,
                2131361904,
                2131361928,
                2131361894,
                2131362335,
        };

        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        // Default value is 0.
        buttonActions.defaultValue = new ValueHolder<>(0);

        // putAction throws on a repeated id, and these calls are not caught, so each id may be
        // mapped only once; for example, 2131361909 sends KEYCODE_DPAD_CENTER.
        buttonActions.putAction(2131361909, KeyEvent.KEYCODE_DPAD_CENTER);
        buttonActions.putAction(2131361908, KeyEvent.KEYCODE_DPAD_LEFT);
        buttonActions.putAction(2131361915, KeyEvent.KEYCODE_DPAD_RIGHT);
        buttonActions.putAction(2131361925, KeyEvent.KEYCODE_DPAD_UP);
        buttonActions.putAction(2131361901, KeyEvent.KEYCODE_DPAD_DOWN);

        buttonActions.putAction(2131361898, KeyEvent.KEYCODE_CHANNEL_UP);
        buttonActions.putAction(2131361897, KeyEvent.KEYCODE_CHANNEL_DOWN);
        buttonActions.putAction(2131361889, KeyEvent.KEYCODE_PAGE_UP);
        buttonActions.putAction(2131361888, KeyEvent.KEYCODE_PAGE_DOWN);

        buttonActions.putAction(2131361912, KeyEvent.KEYCODE_PROG_RED);
        buttonActions.putAction(2131361904, KeyEvent.KEYCODE_PROG_GREEN);
        buttonActions.putAction(2131361928, KeyEvent.KEYCODE_PROG_YELLOW);
        buttonActions.putAction(2131361894, KeyEvent.KEYCODE_PROG_BLUE);

        buttonActions.putAction(2131361910, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        buttonActions.putAction(2131361893, KeyEvent.KEYCODE_MEDIA_REWIND);
        buttonActions.putAction(2131361903, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);

        buttonActions.putAction(2131361892, KeyEvent.KEYCODE_HOME);
        buttonActions.putAction(2131361927, KeyEvent.KEYCODE_VOLUME_UP);
        buttonActions.putAction(2131361926, KeyEvent.KEYCODE_VOLUME_DOWN);

        // The menu button opens the main menu instead of sending a key code.
        Integer menuButtonId = 2131362335;
        // A supplier is stored rather than a value, so ValueHolder.getValue runs openMainMenu on
        // each click instead of once at binding time.
        Supplier<Integer> openMenuAction = this::openMainMenu;
        // putAction accepts only a plain value, so the supplier holder is inserted directly with
        // the same duplicate check, and a duplicate is logged rather than thrown.
        try {
            if (buttonActions.buttonActions.containsKey(menuButtonId)) {
                throw new IllegalArgumentException("Button " + menuButtonId + " already exists");
            }
            buttonActions.buttonActions.put(menuButtonId, new ValueHolder<Integer>(openMenuAction));
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Looks up the clicked id first in the map, then falls back to defaultValue (0 after
     * bindButtons), and logs only when neither exists; the menu button's supplier yields -1 and
     * stops here.
     */
    @Override
    public void onClick(View view) {
        Integer id = view.getId();
        Integer action;
        if (!buttonActions.buttonActions.containsKey(id)) {
            if (buttonActions.defaultValue != null) {
                action = buttonActions.defaultValue.getValue();
            } else {
                Timber.w("STB data item '%s' not found!", id);
                action = null;
            }
        } else {
            action = buttonActions.buttonActions.get(id).getValue();
        }
        int buttonDataItem = action;

        if (buttonDataItem == -1) {
            return;
        }

        // The key code goes to the handler only when a top input handler is present; otherwise the
        // click has no effect.
        getWebViewManager().getTopInputHandler()
                .ifPresent(keyHandler -> setMode(buttonDataItem, keyHandler));
    }

    /**
     * The key code resolved in onClick is passed on as the handler's mode.
     */
    private static void setMode(int mode, KeyHandler keyHandler) {
        keyHandler.setMode(mode);
    }

    /**
     * Null until initToolbar has run.
     */
    public final MainMenuItemListener getMenuItemListener() {
        return menuItemListener;
    }
}
