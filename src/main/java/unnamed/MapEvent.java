package unnamed;

/**
 * An event of a map view, handed to its MapListener.
 */
public class MapEvent {
}
