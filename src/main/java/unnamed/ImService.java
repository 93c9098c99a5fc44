package unnamed;

import com.alibaba.taurus.im.base.idl.ConfigModel;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM sync stream as the app's parts listen to it: a listener is given the items of its model
 * type that it accepts, then told the batch is done.
 */
public class ImService {
    /** The sync type the IM server sends each model type under. */
    private static final Map<Class<?>, Integer> SYNC_TYPES = new HashMap<>();

    static {
        SYNC_TYPES.put(ConfigModel.class, 1006);
    }

    public <T> void addSyncListener(Class<T> type, final SyncDataListener<T> listener) {
        new SyncDataHandler<T>(SYNC_TYPES.get(type), type) {
            @Override
            public void onReceived(List<T> data, SyncAck ack) {
                List<T> accepted = new ArrayList<>();
                for (T item : data) {
                    if (listener.accept(item)) {
                        accepted.add(item);
                    }
                }
                if (!accepted.isEmpty()) {
                    listener.onReceivedSyncData(accepted);
                }
                listener.onSyncCompleted();
                ack.success();
            }
        };
    }
}
