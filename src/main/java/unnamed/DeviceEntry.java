package unnamed;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.registry.Registry;

/**
 * The bound UPnP service's binder: the registry of devices found and the control point that
 * browses them.
 */
public interface DeviceEntry {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
