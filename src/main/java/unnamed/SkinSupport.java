package unnamed;

/**
 * A view that can take the app's skin colours.
 */
public interface SkinSupport {

    boolean isSupportSkin();

    void setSupportSkin(boolean support);

    void renderSkin();
}
