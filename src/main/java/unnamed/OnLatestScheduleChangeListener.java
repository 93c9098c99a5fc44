package unnamed;

/**
 * Told when the latest schedule changes.
 */
public interface OnLatestScheduleChangeListener {
}
