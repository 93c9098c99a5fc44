package unnamed;

import com.alibaba.dinggov.bundle.contact.model.Job;
import com.alibaba.dinggov.bundle.contact.model.Staff;

import java.util.List;

/**
 * Texts shown for a staff member.
 */
public final class StaffUtils {
    private StaffUtils() {
    }

    /** The unit of the main job, else of the first job; "" when there is none. */
    public static String getOrgName(Staff staff) {
        Job job = staff.getMainJob();
        List<Job> jobs = staff.getJobs();
        if (job == null && jobs != null && !jobs.isEmpty()) {
            job = jobs.get(0);
        }
        if (job == null || job.getUnitOrg() == null || job.getUnitOrg().getName() == null) {
            return "";
        }
        return job.getUnitOrg().getName();
    }
}
