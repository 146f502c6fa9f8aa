/*
 * Dagger factory that builds a new SettingsNavigator on every get call, taking a Context and a
 * TextReader from the two providers at that moment.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

public final class SettingsNavigatorFactory implements Factory {
   private final Provider<Context> contextProvider;
   private final Provider<TextReader> settingsProvider;

   public SettingsNavigatorFactory(Provider<Context> contextProvider, Provider<TextReader> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final Object get() {
      return new SettingsNavigator(this.contextProvider.get(), this.settingsProvider.get());
   }
}
