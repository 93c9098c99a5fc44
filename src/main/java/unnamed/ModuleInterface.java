package unnamed;

/**
 * Base of the app's optional modules: an "api" type whose working "impl" is found at run time.
 */
public class ModuleInterface {
}
