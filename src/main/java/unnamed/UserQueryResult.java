package unnamed;

import com.alibaba.taurus.user.interfaze.model.User;

import java.util.List;

/**
 * The users a query found.
 */
public class UserQueryResult {

    public List<User> users;

    public UserQueryResult(List<User> users) {
        this.users = users;
    }
}
