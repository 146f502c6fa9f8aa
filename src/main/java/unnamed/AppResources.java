package unnamed;

/**
 * Resource ids that the app's own copies of AppCompat views read, under AppCompat's names.
 */
final class AppResources {
    private AppResources() {
    }

    static final class StyleableAttrs {
        static final int[] AppCompatSeekBar = androidx.appcompat.R.styleable.AppCompatSeekBar;
        static final int AppCompatSeekBar_android_thumb = androidx.appcompat.R.styleable.AppCompatSeekBar_android_thumb;
        static final int AppCompatSeekBar_tickMark = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMark;
        static final int AppCompatSeekBar_tickMarkTint = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTint;
        static final int AppCompatSeekBar_tickMarkTintMode = androidx.appcompat.R.styleable.AppCompatSeekBar_tickMarkTintMode;
        static final int[] AppCompatImageView = androidx.appcompat.R.styleable.AppCompatImageView;
        static final int AppCompatImageView_srcCompat = androidx.appcompat.R.styleable.AppCompatImageView_srcCompat;
        static final int AppCompatImageView_tint = androidx.appcompat.R.styleable.AppCompatImageView_tint;
        static final int AppCompatImageView_tintMode = androidx.appcompat.R.styleable.AppCompatImageView_tintMode;
        static final int[] PopupWindow = androidx.appcompat.R.styleable.PopupWindow;
        static final int PopupWindow_overlapAnchor = androidx.appcompat.R.styleable.PopupWindow_overlapAnchor;
        static final int PopupWindow_android_popupBackground = androidx.appcompat.R.styleable.PopupWindow_android_popupBackground;
    }
}
