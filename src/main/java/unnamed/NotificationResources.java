package unnamed;

/**
 * Resource ids. The values must match the packaged resources.
 */
public final class NotificationResources {
    /**
     * String resource ids, including the PVR notification texts.
     */
    public static final class StringResources {
        /**
         * A compile-time constant: classes that read it copy the value, so they must be rebuilt if
         * it changes.
         */
        public static final int status_bar_notification_info_overflow = 2131755564;
        /**
         * Assigned in the static block, so not a constant: read at run time and unusable as a
         * switch case label.
         */
        public static final int pvr_notification_task_executing;
        public static final int pvr_notification_task_scheduled;
        public static final int pvr_notification_title;

        static {
            pvr_notification_task_executing = 2131755511;
            pvr_notification_task_scheduled = 2131755512;
            pvr_notification_title = 2131755513;
        }
    }

    /**
     * Drawable ids for notification backgrounds and the PVR recording icon.
     */
    public static final class DrawableResources {
        public static final int notification_action_background = 2131231157;
        public static final int notification_bg = 2131231158;
        public static final int notification_bg_low = 2131231159;
        public static final int notification_bg_low_normal = 2131231160;
        public static final int notification_bg_low_pressed = 2131231161;
        public static final int notification_bg_normal = 2131231162;
        public static final int notification_bg_normal_pressed = 2131231163;
        public static final int notification_icon_background = 2131231164;
        public static final int notification_template_icon_bg = 2131231165;
        public static final int notification_template_icon_low_bg = 2131231166;
        public static final int notification_tile_bg = 2131231167;
        public static final int notify_panel_notification_icon_bg = 2131231168;
        /**
         * Like the PVR strings, set in the static block rather than inline.
         */
        public static final int pvr_record_active;

        static {
            pvr_record_active = 2131231175;
        }
    }
}
