package unnamed;

/**
 * The owner whose calendar is shared with the current user.
 */
public class CalendarShareOwner {
}
