package unnamed;

public final class NavigatorFactory implements Factory {
    private static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public static NavigatorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object create() {
        return new MainActivityNavigator();
    }

}
