package unnamed;

import dagger.internal.Factory;

/**
 * A raw Dagger factory with no dependencies; get() returns a plain Object holding a
 * FinishedChannelScan.
 */
public final class FinishedChannelScanFactory implements Factory {
   /**
    * One shared factory; each get() still builds a new FinishedChannelScan.
    */
   private static final FinishedChannelScanFactory INSTANCE = new FinishedChannelScanFactory();

   public static FinishedChannelScanFactory getInstance() {
      return INSTANCE;
   }

   @Override
   public final Object get() {
      return new FinishedChannelScan();
   }
}
