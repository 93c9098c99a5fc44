package unnamed;

/** The failure a QUIC URL task reports to UrlTaskContext.ResultCallback.onFailure. */
public class UrlTaskError {
}
