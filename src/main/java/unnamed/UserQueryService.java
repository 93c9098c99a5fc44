package unnamed;

import com.alibaba.taurus.user.interfaze.bean.UserBean;

/**
 * Looks up one user (request.userId); mode 1 asks the server even when the user is stored here.
 */
public interface UserQueryService {
    void queryUser(UserQueryRequest request, ResultCallback<UserBean> callback);
}
