package unnamed;

/**
 * Told when the shared calendar's owner changes.
 */
public interface CalendarShareOwnerChangeListener {
}
