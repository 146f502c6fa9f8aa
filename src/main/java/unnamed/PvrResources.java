package unnamed;

import com.telvovia.stbemu.R;

/**
 * The recording service's resources.
 */
public final class PvrResources {
    private PvrResources() {
    }

    /**
     * The lowercase class names follow R's layout, so PvrResources.drawable.pvr_record_active
     * reads like R.drawable.pvr_record_active.
     */
    public static final class drawable {
        public static final int pvr_record_active = R.drawable.pvr_record_active;
    }

    public static final class string {
        public static final int pvr_notification_title = R.string.pvr_notification_title;
        public static final int pvr_notification_task_scheduled = R.string.pvr_notification_task_scheduled;
        public static final int pvr_notification_task_executing = R.string.pvr_notification_task_executing;
    }
}
