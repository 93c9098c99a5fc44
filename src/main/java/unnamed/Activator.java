/*
 * Contract for components that run an action against a host Activity.
 */
package unnamed;

import android.app.Activity;

public interface Activator {
  void activate(Activity host);
}
