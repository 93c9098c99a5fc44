/*
 * Holds one user query, built through Builder and final once built. UserServiceImpl.queryUsers
 * reads accountIds, userId and pageSize from it to form the id list it sends to the server.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A query of users: one user id (with a mode) or a list of account ids, a page at a time.
 */
public class UserQueryRequest {

    public final String userId;
    public final int mode;
    public final List<String> accountIds;
    public final int pageSize;

    private UserQueryRequest(Builder builder) {
        userId = builder.userId;
        mode = builder.mode;
        // The builder's list is stored as given, not copied. UserServiceImpl copies it with new
        // ArrayList, so passing null to accountIds makes that call throw NullPointerException.
        accountIds = builder.accountIds;
        pageSize = builder.pageSize;
    }

    public static class Builder {
        private String userId;
        private int mode;
        private List<String> accountIds = new ArrayList<>();
        /**
         * Caps the ids sent. UserServiceImpl appends userId after accountIds and keeps only the
         * first pageSize, so ids a, b, c plus userId u with pageSize 3 send only a, b and c.
         */
        private int pageSize = 20;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder accountIds(List<String> accountIds) {
            this.accountIds = accountIds;
            return this;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public UserQueryRequest build() {
            return new UserQueryRequest(this);
        }
    }
}
