/*
 * An abstract Navigator whose subclasses must supply seven DataStore instances, one per getter.
 */
package unnamed;

public abstract class ConfigSource implements Navigator {
  public abstract DataStore getStore1();

  public abstract DataStore getStore2();

  public abstract DataStore getStore3();

  public abstract DataStore getStore4();

  public abstract DataStore getStore5();

  public abstract DataStore getStore6();

  public abstract DataStore getStore7();
}
