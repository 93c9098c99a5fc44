/*
 * Empty deprecated abstract subtype of ExtensionBase that adds no members of its own.
 */
package unnamed;

@Deprecated
public abstract class LegacyOAuthExtension extends ExtensionBase {

}
