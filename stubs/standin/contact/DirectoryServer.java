// Stand-in for the contact/org server (the directory: users, organizations and their lines), kept
// in memory in this process. A test or the start command fills it; lookups answer what it holds.
package standin.contact;

import com.alibaba.taurus.user.interfaze.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DirectoryServer {

    private static final DirectoryServer INSTANCE = new DirectoryServer();

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> userTenant = new ConcurrentHashMap<>();
    private final List<String[]> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
    private volatile boolean down;

    public static DirectoryServer get() {
        return INSTANCE;
    }

    public void putUser(String tenantId, User user) {
        users.put(user.accountId, user);
        userTenant.put(user.accountId, tenantId == null ? "" : tenantId);
    }

    public void clear() {
        users.clear();
        userTenant.clear();
        lines.clear();
        down = false;
    }

    /** A server that is down answers every request with an error. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The users of these ids (in the tenant when one is given); unknown ids are left out. */
    public List<User> findUsers(String tenantId, List<String> ids) {
        if (down) {
            throw new IllegalStateException("contact server unavailable");
        }
        List<User> found = new ArrayList<>();
        for (String id : ids) {
            User user = id == null ? null : users.get(id);
            if (user != null && (tenantId == null || tenantId.equals(userTenant.get(id)))) {
                found.add(user);
            }
        }
        return found;
    }

    /** All users of a tenant (the contact sync's download). */
    public List<User> usersOf(String tenantId) {
        if (down) {
            throw new IllegalStateException("contact server unavailable");
        }
        List<User> found = new ArrayList<>();
        for (Map.Entry<String, String> entry : userTenant.entrySet()) {
            if (entry.getValue().equals(tenantId)) {
                found.add(users.get(entry.getKey()));
            }
        }
        return found;
    }

    /** Adds a business line of a tenant under a parent line (null for a top line). */
    public void putBusinessLine(String tenantId, String parentCode, String code, String name) {
        lines.add(new String[]{tenantId, parentCode, code, name});
    }

    /** The tenant's business lines directly under the parent line, in the order they were added. */
    public List<com.alibaba.dinggov.bundle.contact.model.BusinessLine> businessLines(String tenantId, String parentCode) {
        if (down) {
            throw new IllegalStateException("contact server unavailable");
        }
        List<com.alibaba.dinggov.bundle.contact.model.BusinessLine> found = new ArrayList<>();
        for (String[] line : lines) {
            if (line[0].equals(tenantId) && java.util.Objects.equals(line[1], parentCode)) {
                found.add(new com.alibaba.dinggov.bundle.contact.model.BusinessLine(line[2], line[3]));
            }
        }
        return found;
    }
}
