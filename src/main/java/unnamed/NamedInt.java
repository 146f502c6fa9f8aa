/*
 * Pairs a name with an integer count; both fields are package-visible and mutable.
 */
package unnamed;

public final class NamedInt
{
   String name;
   int count;

   public NamedInt(String name, int count)
   {
      this.name = name;
      this.count = count;
   }
}
