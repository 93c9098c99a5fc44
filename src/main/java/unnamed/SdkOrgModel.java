package unnamed;

import com.alibaba.dinggov.bundle.contact.model.BusinessLine;
import com.alibaba.dinggov.bundle.contact.model.Organization;
import com.alibaba.dinggov.bundle.contact.model.Staff;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import standin.contact.DirectoryServer;

/**
 * The organization queries of the contact server. Answers come on the main thread.
 */
public class SdkOrgModel {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** The business lines of enterprise eId directly under the line of this code (the top ones for a null code). */
    public void getBusinessLines(final String eId, final String code, final ResultCallback<List<BusinessLine>> callback) {
        EXECUTOR.execute(() -> {
            try {
                List<BusinessLine> lines = DirectoryServer.get().businessLines(eId, code);
                MainThreadHandler.getInstance().post(() -> callback.onSuccess(lines));
            } catch (RuntimeException e) {
                MainThreadHandler.getInstance().post(() -> callback.onError(new ResultError("-1", e.getMessage())));
            }
        });
    }

    private static <T> void ask(final Callable<T> query, final ResultCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                T result = query.call();
                MainThreadHandler.getInstance().post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                MainThreadHandler.getInstance().post(() -> callback.onError(new ResultError("-1", e.getMessage())));
            }
        });
    }

    /** The staff record of this account (null when there is none). */
    public void getStaff(final String accountId, final ResultCallback<Staff> callback) {
        ask(() -> DirectoryServer.get().staff(accountId), callback);
    }

    /** The tenant's organizations of a type: "ROOT", "StripLine" (line units) or "Cooperation". */
    public void getOrganizations(final String tenantId, final String type, final ResultCallback<List<Organization>> callback) {
        ask(() -> DirectoryServer.get().organizations(tenantId, type), callback);
    }

    /** The government organization line of this organization: from the top down to it. */
    public void getGovOrganizationLine(final String orgCode, final ResultCallback<List<Organization>> callback) {
        ask(() -> DirectoryServer.get().organizationLine(orgCode), callback);
    }

    /** The staff of these organizations whose name holds the keyword. */
    public void getStaffs(final List<String> orgCodes, final String keyword, final ResultCallback<List<Staff>> callback) {
        ask(() -> DirectoryServer.get().staffOf(orgCodes, keyword), callback);
    }
}
