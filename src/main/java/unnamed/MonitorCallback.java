package unnamed;

/**
 * Callback of the online monitor (OnLineMonitor.a(MonitorCallback)).
 */
public interface MonitorCallback {
}
