package unnamed;

/**
 * The plugin registry's instance of ImChatPhotoBrowserClassroom.
 */
public class ImChatPhotoBrowserClassroomImpl implements ImChatPhotoBrowserClassroom {
}
