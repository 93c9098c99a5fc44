/*
 * Forwards each app-state question to the framework's shared AppStateTracker and keeps no state of
 * its own.
 */
package unnamed;

import com.alibaba.taurus.framework.base.AppStateTracker;

/**
 * Answers from the framework's AppStateTracker.
 */
public class FrameworkServiceImpl implements FrameworkService {
    @Override
    public int getAppState() {
        return AppStateTracker.getInstance().getState();
    }
}
