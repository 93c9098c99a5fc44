/* Stand-in for the TLS-PSK transport library's exception (outside code, not served): raised
 * when the secure PSK channel cannot be set up. */
package kl.cds.api.tsp.exception;

public class TspException extends RuntimeException {
    public TspException(String message, Throwable cause) {
        super(message, cause);
    }
}
