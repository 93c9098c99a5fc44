package unnamed;

/**
 * The plugin registry's instance of MedusaLanguage.
 */
public class MedusaLanguageImpl implements MedusaLanguage {
}
