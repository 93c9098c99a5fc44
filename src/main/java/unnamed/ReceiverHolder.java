package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the receiver LocationProxy registers for the geofence broadcast and is handed each broadcast.
 */
public abstract class ReceiverHolder {

    public BroadcastReceiver receiver;

    public abstract void dispatch(Context context, Intent intent);
}
