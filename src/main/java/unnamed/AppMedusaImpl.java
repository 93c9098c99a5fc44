package unnamed;

/**
 * The plugin registry's instance of AppMedusa.
 */
public class AppMedusaImpl implements AppMedusa {
}
