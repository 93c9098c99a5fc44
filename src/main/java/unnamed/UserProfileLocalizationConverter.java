package unnamed;

/**
 * Converts user profile text for a locale; the type UserEngineInterface keeps.
 */
public interface UserProfileLocalizationConverter {
}
