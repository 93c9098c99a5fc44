/*
 * Holds the path constant for the doc-sign launch service.
 */
package unnamed;

public interface DocSignPaths {
    public static final String LAUNCH_SERVICE_PATH = "/taurusDocSign/launch_service";
}
