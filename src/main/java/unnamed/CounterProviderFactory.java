package unnamed;

import dagger.internal.Factory;

public final class CounterProviderFactory implements Factory {
   /**
    * One shared factory; each get() still builds a new CounterProviderImpl.
    */
   private static final CounterProviderFactory INSTANCE = new CounterProviderFactory();

   public static CounterProviderFactory getInstance() {
      return INSTANCE;
   }

   @Override
   public final Object get() {
      return new CounterProviderImpl();
   }
}
