/*
 * Shows and auto-hides the on-screen overlay buttons through a process-wide singleton.
 * setPopupButtonsVisible hands the change to the activity's UI thread. applyVisibility then
 * publishes it on a BehaviorSubject, calls the screen listener and, when showing, schedules a hide
 * after timeoutMillis. Each scheduleHide cancels the previous Timer before starting a new one, and
 * its TimerTask calls setPopupButtonsVisible(false) from the timer thread. activity,
 * screenControl, settings and displaySettings are set from outside; with no activity, visibility
 * requests are ignored.
 */
package unnamed;

import io.reactivex.subjects.BehaviorSubject;
import com.annimon.stream.function.Supplier;
import timber.log.Timber;
import android.app.Activity;
import android.os.Build;

import java.util.Timer;
import java.util.TimerTask;

public class PopupButtonController {
   private static volatile PopupButtonController instance;
   public LifecycleListener screenControl;
   public SettingsStore displaySettings;
   public SettingsManager settings;
   private int timeoutMillis = 3000;
   private Timer hideTimer = null;
   public boolean visible = false;
   public Activity activity = null;
   private BehaviorSubject<Boolean> visibilitySubject = BehaviorSubject.create();
   private Supplier<Boolean> visibleSupplier;

   private PopupButtonController() {
      EventBus.instance.inject(this);
      this.visibleSupplier = PopupButtonController::alwaysTrue;
   }

   /**
    * Double-checked locking; the volatile field ensures other threads see a fully constructed
    * instance once they read a non-null reference.
    */
   public static PopupButtonController getInstance() {
      PopupButtonController result = instance;
      if (result == null) {
         synchronized (PopupButtonController.class) {
            result = instance;
            if (result == null) {
               result = new PopupButtonController();
               instance = result;
            }
         }
      }
      return result;
   }

   /**
    * Default for visibleSupplier, so isShowing returns true whatever the visible field holds.
    */
   private static Boolean alwaysTrue() {
      return Boolean.valueOf(true);
   }

   public final void setPopupButtonsVisible(boolean show) {
      (new StringBuilder("showPopupButtons(")).append(show).append(")");
      // While the settings keep the buttons shown, nothing hides them.
      if (!show && Boolean.TRUE.equals(this.settings.getSettings().always_show_overlay_buttons)) {
         return;
      }
      if (this.activity != null) {
         PopupButtonController controller = this;
         // Timer callbacks arrive on a background thread, so the change is moved to the UI thread
         // before any view is touched.
         this.activity.runOnUiThread(() -> controller.applyVisibility(show));
      }

   }

   private void applyVisibility(boolean show) {
      this.visibilitySubject.onNext(Boolean.valueOf(show));

      // A NullPointerException, such as when screenControl is not yet set, is logged, and visible
      // is left unchanged because its assignment comes last.
      try {
         if (show) {
            this.screenControl.onShow();
            this.screenControl.onShowControls();
            this.screenControl.onFocus();
            // Every show restarts the countdown, so repeated shows push the hide further back.
            this.scheduleHide(this.timeoutMillis);
         } else {
            this.screenControl.onHide();
            // Only in fullscreen mode on API 16 or later does hiding also change the window's
            // system UI visibility.
            if (Build.VERSION.SDK_INT >= 16 && this.displaySettings.isFullscreen() && this.activity != null) {
               this.activity.getWindow().getDecorView().setSystemUiVisibility(6);
            }
         }

         this.visible = show;
      } catch (NullPointerException e) {
         Timber.w("Screen interface object not set!");
      }

   }

   /**
    * Reads the timeout from settings with a 1000 ms floor, so 500 becomes 1000 and 4000 stays; any
    * exception, such as settings not being set, falls back to 5000.
    */
   public final void loadTimeout() {
      try {
         this.timeoutMillis = this.settings.getSettings().controls_display_timeout;
         if (this.timeoutMillis < 1000) {
            this.timeoutMillis = 1000;
         }
      } catch (Exception e) {
         Timber.e(e);
         this.timeoutMillis = 5000;
      }

   }

   public final void restartHideTimer() {
      this.scheduleHide(this.timeoutMillis);
   }

   /**
    * cancel and purge discard the old Timer's pending task; a fresh Timer is needed because a
    * cancelled Timer accepts no new tasks.
    */
   public final void scheduleHide(long delayMillis) {
      if (this.hideTimer != null) {
         this.hideTimer.cancel();
         this.hideTimer.purge();
      }

      this.hideTimer = new Timer();
      this.hideTimer.schedule(new TimerTask() {
         @Override
         public final void run() {
            PopupButtonController.this.setPopupButtonsVisible(false);
         }
      }, delayMillis);
   }

   /**
    * Stops any pending hide without scheduling another, and nulls hideTimer so the next
    * scheduleHide starts fresh.
    */
   public final void cancelHide() {
      if (this.hideTimer != null) {
         this.hideTimer.cancel();
         this.hideTimer.purge();
         this.hideTimer = null;
      }

   }

   public final boolean isShowing() {
      return this.visibleSupplier.get();
   }
}
