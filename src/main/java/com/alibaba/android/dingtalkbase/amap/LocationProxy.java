/*
 * Wraps the AMap location client so callers can get one-shot, persistent or shared high-accuracy
 * location updates, and can register broadcast receivers for a fixed action. The shared path runs
 * from addCallback, to a single lazily built client whose listener is this object, to
 * onLocationChanged, which fans each result out to every registered callback, and finally to
 * removeCallback, which tears the client down once no callbacks remain. startOnceLocation and
 * startPersistentLocation instead build a separate client per call, which the caller handles with
 * destroyClient, pauseClient or resumeClient. One-shot clients destroy themselves after their
 * first result. Successful fixes from all three client paths are written through
 * LocationCache.saveToPreference. The shared path also keeps the last result in memory for
 * LOCATION_VALID_MS, so callbacks that join late can be answered at once.
 */
package com.alibaba.android.dingtalkbase.amap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.RuntimeRemoteException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppContextHolder;
import unnamed.LocationMonitor;
import unnamed.ReceiverHolder;
import unnamed.OnceLocationCallback;
import unnamed.LocationCallback;
import unnamed.ConfigSwitch;
import unnamed.DebugLog;
import unnamed.StringUtils;
import unnamed.DiagLogger;
import unnamed.MainHandler;

/**
 * Serves as the listener of the shared client only. The per-call clients get their own anonymous
 * listeners and never touch the shared fields.
 */
public class LocationProxy implements AMapLocationListener {
    private static final String TAG = LocationProxy.class.getSimpleName();
    /**
     * Holds the application context taken in the constructor, so the long-lived singleton and
     * every client and receiver built here do not keep the caller's Activity or Service alive.
     */
    private Context mContext;

    /**
     * The shared client. It is null until the first addCallback and is set back to null by
     * removeCallback once the callback set becomes empty.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * The option last applied to the shared client. Its cache flag decides whether addCallback and
     * removeCallback rebuild the client.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Read without the object lock by onLocationChanged, which iterates over a toArray snapshot.
     * It is changed under the lock by addCallback and removeCallback, so it is a synchronized set.
     */
    private Set<LocationCallback> mCallbackSet = Collections.synchronizedSet(new HashSet<LocationCallback>());
    // 记录不使用缓存的回调
    private Set<LocationCallback> mCacheDisableCallbackSet
            = Collections.synchronizedSet(new HashSet<LocationCallback>());
    /**
     * Time of the last non-null shared result, whether it succeeded or failed. Both the replay in
     * addCallback and the completion in removeCallback compare against it using LOCATION_VALID_MS.
     */
    private long mLastLocationTime;
    /**
     * After a non-null shared result, only one of mLastLocation and mLastFailedLocation is
     * non-null. A success clears the failure and a failure clears the success.
     */
    private AMapLocation mLastLocation;
    private AMapLocation mLastFailedLocation;

    /**
     * Built only outside release mode, so every monitor call is guarded by a null check.
     */
    private LocationMonitor mMonitor = null;

    /**
     * 10 000 ms. It sets how long a shared result counts as fresh, and also the delay before a
     * silent callback is removed.
     */
    public static final int LOCATION_VALID_MS = 10 * 1000;
    /**
     * Action string for the receivers built in registerReceiver.
     */
    public static final String BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    private static LocationProxy sInstance;
    /**
     * Lazy singleton. The context argument is used only on the first call; later calls return the
     * existing instance whatever context they pass.
     */
    public static synchronized LocationProxy getInstance(final Context context) {
        if (sInstance != null) {
            return sInstance;
        }
        sInstance = new LocationProxy(context);
        return sInstance;
    }

    public LocationProxy(final Context context) {
        super();
        mContext = context.getApplicationContext();

        // Outside release mode, a monitor reports slow callbacks to the log and to DiagLogger, and
        // makes a background location request throw.
        if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
            mMonitor = new LocationMonitor() {
                @Override
                public void onTimeout(String receiverTag) {
                    Log.e(TAG, StringUtils.concat("**************************\n", receiverTag,
                            " location time too long!!\n", "**************************\n"));
                    DiagLogger.log("lightapp", TAG, StringUtils.concat("**************************\n",
                            receiverTag, " location time too long!!\n", "**************************\n"));
                }

                @Override
                public void onBackgroundLocation(String receiverTag) {
                    throw new RuntimeRemoteException(StringUtils.concat("Location in Bg ",
                            receiverTag));
                }
            };
        }
    }

    /**
     * Public shortcut for a continuous option with address lookup and mock locations turned on,
     * and only the cache flag and mode chosen by the caller.
     */
    public AMapLocationClientOption buildOption(boolean cacheEnable, AMapLocationClientOption.AMapLocationMode mode) {
        return buildOption(cacheEnable, false, mode, true, true);
    }

    /**
     * Returns false when no ConfigSwitch is available. Otherwise it returns the negation of
     * isMockDisabled, so a switch that reports disabled=true gives false.
     */
    private boolean isMockEnabled() {
        boolean mockEnable = false;
        ConfigSwitch config = AppContextHolder.getInstance().getConfigSwitch();
        if (config != null) {
            mockEnable = !config.isMockDisabled(); // 反转
        }
        return mockEnable;
    }

    /**
     * 持续定位
     */
    public AMapLocationClient startPersistentLocation(final LocationCallback callback,
                                                      boolean cacheEnable, AMapLocationClientOption.AMapLocationMode mode) {
        // Defaults: address lookup on, mock locations allowed.
        return startPersistentLocation(callback, cacheEnable, mode, true, true);
    }

    @Deprecated
    public AMapLocationClient startPersistentLocation(final LocationCallback callback,
                                                      boolean cacheEnable, AMapLocationClientOption.AMapLocationMode mode, boolean needAddress) {
        return startPersistentLocation(callback, cacheEnable, mode, needAddress, true);
    }

    /**
     * 持续定位
     */
    public AMapLocationClient startPersistentLocation(final LocationCallback callback,
                                                      boolean cacheEnable, AMapLocationClientOption.AMapLocationMode mode, boolean needAddress, boolean mockEnable) {
        // Forwards with onceLocationLatest off.
        return startPersistentLocation(callback, cacheEnable, mode, needAddress, mockEnable, false);
    }

    /**
     * 持续定位
     */
    public AMapLocationClient startPersistentLocation(final LocationCallback callback,
                                                      boolean cacheEnable, AMapLocationClientOption.AMapLocationMode mode, boolean needAddress, boolean mockEnable, boolean onceLocationLatest) {
        // A null callback gives null, and no client is created or started.
        if (callback == null) {
            return null;
        }

        DiagLogger.log("lightapp", TAG, StringUtils.concat("startPersistentLocation cacheEnable ", Boolean.toString(cacheEnable)));

        // A fresh client for this call only. The caller owns it and stops it with destroyClient;
        // the shared callback set and last-location fields are not touched.
        final AMapLocationClient locationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = buildOption(cacheEnable, false, mode, needAddress, mockEnable, onceLocationLatest);
        locationClient.setLocationOption(option);

        // One cache object per client, overwritten on every successful fix before it is persisted.
        final LocationCache cache = new LocationCache();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation loc) {
                // 校验特殊码
                if (null != loc) {
                    // Error code 0 means success; any other code goes to onError with the location
                    // object.
                    if (loc.getErrorCode() == 0) {
                        // 持续定位正确location
                        callback.onSuccess(loc);

                        // 缓存
                        cache.mLatitude = (float) loc.getLatitude();
                        // Coordinates are narrowed to float before saving, so roughly seven
                        // significant digits survive.
                        cache.mLongitude = (float) loc.getLongitude();
                        cache.mTimeStamp = System.currentTimeMillis();
                        LocationCache.saveToPreference(mContext, cache);
                    }
                    else {
                        callback.onError(loc);
                    }
                }
                else {
                    callback.onError(null);
                }

                // Reports the callback's class name to the monitor after every result, in
                // non-release builds only.
                if (mMonitor != null) {
                    mMonitor.onLocationCallback(callback.getClass().getName());
                }

                DiagLogger.log("lightapp", TAG, StringUtils.concat("startPersistentLocation onLocationChanged ", callback.getClass().getName()));
            }
        });
        locationClient.startLocation();

        return locationClient;
    }

    /**
     * Stops and then destroys the client, so it cannot be restarted with resumeClient afterwards.
     */
    public void destroyClient(AMapLocationClient client) {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }

    public AMapLocationClient startOnceLocation(final LocationCallback callback, boolean cacheEnable) {
        return startOnceLocation(callback, cacheEnable, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, true);
    }

    /**
     * The silence flag reaches buildOption as its last argument, so it sets setOnceLocationLatest.
     */
    public AMapLocationClient startOnceLocation(final LocationCallback callback, boolean cacheEnable, boolean silence) {
        return startOnceLocation(callback, cacheEnable, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, true, silence);
    }

    /**
     * 单次定位
     */
    public AMapLocationClient startOnceLocation(final LocationCallback callback, boolean cacheEnable,
                                                AMapLocationClientOption.AMapLocationMode mode, boolean needAddress) {
        return startOnceLocation(callback, cacheEnable, mode, needAddress, false);
    }

    /**
     * 单次定位
     */
    public AMapLocationClient startOnceLocation(final LocationCallback callback, boolean cacheEnable,
                                                AMapLocationClientOption.AMapLocationMode mode, boolean needAddress, boolean silence) {
        if (callback == null) {
            return null;
        }

        DiagLogger.log("lightapp", TAG, StringUtils.concat("startOnceLocation cacheEnable ", Boolean.toString(cacheEnable)));

        final AMapLocationClient locationClient = new AMapLocationClient(mContext);
        // One-shot mode with mock locations always allowed, and silence passed through as
        // onceLocationLatest.
        AMapLocationClientOption option = buildOption(cacheEnable, true, mode, needAddress, true, silence);
        locationClient.setLocationOption(option);

        // Filled once at most, because the client below destroys itself after its first result.
        final LocationCache cache = new LocationCache();
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation loc) {
                if (null != loc) {
                    if (loc.getErrorCode() == 0) {
                        // 单次定位正确location
                        callback.onSuccess(loc);

                        // 缓存
                        cache.mLatitude = (float) loc.getLatitude();
                        cache.mLongitude = (float) loc.getLongitude();
                        cache.mTimeStamp = System.currentTimeMillis();
                        LocationCache.saveToPreference(mContext, cache);
                    }
                    else {
                        callback.onError(loc);
                    }
                }
                else {
                    callback.onError(null);
                }

                DiagLogger.log("lightapp", TAG, StringUtils.concat("startOnceLocation onLocationChanged ", callback.getClass().getName()));

                // The client stops and destroys itself after any first result, whether success,
                // error or null, so the reference returned to the caller is dead after one
                // callback.
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        });
        locationClient.startLocation();

        return locationClient;
    }

    /**
     * Joins the shared client as a silent callback. After LOCATION_VALID_MS it is removed, which
     * delivers onCompleted or onError to the OnceLocationCallback. Always returns null because the
     * shared client is never handed out.
     */
    public AMapLocationClient startCallbackLocation(final OnceLocationCallback onceLocationCallback, boolean cacheEnable) {
        // 静默模式: 超时后自动移除回调
        addCallback(onceLocationCallback, cacheEnable, true);
        return null;
    }

    /**
     * 连续定位调用方式(精度高)
     *
     * @param callback
     * @see {@link #startLocationWithCache(LocationCallback, boolean)}
     * @deprecated {@link #startLocationWithCache(LocationCallback, boolean)}
     */
    @Deprecated
    public void startLocation(final LocationCallback callback) {
        // Cache enabled and not silent, so the callback stays until removeCallback is called.
        addCallback(callback, true, false);
    }

    /**
     * 连续定位调用方式(精度高)
     *
     * @param callback
     * @param cacheEnable 是否使用缓存
     */
    @Deprecated
    public void startLocationWithCache(final LocationCallback callback, boolean cacheEnable) {
        addCallback(callback, cacheEnable, false);
    }

    /**
     * Same as below, with onceLocationLatest off.
     */
    private AMapLocationClientOption buildOption(boolean cacheEnable, boolean onceLocation,
                                                 AMapLocationClientOption.AMapLocationMode mode, boolean needAddress, boolean mockEnable) {
        return buildOption(cacheEnable, onceLocation, mode, needAddress, mockEnable, false);
    }

    private AMapLocationClientOption buildOption(boolean cacheEnable, boolean onceLocation,
                                                 AMapLocationClientOption.AMapLocationMode mode, boolean needAddress, boolean mockEnable, boolean onceLocationLatest) {
        // Builds a fresh option on every call; active Wi-Fi scanning is always turned on.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(mode);
        option.setNeedAddress(needAddress);
        option.setOnceLocation(onceLocation);
        option.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        option.setMockEnable(mockEnable);
        // 是否开启缓存
        option.setLocationCacheEnable(cacheEnable);
        // 是否返回最新的定位数据
        option.setOnceLocationLatest(onceLocationLatest);
        return option;
    }

    /**
     * Synchronized with removeCallback, so changes to the sets and rebuilds of the client cannot
     * interleave.
     */
    private synchronized void addCallback(final LocationCallback callback, boolean cacheEnable, boolean isSilence) {
        DiagLogger.log("lightapp", TAG, StringUtils.concat("startLocation cacheEnable ", Boolean.toString(cacheEnable),
                " isSilence ", Boolean.toString(isSilence)));

        if (callback != null) {
            // Recorded so that removeCallback can tell when the last caller that refused the cache
            // has left and cached mode can return.
            if (!cacheEnable) {
                mCacheDisableCallbackSet.add(callback);
                DiagLogger.log("lightapp", TAG, "mCacheDisableCallbackSet size=" + mCacheDisableCallbackSet.size());
            }
            mCallbackSet.add(callback);
            DiagLogger.log("lightapp", TAG, "mCallbackSet size=" + mCallbackSet.size());

            if (mMonitor != null) {
                mMonitor.startMonitor();
            }

            // Replays a recent result. For example, if a shared fix arrived at t=0 and a
            // cache-enabled callback joins at t=4000 ms, it gets that fix immediately; at t=12000
            // it waits for the next live fix. The replay comes in addition to later live results.
            if (cacheEnable
                    && System.currentTimeMillis() - mLastLocationTime < LocationProxy.LOCATION_VALID_MS
                    && mLastLocation != null) {
                DebugLog.debug(TAG, "use last location");
                // Posted to the main handler, so the callback runs after addCallback returns and
                // outside this lock.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(mLastLocation);
                    }
                });
            }

            DiagLogger.log("lightapp", TAG, StringUtils.concat("startLocation callback ", callback.getClass().getName()));
        }

        // Created on the first addCallback, even when the callback is null, using that first
        // caller's cache flag.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = buildOption(cacheEnable, false, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, true, isMockEnabled());
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
            DiagLogger.log("lightapp", TAG, StringUtils.concat("init location  setLocationCacheEnable ", String.valueOf(cacheEnable)));
        }

        //如果新加的callback isCacheEnabled为false,而当前配置中cache为true,则重新注册listener
        if (!cacheEnable && (null == mLocationOption || mLocationOption.isLocationCacheEnable())) {
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = buildOption(false, false, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, true, isMockEnabled());
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
            DiagLogger.log("lightapp", TAG, StringUtils.concat("change location  setLocationCacheEnable ", String.valueOf(cacheEnable)));
        }


        // Silent callbacks are removed LOCATION_VALID_MS later through removeCallback2. If the
        // caller removed it already, the removal finds nothing and posts no completion, but it
        // still stops the client if the set is empty.
        if(isSilence){
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeCallback2(callback);
                }
            }, LOCATION_VALID_MS);
        }
    }

    @Override
    public void onLocationChanged(final AMapLocation loc) {
        DiagLogger.log("lightapp", TAG, "onLocationChanged invoke mCallbackSet size=" + mCallbackSet.size());

        // 存储最近一次定位的结果
        if (loc != null) {
            // Updated for successes and failures but not for a null result, so a null result
            // leaves the freshness window unchanged.
            mLastLocationTime = System.currentTimeMillis();
            if (loc.getErrorCode() == 0) {
                mLastLocation = loc;
                mLastFailedLocation = null;

                // 缓存
                LocationCache cache = new LocationCache();
                cache.mLatitude = (float) loc.getLatitude();
                cache.mLongitude = (float) loc.getLongitude();
                cache.mTimeStamp = System.currentTimeMillis();
                LocationCache.saveToPreference(mContext, cache);

                // Iterates over a snapshot, so callbacks added or removed during delivery do not
                // disturb the loop.
                for (LocationCallback one : mCallbackSet.toArray(new LocationCallback[0])) {
                    if (one != null) {
                        one.onSuccess(loc);

                        DiagLogger.log("lightapp", TAG, StringUtils.concat("onLocationChanged ", one.getClass().getName()));
                    }
                }
            }
            else {
                for (LocationCallback one : mCallbackSet.toArray(new LocationCallback[0])) {
                    // OnceLocationCallback instances are skipped on failure. They learn the
                    // outcome only when removed, through onError(mLastFailedLocation).
                    if (!(one instanceof OnceLocationCallback)) {
                        one.onError(loc);

                        DiagLogger.log("lightapp", TAG, StringUtils.concat("onLocationChanged ", one.getClass().getName()));
                    }
                }
                // Clearing the last success stops addCallback from replaying a stale fix and stops
                // removeCallback from reporting it as completed.
                mLastFailedLocation = loc;
                mLastLocation = null;
            }
        }
        else {
            // A null result goes to the non-once callbacks as onError(null), and the stored last
            // results are kept.
            for (LocationCallback one : mCallbackSet.toArray(new LocationCallback[0])) {
                if (!(one instanceof OnceLocationCallback)) {
                    one.onError(null);

                    DiagLogger.log("lightapp", TAG, StringUtils.concat("onLocationChanged ", one.getClass().getName()));
                }
            }
        }

        // Sends the monitor the class names of the current callbacks, each followed by four
        // spaces, or an empty string when none are registered.
        if (mMonitor != null) {
            // 上报回调执行的列表
            String receiverList = "";
            if (mCallbackSet.size() > 0) {
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                for (LocationCallback one : mCallbackSet.toArray(new LocationCallback[0])) {
                    if (one != null) {
                        builder.append(one.getClass().getName()).append("    ");
                    }
                }
                receiverList = builder.toString();
            }
            mMonitor.onLocationCallback(receiverList);
        }
    }

    /**
     * 移除定位回调, 无回调时停止定位
     */
    public synchronized void removeCallback(final LocationCallback callback) {
        DiagLogger.log("lightapp", TAG, "stopIntervalLocation invoke mCallbackSet="
                + mCallbackSet.size() + "  mCacheDisableCallbackSet="
                + mCacheDisableCallbackSet.size());
        boolean needResetClient = false;
        if (callback != null) {
            boolean callbackExist = mCallbackSet.remove(callback);
            // True only if this call removed the callback from the no-cache set; together with
            // that set becoming empty, it triggers the rebuild further down.
            needResetClient = mCacheDisableCallbackSet.remove(callback);
            if (callbackExist) {
                // A removed OnceLocationCallback always gets one final posted answer. Inside the
                // window it gets onCompleted with the last success, or else onError with the last
                // failure. For example, after a failure at t=0, removal at t=3000 ms gives
                // onError(failure), while removal at t=11000 gives onError(null).
                if (callback instanceof OnceLocationCallback) {
                    if (System.currentTimeMillis() - mLastLocationTime < LOCATION_VALID_MS) {
                        if (mLastLocation != null) {
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    ((OnceLocationCallback) callback).onCompleted(mLastLocation);
                                }
                            });
                        }
                        else {
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    ((OnceLocationCallback) callback).onError(mLastFailedLocation);
                                }
                            });
                        }
                    }
                    else {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                ((OnceLocationCallback) callback).onError(null);
                            }
                        });
                    }
                }

                DiagLogger.log("lightapp", TAG,
                        StringUtils.concat("stopIntervalLocation invoke callback ", callback.getClass().getName()));
            }
        }

        DiagLogger.log("lightapp", TAG, "stopIntervalLocation invoke mCallbackSet="
                + mCallbackSet.size() + "  mCacheDisableCallbackSet="
                + mCacheDisableCallbackSet.size());

        // With no callbacks left, the no-cache set is cleared and the client and option are
        // dropped, so the next addCallback builds everything afresh. The monitor is stopped too.
        if (mCallbackSet.isEmpty()) {
            mCacheDisableCallbackSet.clear();
            if (null != mLocationClient) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient = null;
                mLocationOption = null;

                DiagLogger.log("lightapp", TAG, "stopIntervalLocation all callback !");
            }

            if (mMonitor != null) {
                mMonitor.stopMonitor();
            }
        }
        else if (needResetClient && mCacheDisableCallbackSet.isEmpty()) {
            if (null != mLocationClient) {
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(mContext);
            mLocationOption = buildOption(true, false, AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, true, isMockEnabled());
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }
    }

    /**
     * Entry point used by the silent timeout in addCallback; it behaves the same as
     * removeCallback.
     */
    @Deprecated
    public synchronized void removeCallback2(final LocationCallback callback){
        removeCallback(callback);
    }

    /**
     * Does nothing; per-client control goes through pauseClient and resumeClient.
     */
    @Deprecated
    public void onPause() {
    }

    /**
     * Only stops location, so the same client can be started again with resumeClient.
     */
    public void pauseClient(AMapLocationClient client) {
        if (client != null) {
            client.stopLocation();
        }
    }

    @Deprecated
    public void onResume() {
    }

    /**
     * Restarts a client paused by pauseClient. It has no effect on one already passed to
     * destroyClient.
     */
    public void resumeClient(AMapLocationClient client) {
        if (client != null) {
            client.startLocation();
        }
    }

    public void registerReceiver(final ReceiverHolder holder) {
        // Registers at most once per holder; a holder that already has a receiver is left alone.
        if (holder != null && holder.receiver == null) {
            IntentFilter intentFilter = new IntentFilter(BROADCAST_ACTION);
            holder.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Forwards the broadcast to the holder first, then reports the holder's class
                    // name to the monitor.
                    holder.dispatch(context, intent);

                    if (mMonitor != null) {
                        mMonitor.onLocationCallback(holder.getClass().getName());
                    }
                }
            };
            // Registered on the application context, so it stays active until unregisterReceiver
            // is called, whatever happens to the caller's components.
            mContext.registerReceiver(holder.receiver, intentFilter);
        }
    }

    public void unregisterReceiver(final ReceiverHolder holder) {
        if (holder != null && holder.receiver != null) {
            mContext.unregisterReceiver(holder.receiver);
            // Clearing the field lets registerReceiver register this holder again later.
            holder.receiver = null;
        }
    }
}
