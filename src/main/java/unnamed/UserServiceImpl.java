/*
 * Looks users up on DirectoryServer and records every user it returns in an in-memory map by
 * accountId. queryUsers(List) answers from that map alone, while getUsers and
 * queryUsers(UserQueryRequest) go to the server and fill the map.
 */
package unnamed;

import com.alibaba.taurus.user.interfaze.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.contact.DirectoryServer;

/**
 * The directory's users through the contact server, with the users seen so far kept by id.
 */
public class UserServiceImpl implements UserService {

    /**
     * A ConcurrentHashMap, since UserQueryServiceImpl fills it from its background thread. It
     * takes no null keys, so a returned user with a null accountId makes remember throw
     * NullPointerException, and so does a null id passed to queryUsers(List).
     */
    private final Map<String, User> known = new ConcurrentHashMap<>();

    @Override
    public ApiResult<List<User>> getUsers(UserRequest request) {
        try {
            List<User> users = DirectoryServer.get().findUsers(request.tenantId, request.uids);
            remember(users);
            return new ApiResult<>(true, users, null);
        } catch (RuntimeException e) {
            // getUsers turns a failure into an unsuccessful ApiResult, while
            // queryUsers(UserQueryRequest) lets the exception reach its caller.
            return new ApiResult<>(false, null, e.getMessage());
        }
    }

    @Override
    public List<User> queryUsers(List<String> accountIds) {
        List<User> users = new ArrayList<>();
        // The result follows the order of accountIds: a repeated id repeats its user, and an
        // unknown id is skipped.
        for (String id : accountIds) {
            User user = known.get(id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    @Override
    public UserQueryResult queryUsers(UserQueryRequest request) {
        List<String> ids = new ArrayList<>(request.accountIds);
        if (request.userId != null) {
            ids.add(request.userId);
        }
        // Sends no tenant. With two account ids, a userId and pageSize 2, only the two account ids
        // go out.
        List<User> users = DirectoryServer.get().findUsers(null, ids.subList(0, Math.min(ids.size(), request.pageSize)));
        remember(users);
        return new UserQueryResult(users);
    }

    private void remember(List<User> users) {
        for (User user : users) {
            // A later user with the same accountId replaces the earlier one.
            known.put(user.accountId, user);
        }
    }
}
