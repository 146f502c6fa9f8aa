/*
 * Sets dependencies straight into a BootReceiver's fields, one static method per field, with no
 * checks on the values given.
 */
package unnamed;

import com.telvovia.stbemu.receiver.BootReceiver;

public final class BootReceiverInjector {
    public static void injectStartupHandler(BootReceiver instance, Scheduler startupHandler) {
        instance.startupHandler = startupHandler;
    }

    public static void injectSettings(BootReceiver instance, SettingsStore settings) {
        instance.settings = settings;
    }
}
