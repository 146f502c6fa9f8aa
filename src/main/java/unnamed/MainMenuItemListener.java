/*
 * Handles toolbar menu taps on the main screen, and at construction builds a media route selector
 * and shows four submenu entries. The constructor injects dependencies through EventBus first,
 * because its success branch already reads displaySettings. An application id that is not
 * uppercase hex makes it throw IllegalArgumentException instead. onMenuItemClick restarts the
 * PopupButtonController hide timer on every tap and lets the drawer toggle claim the home item.
 * Otherwise it maps item ids to remote-control button sends on the portal WebView, to ActionRouter
 * calls, or to an unhandled false.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.MediaRouteSelector;

import com.telvovia.stbemu.activities.MainActivity;

public final class MainMenuItemListener implements Toolbar.OnMenuItemClickListener {
    protected SettingsManager settings;
    protected PlayerSwitcher playerSwitcher;
    protected SettingsStore displaySettings;
    protected EntityStore entityStore;
    protected WebViewManager webViewManager;
    private final MainActivity activity;
    public Menu menu;
    public MediaRouteSelector routeSelector;

    public MainMenuItemListener(MainActivity activity, Menu menu) {
        EventBus.instance.inject(this);
        this.activity = activity;
        this.menu = menu;
        MediaRouteSelector.Builder selectorBuilder = new MediaRouteSelector.Builder();
        // The control category is built as the base cast category, a slash, the app id, three more
        // slashes and ALLOW_IPV6.
        StringBuilder categoryBuilder = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String appId = "00000000".toUpperCase();
        // Only a non-empty run of uppercase hex digits passes, and the toUpperCase call means
        // lowercase hex is accepted too.
        if (appId.matches("[A-F0-9]+")) {
            MediaRouteSelector.Builder builder = selectorBuilder.addControlCategory(categoryBuilder
                    .append("/").append(appId).append("/").append("/").append("/").append("ALLOW_IPV6").toString());
            MediaRouteSelector selector = builder.build();
            this.routeSelector = selector;
            // getSubMenu().getItem() is the menu item that owns each submenu, so these lines make
            // the subtitles, audio, profile and aspect entries visible.
            this.menu.findItem(R.id.menu_subtitles).getSubMenu().getItem().setVisible(true);
            this.menu.findItem(R.id.menu_audio).getSubMenu().getItem().setVisible(true);
            SubMenu subMenu = this.menu.findItem(R.id.menu_profile).getSubMenu();
            subMenu.setIcon(R.drawable.menu_icon_profiles);
            subMenu.getItem().setVisible(true);
            subMenu = this.menu.findItem(R.id.menu_aspect).getSubMenu();
            subMenu.setIcon(R.drawable.menu_icon_aspect);
            subMenu.getItem().setVisible(true);
            this.displaySettings.getMenuMode().intValue();
        } else {
            String message;
            // The id is appended to the error message when it is non-empty; otherwise the prefix
            // alone is used.
            if ((message = String.valueOf("00000000")).length() != 0) {
                message = "Invalid application ID: ".concat(message);
            } else {
                message = new String("Invalid application ID: ");
            }

            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        (new StringBuilder("onMenuItemClick: ")).append(item);
        // Every menu tap, handled or not, restarts the auto-hide countdown of the popup buttons.
        PopupButtonController.getInstance().restartHideTimer();
        NavigationDrawerState drawerState = this.activity.drawerToggle;
        boolean toggled;
        // The home item goes to the drawer toggle only while its indicator is enabled; otherwise
        // it falls through to the switch and reaches the default case.
        if (item != null && item.getItemId() == android.R.id.home && drawerState.indicatorEnabled) {
            drawerState.toggle();
            toggled = true;
        } else {
            toggled = false;
        }

        if (toggled) {
            return true;
        }

        switch(item.getItemId()) {
        // These two ids are reported as handled, returning true, without any action.
        case 2131361890:
        case 2131361911:
            break;
        case R.id.menu_key_frame:
            // getWebView returns an Optional, so with no web view the key is dropped but the tap
            // still counts as handled.
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendFrameKey);
            break;
        case R.id.menu_input_settings:
            ActionRouter.startInputSettings();
            break;
        case R.id.menu_key_ok:
            // The OK item always returns true; only okButtonMode 0 sends OK through
            // webViewManager, and other modes do nothing.
            switch(this.displaySettings.getOkButtonMode()) {
            case 0:
                this.webViewManager.sendOk();
                return true;
            default:
                return true;
            }
        case R.id.menu_about:
            ActionRouter.startAction(this.activity);
            break;
        case R.id.menu_key_app:
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendAppKey);
            break;
        case R.id.menu_key_exit:
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendExitKey);
            break;
        case R.id.menu_key_info:
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendInfoKey);
            break;
        case R.id.menu_key_menu:
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendMenuKey);
            break;
        case R.id.menu_key_service:
            this.webViewManager.getWebView().ifPresent(MainMenuItemListener::sendServiceKey);
            break;
        // Touch controls return false, leaving the item unhandled by this listener.
        case R.id.menu_touch_controls:
            return false;
        case R.id.menu_select_input:
            ActionRouter.selectInput(this.activity);
            break;
        default:
            return false;
        }

        return true;
    }

    /**
     * Each helper sends one fixed StbModel button, shaped to be used as a method reference with
     * ifPresent.
     */
    private static void sendExitKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_EXIT);
    }

    private static void sendServiceKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_SERVICE);
    }

    private static void sendInfoKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_INFO);
    }

    private static void sendMenuKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_MENU);
    }

    private static void sendAppKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_APP);
    }

    private static void sendFrameKey(PortalWebView remoteControlClient) {
        remoteControlClient.sendButton(StbModel.BTN_FRAME);
    }
}
