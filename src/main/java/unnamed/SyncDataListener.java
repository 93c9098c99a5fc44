package unnamed;

import java.util.List;

/**
 * Takes the synced data of one model type that it accepts (ImService.addSyncListener).
 */
public interface SyncDataListener<T> {
    boolean accept(T syncData);

    void onReceivedSyncData(List<T> syncDataList);

    void onSyncCompleted();
}
