package unnamed;

/**
 * One callee of a one-to-one/group call screen: its call state and the UI payload bound to it.
 */
public class P2PCallUiData {
    /** Later states sort first. */
    public enum State {
        CALLING, RINGING, CONNECTED
    }

    private final State state;
    private final Object payload;

    public P2PCallUiData(State state, Object payload) {
        this.state = state;
        this.payload = payload;
    }

    public State state() {
        return state;
    }

    public Object payload() {
        return payload;
    }
}
