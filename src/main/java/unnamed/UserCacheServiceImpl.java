/*
 * Keeps users in a concurrent map keyed by each user's vieweeAccountId; a later put with the same
 * id replaces the earlier user.
 */
package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contact store in memory.
 */
public class UserCacheServiceImpl implements UserCacheService {
    private final Map<String, UserBean> users = new ConcurrentHashMap<>();

    @Override
    public void put(UserBean user) {
        users.put(user.vieweeAccountId, user);
    }

    @Override
    public UserBean get(String accountId) {
        // A null id returns null here, because the map would throw on a null key.
        return accountId == null ? null : users.get(accountId);
    }

    @Override
    public List<UserBean> getAll() {
        // Returns a snapshot copy, so callers can change the list without touching the store.
        return new ArrayList<>(users.values());
    }

    @Override
    public void clear() {
        users.clear();
    }
}
