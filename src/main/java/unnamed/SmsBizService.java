package unnamed;

import com.alibaba.dinggov.bundle.account.model.AuthCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SMS senders in the order they were registered: a code goes out through the first, and
 * through the next one when a sender fails; the last failure is the caller's.
 */
public class SmsBizService {
    private final List<SmsSender> senders = new CopyOnWriteArrayList<>();

    public void register(Class<SmsSender> type, SmsSender sender) {
        senders.add(sender);
    }

    public void send(String mobile, String type, ResultCallback<AuthCode> callback) {
        send(0, mobile, type, callback);
    }

    private void send(final int index, final String mobile, final String type, final ResultCallback<AuthCode> callback) {
        if (index >= senders.size()) {
            callback.onError(new ResultError("-1", "no SMS sender"));
            return;
        }
        senders.get(index).send(mobile, type, new ResultCallback<AuthCode>() {
            @Override
            public void onSuccess(AuthCode result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(ResultError error) {
                if (index + 1 < senders.size()) {
                    send(index + 1, mobile, type, callback);
                } else {
                    callback.onError(error);
                }
            }
        });
    }
}
