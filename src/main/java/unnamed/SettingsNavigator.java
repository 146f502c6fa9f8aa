/*
 * Implements the Dialogs interface on top of MessagePresenter, opening AppSettings and exposing
 * views of the main activity. The activity is held in a SoftReference that starts empty and is
 * replaced by setActivity. getOverlayView and getVideoContainer therefore give an empty Optional
 * until an activity is set, or after the garbage collector clears the reference.
 */
package unnamed;

import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvovia.stbemu.activities.AppSettings;
import com.telvovia.stbemu.activities.MainActivity;

import java.lang.ref.SoftReference;

public final class SettingsNavigator extends MessagePresenter implements Dialogs {
    private SoftReference<MainActivity> mainActivityRef = new SoftReference<MainActivity>((MainActivity)null);

    public SettingsNavigator(Context context, TextReader textReader) {
        super(context, textReader);
    }

    @Override
    public final void openSettings() {
        Intent intent = new Intent(this.context, AppSettings.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because this.context may not be an Activity, and
        // starting an activity from a non-Activity context without it throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @Override
    public final void setActivity(Activity activity) {
        // The cast means the activity passed here must be a MainActivity, or ClassCastException is
        // thrown.
        this.mainActivityRef = new SoftReference<MainActivity>((MainActivity)activity);
    }

    private Optional<MainActivity> getMainActivity() {
        return Optional.ofNullable(this.mainActivityRef.get());
    }

    @Override
    public final Optional<View> getOverlayView() {
        return this.getMainActivity().map(MainActivity::getOverlayView);
    }

    @Override
    public final Optional<View> getVideoContainer() {
        return this.getMainActivity().map(MainActivity::getVideoContainer);
    }
}
