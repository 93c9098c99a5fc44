package unnamed;

/**
 * The plugin registry's instance of ModuleMedusa.
 */
public class ModuleMedusaImpl implements ModuleMedusa {
}
