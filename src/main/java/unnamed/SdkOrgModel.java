package unnamed;

import com.alibaba.dinggov.bundle.contact.model.BusinessLine;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.contact.DirectoryServer;

/**
 * The organization queries of the contact server. Answers come on the main thread.
 */
public class SdkOrgModel {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** The business lines of enterprise eId directly under the line of this code (the top ones for a null code). */
    public void getBusinessLines(final String eId, final String code, final ResultCallback<List<BusinessLine>> callback) {
        EXECUTOR.execute(() -> {
            try {
                List<BusinessLine> lines = DirectoryServer.get().businessLines(eId, code);
                MainThreadHandler.getInstance().post(() -> callback.onSuccess(lines));
            } catch (RuntimeException e) {
                MainThreadHandler.getInstance().post(() -> callback.onError(new ResultError2("-1", e.getMessage())));
            }
        });
    }
}
