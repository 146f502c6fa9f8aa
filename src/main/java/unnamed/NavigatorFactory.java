/*
 * Dagger factory that hands out a new MainActivityNavigator on each get() call, through one shared
 * factory instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory {
    private static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public static NavigatorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new MainActivityNavigator();
    }

}
