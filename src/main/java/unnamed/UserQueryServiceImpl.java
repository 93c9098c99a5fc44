/*
 * Answers a user lookup from UserCacheService on the caller's thread when a copy is stored and
 * mode is not 1. Otherwise it runs UserService.queryUsers on one background thread, stores the
 * first user found as a UserBean, and posts success or error to the main thread.
 */
package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;
import com.alibaba.taurus.user.interfaze.model.User;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Answers from the contact store unless mode is 1, else asks the directory (UserService) off the
 * main thread and stores what it finds; the callback runs on the main thread.
 */
public class UserQueryServiceImpl implements UserQueryService {
    /**
     * Static, so one thread serves every instance, and lookups run one after another in the order
     * they were submitted.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void queryUser(final UserQueryRequest request, final ResultCallback<UserBean> callback) {
        final UserCacheService cache = ServiceLocator.get(UserCacheService.class);
        UserBean cached = cache.get(request.userId);
        // A cache hit calls onSuccess synchronously, before queryUser returns; every other path
        // calls back later through the main thread.
        if (cached != null && request.mode != 1) {
            callback.onSuccess(cached);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                List<User> users = ServiceLocator.get(UserService.class).queryUsers(request).users;
                // An empty result is reported as USER_NOT_FOUND and nothing is stored in the
                // cache.
                if (users.isEmpty()) {
                    MainThreadHandler.getInstance().post(() ->
                            callback.onError(new ResultError("USER_NOT_FOUND", "no user " + request.userId)));
                    return;
                }
                final UserBean user = UserBean.of(users.get(0));
                cache.put(user);
                MainThreadHandler.getInstance().post(() -> callback.onSuccess(user));
            } catch (RuntimeException e) {
                // Any runtime failure, including one from the server call, becomes error code "-1"
                // with the exception's message, which may be null.
                MainThreadHandler.getInstance().post(() -> callback.onError(new ResultError("-1", e.getMessage())));
            }
        });
    }
}
