/*
 * Holds the fields of a device announcement and turns them into a JSON object tagged with msgType
 * "info"; callers fill the package-visible fields before calling toJson.
 */
package unnamed;

import timber.log.Timber;
import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfo {
    /**
     * Set only from the config's label; the other fields keep their defaults until assigned.
     */
    private String name;
    String type;
    int port;
    String serialNumber;
    int screenWidth;
    int screenHeight;
    String deviceFamily;
    String modes;

    DeviceInfo(ServerConfig config) {
        this.name = config.getLabel();
    }

    final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", "info");
            json.put("name", this.name);
            json.put("type", this.type);
            json.put("port", this.port);
            json.put("serialNumber", this.serialNumber);
            json.put("screenWidth", this.screenWidth);
            json.put("screenHeight", this.screenHeight);
            json.put("deviceFamily", this.deviceFamily);
            json.put("modes", this.modes);
        } catch (JSONException e) {
            Timber.e(e);
        }

        return json;
    }
}
