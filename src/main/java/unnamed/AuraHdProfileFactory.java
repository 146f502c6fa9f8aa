package unnamed;

/**
 * Stateless singleton; each call creates a new profile instance.
 */
public final class AuraHdProfileFactory implements Factory {

    private final static AuraHdProfileFactory instance = new AuraHdProfileFactory();

    public static AuraHdProfileFactory getInstance() {

        return instance;
    }

    @Override
    public final Object createProfile() {

        return new AuraHdProfile();
    }
}
