/*
 * Has no members, and its private constructor prevents anyone from creating instances.
 */
package unnamed;

public final class ImageConstants {

    private ImageConstants() {

    }
}
