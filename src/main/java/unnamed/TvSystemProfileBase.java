/*
 * Base for profiles that work with TV-system video modes: it fixes the resolution choices and
 * defaults, and maps video-mode keys to TV-system names and back through one static table.
 */
package unnamed;

import com.telvovia.stbemu.App;
import com.telvovia.stbemu.R;

import java.util.HashMap;
import java.util.Map;

public abstract class TvSystemProfileBase extends DeviceProfileBase {

    /**
     * Every value is distinct, so a reverse lookup by value finds at most one key.
     */
    private static final HashMap<String, String> videoModeToTvSystem = new HashMap<String, String>();
    static {
        videoModeToTvSystem.put("576i", "PAL");
        videoModeToTvSystem.put("480i", "NTSC");
        videoModeToTvSystem.put("576p", "576p-50");
        videoModeToTvSystem.put("720p", "720p-50");
        videoModeToTvSystem.put("720p60", "720p-60");
        videoModeToTvSystem.put("1080i", "1080i-50");
        videoModeToTvSystem.put("1080p", "1080p-50");
        videoModeToTvSystem.put("1080i60","1080i-60");
        videoModeToTvSystem.put("1080p60","1080p-60");
    }

    private static Map<String, String> resolutionOptions = new HashMap<>();
    static {
        // Read during class initialisation, so the application context must already exist when
        // this class first loads.
        resolutionOptions.put("tvsystem_res", App.getContext().getString(R.string.deviceOptionResolution));
        resolutionOptions.put("1920x1080", "1920x1080");
        resolutionOptions.put("1280x720", "1280x720");
        resolutionOptions.put("720x576", "720x576");
    }

    private static Map<String,String> videoModeLabels = new HashMap<>();
    static {
        videoModeLabels.put("576i", "PAL (576i)");
        videoModeLabels.put("576p", "576p");
        videoModeLabels.put("720p", "720p@50");
        videoModeLabels.put("1080i", "1080i@50");
        videoModeLabels.put("1080p", "1080p@50");
        videoModeLabels.put("480i", "NTSC (480i)");
        videoModeLabels.put("720p60", "720p@60");
        videoModeLabels.put("1080i60","1080i@60");
        videoModeLabels.put("1080p60","1080p@60");
    }

    @Override
    public final Map<String, String> getResolutions() {
        // Returns the shared static map itself, so every profile and every getHeaders cache entry
        // holds the same object.
        return resolutionOptions;
    }

    @Override
    public final String getDefaultResolution() {
        return "1280x720";
    }

    public static String videoModeForTvSystem(String tvSystem) {
        String result = "";
        // Example: PAL gives 576i; a name with no entry, such as Auto, gives an empty string.
        for (Map.Entry<String, String> en : videoModeToTvSystem.entrySet()) {
            if (en.getValue().equals(tvSystem)) {
                result = en.getKey();
                break;
            }
        }
        return result;
    }

    public static String tvSystemForVideoMode(String videoMode) {
        // Example: 720p60 gives 720p-60; an unknown or null mode gives Auto.
        String systemName = videoModeToTvSystem.get(videoMode);
        return systemName == null ? "Auto" : systemName;
    }

    @Override
    public String getDefaultVideoMode() {
        return "1080p60";
    }
}
