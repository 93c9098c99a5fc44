package unnamed;

import com.melnorix.pillar.Pillar;
import com.melnorix.pillar.Response;

/**
 * A request to the Pillar engine: set up by the subclass's with* methods, run by execute.
 */
public abstract class RequestPillar {
    protected final Pillar pillar;

    /** What a request does when it runs. */
    public interface Responder {
        Response respond();
    }

    protected RequestPillar(Pillar pillar) {
        this.pillar = pillar;
    }

    /** The key type of the engine's host, read when the request runs. */
    public int getKeyType() {
        return pillar.keyType();
    }

    public abstract Response execute();
}
