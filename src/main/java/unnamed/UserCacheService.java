package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.List;

/**
 * The contact store: the users known to this app by account id.
 */
public interface UserCacheService {
    void put(UserBean user);

    UserBean get(String accountId);

    List<UserBean> getAll();

    void clear();
}
