/*
 * Builds the module config used to select this module's preference store.
 */
package unnamed;

public class ModuleConfigFactory {

  private static final String MODULE_NAME = "module_user";

  public static ModuleConfig create() {
    return new ModuleConfig(true, false, MODULE_NAME);
  }

}
