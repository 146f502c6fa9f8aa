/*
 * Static setters that write an UpdateListAdapter's repository and installer fields, which they can
 * reach because both classes share a package.
 */
package unnamed;

public final class UpdateListAdapterBinder
{
   public static void setUpdateRepository(
      final UpdateListAdapter adapter, final EntityStore updateRepository)
   {
      adapter.updateRepository = updateRepository;
   }

   public static void setUpdateInstaller(
      final UpdateListAdapter adapter, final UpdateScheduler updateInstaller)
   {
      adapter.updateInstaller = updateInstaller;
   }
}
