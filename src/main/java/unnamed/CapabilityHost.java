package unnamed;

/**
 * The page's stores of values, as the device model gives them to its script objects.
 */
public interface CapabilityHost {
    Capability primary();

    Capability secondary();

    Capability tertiary();

    Capability quaternary();

    Capability quinary();

    Capability senary();

    Capability septenary();
}
