/*
 * Holds one drawer menu entry: a numeric action id, its display label, and five icon flags that
 * all start false.
 */
package unnamed;

final class ActionItem {
   boolean showFirstIcon = false;
   boolean showSecondIcon = false;
   boolean showThirdIcon = false;
   boolean showFourthIcon = false;
   boolean showFifthIcon = false;
   public int actionId;
   public String label;

   public ActionItem(int actionId, String label) {
      this.actionId = actionId;
      this.label = label;
   }
}
