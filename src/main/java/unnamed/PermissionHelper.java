/*
 * Checks runtime storage permissions and asks for them when they are missing. A static table,
 * filled once at class load on API 23 and later, maps request codes to arrays of permissions.
 * checkPermissions tests every permission for a code and then either shows a top-anchored snackbar
 * whose action asks again, or asks at once. isGranted reads the outcome the platform returns for
 * such a request.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class PermissionHelper {
    /**
     * Stays empty below API 23, where checkPermissions returns before any lookup.
     */
    private static final HashMap<Integer, String[]> permissionsByRequest = new HashMap<>();

    static {

        if(Build.VERSION.SDK_INT >= 23){
            // request 1 - READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
            permissionsByRequest.put(1, new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
            // request 2 - READ_EXTERNAL_STORAGE
            permissionsByRequest.put(2, new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            });
        }
    }

    public static boolean checkPermissions(Activity activity, int permissionsRequest, int permissionExplanation) {
        boolean granted = true;

        if(Build.VERSION.SDK_INT < 23){
            // no runtime permission check required
            return granted;
        }

        // ask runtime permissions

        String[] permissions = permissionsByRequest.get(permissionsRequest);

        for (String permission : permissions) {
            // granted stays true only if every permission is held; once one fails, && skips the
            // remaining checks.
            granted = granted && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        if (!granted) {
            // Only READ_EXTERNAL_STORAGE is checked for a rationale; both requests include it.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                final String permissionCaption = activity.getString(permissionExplanation);

                final Runnable tryRestarting = () -> requestPermissions(activity, permissions, permissionsRequest);

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                final Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().getRootView(),
                        permissionCaption, Snackbar.LENGTH_INDEFINITE)
                        .setAction("Try again", v -> onRetryClicked(tryRestarting, v));

                final View bottomView = snackbar.getView();
                final FrameLayout.LayoutParams bottomViewLayout = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
                // Moves the snackbar to the top centre of the screen.
                bottomViewLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                bottomView.setLayoutParams(bottomViewLayout);

                // Replaces the indefinite duration with 8000 ms.
                snackbar.setDuration(8000);
                snackbar.show();
            } else {
                // request the permission.
                ActivityCompat.requestPermissions(activity, permissions, permissionsRequest);
            }

        }
        // Returns false whenever something was missing, even though a request may now be pending;
        // the answer arrives later in the activity's permission result callback.
        return granted;
    }

    private static void onRetryClicked(Runnable tryRestarting, View v) {
        tryRestarting.run();
    }

    public static boolean isGranted(int[] grantResults) {
        // An empty result array, as from a cancelled request, counts as denied; only the first
        // entry is checked.
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    private static void requestPermissions(Activity activity, String[] permissions, int permissionsRequest){
        ActivityCompat.requestPermissions(activity, permissions, permissionsRequest);
    }
}
