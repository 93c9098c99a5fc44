package unnamed;

/**
 * The meeting module's resources, read from R.
 */
public final class MeetingR {

    public static final class string {
        public static final int dtmeeting_cid = R.string.dtmeeting_cid;
    }
}
