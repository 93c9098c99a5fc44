// Stand-in for the mini-app container's (the maker's, not fetched) app credit scores of the user:
// scores are kept per account and reloaded on sign-in; the score server is not here, so a load
// keeps the scores known.
package dingtalk.alipay.mobile.nebulax.resource.api.credit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NXAppCreditList {
    private static final NXAppCreditList sInstance = new NXAppCreditList();
    private final Map<String, Integer> mScores = new ConcurrentHashMap<>();
    private volatile int mLoads;

    public static NXAppCreditList getInstance() {
        return sInstance;
    }

    public void onAccountSwitched() {
        mScores.clear();
    }

    public void onAutoLogin() {
    }

    public void loadScores(boolean force, Runnable callback) {
        mLoads++;
        if (callback != null) {
            callback.run();
        }
    }

    /** How many times scores were loaded. */
    public int loads() {
        return mLoads;
    }
}
