package unnamed;

/**
 * An event that names the thread its listeners are called on: 2 is the main thread, any other
 * mode the publishing thread (ServiceLocator.publish).
 */
public interface ThreadModeMessage {
    int MAIN_THREAD = 2;

    int getThreadMode();
}
