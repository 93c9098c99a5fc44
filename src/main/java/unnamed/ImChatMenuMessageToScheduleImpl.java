package unnamed;

/**
 * The plugin registry's instance of ImChatMenuMessageToSchedule.
 */
public class ImChatMenuMessageToScheduleImpl implements ImChatMenuMessageToSchedule {
}
