package unnamed;

/**
 * User tag settings: the tag info type of UserEngineInterface's tag mapping.
 */
public class UserTagConfig {
    /** One tag of the mapping. */
    public static class TagInfo {
    }
}
