package unnamed;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;

/**
 * A media transfer as the app sees it: the platform task's id, state and cloud id.
 */
public class TransferTask {
    private String taskId;
    private int status;
    private String cloudId;

    static TransferTask fromModel(APMultimediaTaskModel model) {
        TransferTask task = new TransferTask();
        task.taskId = model.getTaskId();
        task.status = model.getStatus();
        task.cloudId = model.getCloudId();
        return task;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public String getCloudId() {
        return cloudId;
    }
}
