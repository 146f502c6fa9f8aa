package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Values of the MAG 256 device model.
 */
public class Mag256Options {
    /** A serial number of 13 characters, the same on every run of this device. */
    public static String getSerialNumber(Context context) {
        // A null id becomes the text "null", which is then hashed.
        String androidId = String.valueOf(MessageUtil.getDeviceSerial(context));
        // Locale.US keeps the uppercasing independent of the device language.
        return new CryptoHasher().sha1(androidId).substring(0, 13).toUpperCase(Locale.US);
    }
}
