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
    private final Map<String, com.alibaba.dinggov.bundle.contact.model.Staff> staffs = new ConcurrentHashMap<>();
    private final Map<String, com.alibaba.dinggov.bundle.contact.model.Organization> orgs =
            java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private final Map<String, String> orgTenant = new ConcurrentHashMap<>();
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
        staffs.clear();
        orgs.clear();
        orgTenant.clear();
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

    /** Adds a staff member of the tenant (its staff.tenantId); its jobs name its organisations. */
    public void putStaff(com.alibaba.dinggov.bundle.contact.model.Staff staff) {
        staffs.put(staff.getAccountId(), staff);
    }

    /**
     * Adds an organisation of the tenant. Its type tells its place: "ROOT" (the tenant's top
     * organisation), "StripLine" (a line unit), "Cooperation" (a unit of another body the tenant
     * works with), else a department under parentCode.
     */
    public void putOrganization(String tenantId, com.alibaba.dinggov.bundle.contact.model.Organization org) {
        orgTenant.put(org.code, tenantId);
        orgs.put(org.code, org);
    }

    private void checkUp() {
        if (down) {
            throw new IllegalStateException("contact server unavailable");
        }
    }

    public com.alibaba.dinggov.bundle.contact.model.Staff staff(String accountId) {
        checkUp();
        return accountId == null ? null : staffs.get(accountId);
    }

    /** The tenant's organisations of this type, in the order they were added. */
    public List<com.alibaba.dinggov.bundle.contact.model.Organization> organizations(String tenantId, String type) {
        checkUp();
        List<com.alibaba.dinggov.bundle.contact.model.Organization> found = new ArrayList<>();
        synchronized (orgs) {
            for (com.alibaba.dinggov.bundle.contact.model.Organization org : orgs.values()) {
                if (tenantId != null && tenantId.equals(orgTenant.get(org.code)) && java.util.Objects.equals(org.type, type)) {
                    found.add(org);
                }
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

    /** The organisations from the top down to this one (by parentCode); empty for an unknown code. */
    public List<com.alibaba.dinggov.bundle.contact.model.Organization> organizationLine(String code) {
        checkUp();
        java.util.LinkedList<com.alibaba.dinggov.bundle.contact.model.Organization> line = new java.util.LinkedList<>();
        com.alibaba.dinggov.bundle.contact.model.Organization org = code == null ? null : orgs.get(code);
        while (org != null && !line.contains(org)) {
            line.addFirst(org);
            org = org.parentCode == null ? null : orgs.get(org.parentCode);
        }
        return line;
    }

    /** The staff with a job in one of these organisations whose name holds the keyword. */
    public List<com.alibaba.dinggov.bundle.contact.model.Staff> staffOf(List<String> orgCodes, String keyword) {
        checkUp();
        List<com.alibaba.dinggov.bundle.contact.model.Staff> found = new ArrayList<>();
        for (com.alibaba.dinggov.bundle.contact.model.Staff staff : staffs.values()) {
            boolean in = false;
            if (staff.getJobs() != null) {
                for (com.alibaba.dinggov.bundle.contact.model.Job job : staff.getJobs()) {
                    in |= orgCodes.contains(job.getOrgCode())
                            || (job.getUnitOrg() != null && orgCodes.contains(job.getUnitOrg().getCode()));
                }
            }
            if (in && staff.getName().contains(keyword == null ? "" : keyword)) {
                found.add(staff);
            }
        }
        found.sort((a, b) -> a.getName().compareTo(b.getName()));
        return found;
    }
}
