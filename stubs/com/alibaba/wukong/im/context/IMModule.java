// Stand-in for the IM SDK's module (the maker's, not fetched): its service registry, holding the
// device-status service, which keeps statuses as JSON and takes the lists the server pushes on
// /s/device_status (a JSON array of {deviceType, status, time}) to the engine's listeners.
package com.alibaba.wukong.im.context;

import com.alibaba.wukong.im.DeviceStatus;
import com.alibaba.wukong.im.DeviceStatusService;
import com.alibaba.wukong.im.IMEngine;
import com.laiwang.protocol.android.LWP;
import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMModule {
    private static final IMModule sInstance = new IMModule();
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    private IMModule() {
        final DeviceStatusService deviceStatus = new JsonDeviceStatusService();
        mServices.put(DeviceStatusService.class, deviceStatus);
        LWP.subscribe("/s/device_status", (request, reply) -> {
            boolean ok = deviceStatus.restoreFromJson(new String(request.payload(), StandardCharsets.UTF_8), true) != null;
            if (reply != null) reply.apply(Response.response(request, ok ? Constants.Status.OK : Constants.Status.BAD_REQUEST).build());
        });
    }

    public static IMModule getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) mServices.get(type);
    }

    static class JsonDeviceStatusService implements DeviceStatusService {
        @Override
        public String storeToJson(List<DeviceStatus> statusList) {
            JSONArray array = new JSONArray();
            try {
                for (DeviceStatus status : statusList == null ? new ArrayList<DeviceStatus>() : statusList) {
                    array.put(new JSONObject().put("deviceType", status.deviceType())
                            .put("status", status.status()).put("time", status.time()));
                }
            } catch (JSONException e) {
                return null;
            }
            return array.toString();
        }

        @Override
        public List<DeviceStatus> restoreFromJson(String json, boolean notify) {
            List<DeviceStatus> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    list.add(new Status(item.getInt("deviceType"), item.getInt("status"), item.getLong("time")));
                }
            } catch (JSONException e) {
                return null;
            }
            if (notify) {
                IMEngine.notifyDeviceStatus(list);
            }
            return list;
        }
    }

    static class Status implements DeviceStatus {
        private final int mDeviceType;
        private final int mStatus;
        private final long mTime;

        Status(int deviceType, int status, long time) {
            mDeviceType = deviceType;
            mStatus = status;
            mTime = time;
        }

        @Override public int deviceType() { return mDeviceType; }
        @Override public int status() { return mStatus; }
        @Override public long time() { return mTime; }
    }
}
