package unnamed;

import com.alibaba.taurus.user.interfaze.model.User;

import java.util.List;

/**
 * Users of the directory: from the server, and those already known to this app.
 */
public interface UserService {

    /** Asks the server for the users of request.uids (blocking). */
    ApiResult<List<User>> getUsers(UserRequest request);

    /** The users already known here for these ids; ids not known are left out. */
    List<User> queryUsers(List<String> accountIds);

    /** Asks the server for the users of the request (blocking); found users become known here. */
    UserQueryResult queryUsers(UserQueryRequest request);
}
