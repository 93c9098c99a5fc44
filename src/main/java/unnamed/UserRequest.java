/*
 * Carries a tenant id, a list of user ids and flags, set through Builder, for
 * UserService.getUsers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A lookup of users by id within a tenant; flags choose the fields the server fills.
 */
public class UserRequest {

    public final String tenantId;
    public final List<String> uids;
    public final int flags;

    private UserRequest(Builder builder) {
        tenantId = builder.tenantId;
        // The list is stored as given, not copied, so later changes to the caller's list show
        // here. Unless set, uids is an empty list, tenantId is null and flags is 0.
        uids = builder.uids;
        flags = builder.flags;
    }

    public static class Builder {
        private String tenantId;
        private List<String> uids = new ArrayList<>();
        private int flags;

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setUids(List<String> uids) {
            this.uids = uids;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public UserRequest build() {
            return new UserRequest(this);
        }
    }
}
