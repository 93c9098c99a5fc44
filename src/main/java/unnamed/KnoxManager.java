package unnamed;

import com.obvivex.emmsdk.component.knox.param.KnoxAppInfo;
import com.obvivex.emmsdk.component.knox.policy.RestrictionPolicy;

import java.util.List;

/**
 * Samsung Knox, where the device has it: Knox is there when Samsung's enterprise SDK is on the
 * device. Without it, the policy and the container's apps cannot be read.
 */
public final class KnoxManager {
    private static final String KNOX_SDK = "com.samsung.android.knox.EnterpriseDeviceManager";
    private static final KnoxManager INSTANCE = new KnoxManager();

    private KnoxManager() {
    }

    public static KnoxManager getInstance() {
        return INSTANCE;
    }

    public static boolean isAvailable() {
        try {
            Class.forName(KNOX_SDK);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public RestrictionPolicy getRestrictionPolicy() {
        throw new IllegalStateException("no Knox on this device");
    }

    public List<KnoxAppInfo> getContainerApps() {
        throw new IllegalStateException("no Knox on this device");
    }
}
