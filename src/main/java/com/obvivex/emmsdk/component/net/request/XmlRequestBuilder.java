/*
 * Serializes device, SIM, account and app data into XML request bodies through one XmlSerializer
 * that writes into a StringWriter held by each instance. Callers open the document with
 * startRequest, append sections with the public write methods in the order the message needs, and
 * close it with endRequest. buildRequestBytes then encodes the string returned by the subclass's
 * toXmlString as UTF-8 behind a length prefix. The sections share simInfo, filled by loadSimInfo,
 * and requestModel, whose ContentValues supply per-request fields. functionCode selects extra
 * blocks in writeDeviceUpdate and is copied into buildRequestInfo. Most writers are annotated with
 * SneakyThrows, so serializer IOExceptions reach the caller undeclared.
 */
package com.obvivex.emmsdk.component.net.request;

import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Xml;

import com.obvivex.emmsdk.api.EmmInternal;
import com.obvivex.emmsdk.base.model.RequestInfoModel;
import com.obvivex.emmsdk.base.model.SimCardAllMobileNetworkInfo;
import com.obvivex.emmsdk.base.model.fence.FenceModel;
import com.obvivex.emmsdk.component.knox.data.LocalKnoxApp;
import com.obvivex.emmsdk.component.knox.param.KnoxAppInfo;
import com.obvivex.emmsdk.component.knox.policy.RestrictionPolicy;
import com.obvivex.emmsdk.component.knox.util.KnoxUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

import unnamed.AppListUtil;
import unnamed.AppPackageInfo;
import unnamed.AppWarning;
import unnamed.BuildInfo;
import com.alibaba.security.aligreenv2.build.ByteUtil;
import unnamed.DateUtil;
import unnamed.DeviceIdManager;
import unnamed.DeviceInfoUtil;
import unnamed.DevicePolicyUtil;
import unnamed.EmmUris;
import unnamed.FenceDao;
import unnamed.FencePolicyUtil;
import unnamed.KnoxAppDao;
import unnamed.KnoxManager;
import unnamed.Logger;
import unnamed.LoginInfo;
import unnamed.PackageUtil;
import unnamed.PolicyStateUtil;
import unnamed.RequestParams;
import unnamed.TenantInfo;
import unnamed.TimeUtil;
import unnamed.TrafficDateUtil;
import unnamed.TrafficStatsUtil;
import unnamed.UsageStatsUtil;
import unnamed.VersionUtil;

/**
 * Subclasses decide which sections make up a request. Nothing in this class resets the writer or
 * the serializer output, so every write on an instance appends to the same document in call order.
 */
public abstract class XmlRequestBuilder {
    private static final String TAG = XmlRequestBuilder.class.getName();
    /**
     * Receives everything the serializer emits; it is bound once in the constructor, so sections
     * accumulate here in the order their write methods are called.
     */
    public StringWriter writer;
    /**
     * Filled by loadSimInfo. writeImsi, writeMcnc, writeRoaming and writeClientSoftInfo read its
     * fields without a null check, so writeMobileIdInfo, writeMobileInfo or writeDeviceUpdate must
     * run first on the same instance.
     */
    private SimCardAllMobileNetworkInfo simInfo = null;
    public XmlSerializer serializer = Xml.newSerializer();
    /**
     * Set through setFunctionCode before writeDeviceUpdate or buildRequestInfo. It defaults to 0,
     * which matches neither 3004 nor 3102, so the traffic and full-info blocks are skipped if it
     * is never set.
     */
    private int functionCode;
    protected Context context = null;
    /**
     * Left null by the context-only constructor; every method that reads requestModel.values then
     * throws NullPointerException, so with that constructor only the writers that never touch
     * requestModel can be used.
     */
    protected RequestParams requestModel;

    /**
     * If setOutput fails, the error is logged and construction still completes; later writes then
     * go to a serializer with no output bound.
     */
    public XmlRequestBuilder(Context context) {
        this.context = context;
        this.writer = new StringWriter();
        try {
            this.serializer.setOutput(writer);
        } catch (Exception e) {
            Logger.error(TAG, "exception:" + e);
        }
    }

    /**
     * Also stores the request parameters that the ClientIDInfo, OperID, AppInfo, Push,
     * DeviceUpdate and other request-driven sections read.
     */
    public XmlRequestBuilder(RequestParams request, Context context) {
        this.requestModel = request;
        this.context = context;
        this.writer = new StringWriter();
        try {
            this.serializer.setOutput(writer);
        } catch (Exception e) {
            Logger.error(TAG, "exception:" + e);
        }
    }

    public final void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * Refreshes simInfo from DeviceInfoUtil on each call, so every section that calls it reports
     * SIM data as of that moment rather than as of construction.
     */
    private void loadSimInfo() {
        simInfo = DeviceInfoUtil.getSimInfo(context);
    }

    /**
     * Writes MobileIDInfo with identifiers and hardware figures. SIM data is loaded first because
     * writeImsi reads simInfo. EmmInternal.onInfoCollected is invoked after the bulk of the fields
     * and before SSAID, so the SSAID element follows that notification.
     */
    @SneakyThrows
    public final void writeMobileIdInfo() {
        loadSimInfo();
        serializer.startTag(null, "MobileIDInfo");
        writeClientOsType();
        writeClientOsName();
        writeModelType();
        writeModel();
        writeOsVersion();
        writeJailed();
        writeRamTotal();
        writeRamAvailable();
        writeRomAvailable();
        writeRomTotal();
        writeCameraInfo();

        serializer.startTag(null, "Imei");
        // Appending an empty string turns a null identifier into the literal text null instead of
        // passing null to the serializer; the same idiom is used throughout this class.
        serializer.text(DeviceInfoUtil.getImei(context) + "");
        serializer.endTag(null, "Imei");
        writeWifiMac();//获取WiFi的Mac地址
        writeImsi();
        serializer.startTag(null, "SN");
        serializer.text(DeviceInfoUtil.getSerialNumber() + "");
        serializer.endTag(null, "SN");
        writeClientIp();//客户端ip
        writeSdId();//获取sd卡的id
        writeBattery();
        writeSpecialTypeFlag();
        EmmInternal.onInfoCollected();
        serializer.startTag(null, "SSAID");
        serializer.text(DeviceInfoUtil.getSsaid(context));
        serializer.endTag(null, "SSAID");
        serializer.endTag(null, "MobileIDInfo");
    }

    @SneakyThrows
    private void writeSpecialTypeFlag() {
        serializer.startTag(null, "SpecialTypeFlag");
        serializer.text(DeviceInfoUtil.getSpecialTypeFlag(context) + "");
        serializer.endTag(null, "SpecialTypeFlag");
    }

    @SneakyThrows
    private void writeClientIp() {
        serializer.startTag(null, "ClientIP");
        String ip = DeviceInfoUtil.getClientIp();
        serializer.text(ip);
        serializer.endTag(null, "ClientIP");
    }

    /**
     * simInfo is dereferenced directly, so loadSimInfo must have run on this builder before this
     * call.
     */
    @SneakyThrows
    private void writeImsi() {
        serializer.startTag(null, "Imsi");
        serializer.text(simInfo.imsi);
        serializer.endTag(null, "Imsi");
    }

    @SneakyThrows
    private void writeWifiMac() {
        serializer.startTag(null, "WifiMac");
        serializer.text(DeviceInfoUtil.getWifiMac(context) + "");
        serializer.endTag(null, "WifiMac");
    }

    @SneakyThrows
    private void writeOsVersion() {
        serializer.startTag(null, "OSVersion");
        serializer.text(BuildInfo.osVersion + "");
        serializer.endTag(null, "OSVersion");
    }

    @SneakyThrows
    private void writeModel() {
        serializer.startTag(null, "Model");
        serializer.text(BuildInfo.model + "");
        serializer.endTag(null, "Model");
    }

    /**
     * 为请求头中添加终端信息字段MobileInfo的xml
     */
    @SneakyThrows
    public final void writeMobileInfo() {
        // Builds MobileInfo. writeSdAvailable inside it also emits SdTotal and SdID, so this
        // section carries SdID without calling writeSdId directly.
        serializer.startTag(null, "MobileInfo");
        loadSimInfo();
        writeMcnc();
        writeRoaming();
        writeModel();
        writeMaker();
        writeCpuInfo();
        writeRamTotal();
        writeRamAvailable();
        writeRomAvailable();
        writeRomTotal();
        writeSdAvailable();
        writeCameraInfo();
        writeBluetoothInfo();
        writeWifiMac();
        writeEcid();
        writeBtMac();
        writeBootUp();
        writeSpecialTypeFlag();
        writeBattery();
        writeUsageStats();
        writeEncryptionStatus();
        EmmInternal.onInfoCollected();
        serializer.endTag(null, "MobileInfo");
    }

    /**
     * BootUp carries whatever DeviceInfoUtil.getBootTime returns, converted to text.
     */
    @SneakyThrows
    private void writeBootUp() {
        serializer.startTag(null, "BootUp");
        serializer.text(DeviceInfoUtil.getBootTime() + "");
        serializer.endTag(null, "BootUp");
    }

    /**
     * BtMac, Ecid, BluetoothInfo and CameraInfo are always written with empty text, so these
     * elements are present in every section that calls them but never carry a value.
     */
    @SneakyThrows
    private void writeBtMac() {
        serializer.startTag(null, "BtMac");
        serializer.text("");
        serializer.endTag(null, "BtMac");
    }

    @SneakyThrows
    private void writeEcid() {
        serializer.startTag(null, "Ecid");
        serializer.text("");
        serializer.endTag(null, "Ecid");
    }

    /**
     * Falls back to DeviceInfoUtil.getProviderName when the SIM provider name is null, empty or
     * the single character slash. For example, providersName "/" is replaced by the looked-up
     * name, while any other non-empty value is sent as it is.
     */
    @SneakyThrows
    private void writeMcnc() {
        serializer.startTag(null, "Mcnc");
        if (simInfo.providersName == null || "/".equals(simInfo.providersName) || "".equals(simInfo.providersName)) {
            String provider = DeviceInfoUtil.getProviderName(context);
            serializer.text(provider);
            Logger.debug(TAG, "运营商：" + provider);
        } else {
            serializer.text(simInfo.providersName);
            Logger.debug(TAG, "运营商：" + simInfo.providersName);
        }
        serializer.endTag(null, "Mcnc");

    }

    @SneakyThrows
    private void writeBluetoothInfo() {
        serializer.startTag(null, "BluetoothInfo");
        serializer.text("");
        serializer.endTag(null, "BluetoothInfo");
    }

    @SneakyThrows
    private void writeCameraInfo() {
        serializer.startTag(null, "CameraInfo");
        serializer.text("");
        serializer.endTag(null, "CameraInfo");
    }

    @SneakyThrows
    private void writeRomTotal() {
        serializer.startTag(null, "RomTotal");
        serializer.text(DeviceInfoUtil.getRomTotal() + "");
        serializer.endTag(null, "RomTotal");
    }

    @SneakyThrows
    private void writeRomAvailable() {
        serializer.startTag(null, "RomAvailable");
        serializer.text(DeviceInfoUtil.getRomAvailable() + "");
        serializer.endTag(null, "RomAvailable");
    }

    @SneakyThrows
    private void writeRamAvailable() {
        serializer.startTag(null, "RamAvailable");
        serializer.text(DeviceInfoUtil.getRamAvailable(context) + "");
        serializer.endTag(null, "RamAvailable");
    }

    @SneakyThrows
    private void writeRamTotal() {
        serializer.startTag(null, "RamTotal");
        serializer.text(DeviceInfoUtil.getRamTotal() + "");
        serializer.endTag(null, "RamTotal");
    }

    @SneakyThrows
    private void writeCpuInfo() {
        serializer.startTag(null, "CpuInfo");
        serializer.text(DeviceInfoUtil.getCpuInfo() + "");
        serializer.endTag(null, "CpuInfo");
    }

    @SneakyThrows
    private void writeMaker() {

        serializer.startTag(null, "Maker");
        serializer.text(BuildInfo.manufacturer + "");
        serializer.endTag(null, "Maker");
    }

    @SneakyThrows
    private void writeLang() {
        serializer.startTag(null, "Lang");
        serializer.text(DeviceInfoUtil.getLanguage() + "");
        serializer.endTag(null, "Lang");
    }

    /**
     * Writes ClientOS with the value 1. writeClientOsName uses the same tag name with the text
     * Android, so one request can carry both forms at different levels, as writeDeviceUpdate with
     * function code 3102 does.
     */
    @SneakyThrows
    protected final void writeClientOs() {
        serializer.startTag(null, "ClientOS");
        serializer.text("1");
        serializer.endTag(null, "ClientOS");
    }

    /**
     * Builds ClientSoftInfo with Mobile, Client and SysPlat groups. It reads simInfo.phoneNumber
     * without loading SIM data itself, so writeMobileInfo, writeMobileIdInfo or writeDeviceUpdate
     * must have run on this builder first.
     */
    @SneakyThrows
    public final void writeClientSoftInfo() {
        int i;
        serializer.startTag(null, "ClientSoftInfo");
        serializer.startTag(null, "Mobile");
        serializer.startTag(null, "MobileNum");

        serializer.text(simInfo.phoneNumber);
        serializer.endTag(null, "MobileNum");

        serializer.startTag(null, "AllowUnkownSource");
        serializer.text(DeviceInfoUtil.getAllowUnknownSource(context) + "");
        serializer.endTag(null, "AllowUnkownSource");

        writeLang();

        serializer.startTag(null, "Country");
        serializer.text(DeviceInfoUtil.getCountry() + "");
        serializer.endTag(null, "Country");

        serializer.startTag(null, "SmsCenter");
        serializer.text("-1");
        serializer.endTag(null, "SmsCenter");

        serializer.startTag(null, "CellID");
        serializer.text("-1");
        serializer.endTag(null, "CellID");

        serializer.startTag(null, "APN");
        serializer.text(DeviceInfoUtil.getApn(context) + "");
        serializer.endTag(null, "APN");

        serializer.startTag(null, "BluetoothState");
        serializer.text(DeviceInfoUtil.getBluetoothState() + "");
        serializer.endTag(null, "BluetoothState");

        serializer.startTag(null, "WifiState");
        serializer.text(DeviceInfoUtil.getWifiState(context) + "");
        serializer.endTag(null, "WifiState");

        serializer.startTag(null, "GpsState");
        // true becomes 1 and false becomes 0.
        serializer.text((DeviceInfoUtil.isGpsEnabled(context) ? 1 : 0) + "");
        serializer.endTag(null, "GpsState");

        // Three policy states are gathered: one from DevicePolicyUtil, one from PolicyStateUtil,
        // and one computed from the fences stored through FenceDao. CameraState and CellularState
        // combine all three through DeviceInfoUtil, while AudioRecordState reads only the first.
        final PolicyStateUtil.PolicyState magState = DevicePolicyUtil.getPolicyState(context);
        final PolicyStateUtil.PolicyState wifiState = PolicyStateUtil.getPolicyState(context);
        final List<FenceModel> fences = new FenceDao().getFences(context);
        final PolicyStateUtil.PolicyState geoState = new FencePolicyUtil().getPolicyState(fences);
        final PolicyStateUtil.PolicyState[] states = new PolicyStateUtil.PolicyState[]{magState, wifiState, geoState};

        serializer.startTag(null, "CameraState");
        serializer.text(DeviceInfoUtil.getCameraState(states) + "");
        serializer.endTag(null, "CameraState");

        serializer.startTag(null, "AudioRecordState");
        i = (magState.audioRecordState ? 1 : 0);
        serializer.text(String.valueOf(i));
        serializer.endTag(null, "AudioRecordState");

        // The cellular calculation gets its own array holding the same three state objects in the
        // same order.
        final PolicyStateUtil.PolicyState[] states1 = new PolicyStateUtil.PolicyState[]{magState, wifiState, geoState};

        serializer.startTag(null, "CellularState");
        serializer.text(DeviceInfoUtil.getCellularState(states1) + "");
        serializer.endTag(null, "CellularState");

        serializer.endTag(null, "Mobile");
        serializer.startTag(null, "Client");

        // Lang appears twice in ClientSoftInfo, once under Mobile and once under Client, and both
        // come from DeviceInfoUtil.getLanguage.
        writeLang();

        serializer.startTag(null, "SubCoopID");
        serializer.text("-1");
        serializer.endTag(null, "SubCoopID");

        serializer.startTag(null, "ServerIP");
        serializer.text("-1");
        serializer.endTag(null, "ServerIP");

        serializer.endTag(null, "Client");
        serializer.startTag(null, "SysPlat");

        writeClientOs();

        serializer.startTag(null, "EditionID");
        // EditionID and the ClientBuildNum written by writeClientVersion both come from
        // VersionUtil.getVersionCode with the same arguments.
        int versionCode = VersionUtil.getVersionCode(context, Context.class);
        serializer.text(versionCode + "");
        serializer.endTag(null, "EditionID");

        serializer.startTag(null, "FirmwareVer");
        serializer.text(BuildInfo.osVersion + "");
        serializer.endTag(null, "FirmwareVer");

        serializer.startTag(null, "BasebandVer");
        serializer.text(DeviceInfoUtil.getBasebandVersion() + "");
        serializer.endTag(null, "BasebandVer");

        serializer.startTag(null, "KernelVer");
        String nVer = DeviceInfoUtil.getKernelVersion();
        serializer.text(nVer + "");
        serializer.endTag(null, "KernelVer");

        serializer.startTag(null, "BuildNumber");
        serializer.text(BuildInfo.buildNumber + "");
        serializer.endTag(null, "BuildNumber");

        serializer.endTag(null, "SysPlat");
        serializer.endTag(null, "ClientSoftInfo");
    }

    /**
     * Chooses credentials by AuthType. Values 1 and 3 both send AuthType plus IdToken; any other
     * value sends UserName and UserPassword with no AuthType element. AuthType is unboxed from
     * ContentValues.getAsInteger, so a missing or unconvertible value gives null and a
     * NullPointerException here.
     */
    @SneakyThrows
    public final void writeClientIdInfo() {
        serializer.startTag(null, "ClientIDInfo");

        int type = requestModel.values.getAsInteger("AuthType");
        if (type == 1) {
            serializer.startTag(null, "AuthType");
            serializer.text(String.valueOf(type));
            serializer.endTag(null, "AuthType");

            serializer.startTag(null, "IdToken");
            serializer.text(requestModel.values.getAsString("IdToken") + "");
            serializer.endTag(null, "IdToken");
        } else if (type == 3) {
            serializer.startTag(null, "AuthType");
            serializer.text(String.valueOf(type));
            serializer.endTag(null, "AuthType");

            serializer.startTag(null, "IdToken");
            serializer.text(requestModel.values.getAsString("IdToken") + "");
            serializer.endTag(null, "IdToken");
        } else {
            serializer.startTag(null, "UserName");
            serializer.text(requestModel.values.getAsString("user_name_key") + "");
            serializer.endTag(null, "UserName");

            serializer.startTag(null, "UserPassword");
            serializer.text(requestModel.values.getAsString("user_password_key") + "");
            serializer.endTag(null, "UserPassword");
        }

        // EMMClientId is written after every AuthType branch.
        serializer.startTag(null, "EMMClientId");
        serializer.text(TenantInfo.getClientId());
        serializer.endTag(null, "EMMClientId");

        serializer.endTag(null, "ClientIDInfo");
    }

    /**
     * Delegates entirely to writeOperIdLegacy; writeOperIdV2 is the alternative OperID layout.
     */
    public final void writeOperIdInfo() {

        writeOperIdLegacy();
    }

    /**
     * Writes OperID with tenant, client UID, version and flow fields. Timezone and Result always
     * carry the fixed text -1, and ClientVersion and ClientBuildNum close the element.
     */
    @SneakyThrows
    public final void writeOperIdLegacy() {
        serializer.startTag(null, "OperID");

        writeTenantId();

        serializer.startTag(null, "ClientUID");

        // user_id wins over user_umid when both keys exist, and ClientUID is empty when neither
        // exists. For example, values holding only user_umid 42 give ClientUID 42.
        if (requestModel.values.containsKey("user_id")) {
            serializer.text(requestModel.values.getAsString("user_id"));
            Logger.debug(TAG, "addOperID ClientUID:" + requestModel.values.getAsString("user_id"));
        } else if (requestModel.values.containsKey("user_umid")) {
            serializer.text(requestModel.values.getAsString("user_umid"));
            Logger.debug(TAG, "addOperID ClientUID:" + requestModel.values.getAsString("user_umid"));
        } else {
            Logger.debug(TAG, "addOperID ClientUID: ");
            serializer.text("");
        }
        serializer.endTag(null, "ClientUID");

        serializer.startTag(null, "UEM_Version");
        // Each of these optional keys produces an element either way; a missing key yields an
        // empty element rather than omitting it.
        if (requestModel.values.containsKey("ding_guard_version")) {
            serializer.text(requestModel.values.getAsString("ding_guard_version"));
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "UEM_Version");

        serializer.startTag(null, "ProtocolVersion");
        if (requestModel.values.containsKey("protocol_version")) {
            serializer.text(requestModel.values.getAsString("protocol_version"));
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "ProtocolVersion");

        serializer.startTag(null, "FlowNum");
        if (requestModel.values.containsKey("flow_num_key")) {
            serializer.text(requestModel.values.getAsString("flow_num_key") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "FlowNum");

        serializer.startTag(null, "Timezone");
        serializer.text("-1");
        serializer.endTag(null, "Timezone");

        serializer.startTag(null, "Result");
        serializer.text("-1");
        serializer.endTag(null, "Result");

        writeClientVersion();

        serializer.endTag(null, "OperID");
    }

    @SneakyThrows
    private void writeTenantId() {
        serializer.startTag(null, "TenantID");
        String tenantId = TenantInfo.getTenantId();
        serializer.text(tenantId + "");
        serializer.endTag(null, "TenantID");
    }

    /**
     * 为请求头中添加用户应用应用信息字段AppInfo的xml
     */
    @SneakyThrows
    public final void writeAppInfo() {
        // Builds AppInfo from whichever optional keys are present. Absent keys omit their element
        // entirely, unlike OperID where empty elements are kept. ClientOS is always the first
        // child.
        serializer.startTag(null, "AppInfo");
        writeClientOs();
        ContentValues val = requestModel.values;

        if (val.containsKey("Class")) {
            serializer.startTag(null, "Class");
            serializer.text(val.getAsString("Class") + "");
            serializer.endTag(null, "Class");
        }

        // OSVersion is written only when CateId is present, and it comes before CateId.
        if (val.containsKey("CateId")) {
            writeOsVersion();
            serializer.startTag(null, "CateId");
            serializer.text(val.getAsString("CateId") + "");
            serializer.endTag(null, "CateId");
        }

        if (val.containsKey("SearchWord")) {
            serializer.startTag(null, "SearchWord");
            serializer.text(val.getAsString("SearchWord") + "");
            serializer.endTag(null, "SearchWord");
        }

        if (val.containsKey("AppUUIDs")) {
            serializer.startTag(null, "AppUUIDs");
            serializer.text(val.getAsString("AppUUIDs") + "");
            serializer.endTag(null, "AppUUIDs");
        }

        // Numeric fields are read with getAsInteger. A key whose value cannot be converted gives
        // null, which is written as the text null.
        if (val.containsKey("StartIdx")) {
            serializer.startTag(null, "StartIdx");
            serializer.text(val.getAsInteger("StartIdx") + "");
            serializer.endTag(null, "StartIdx");
        }

        if (val.containsKey("RowNum")) {
            serializer.startTag(null, "RowNum");
            serializer.text(val.getAsInteger("RowNum") + "");
            serializer.endTag(null, "RowNum");
        }

        if (val.containsKey("AppId")) {
            serializer.startTag(null, "AppId");
            serializer.text(val.getAsInteger("AppId") + "");
            serializer.endTag(null, "AppId");
        }

        if (val.containsKey("Status")) {
            serializer.startTag(null, "Status");
            serializer.text(val.getAsInteger("Status") + "");
            serializer.endTag(null, "Status");
        }

        if (val.containsKey("Filter")) {
            serializer.startTag(null, "Filter");
            serializer.text(val.getAsInteger("Filter") + "");
            serializer.endTag(null, "Filter");
        }

        serializer.endTag(null, "AppInfo");
    }

    /**
     * SdAvailable and SdTotal are empty when no card is mounted. The mount check runs separately
     * for each element. writeSdId then appends SdID, so callers receive three elements.
     */
    @SneakyThrows
    private void writeSdAvailable() {
        serializer.startTag(null, "SdAvailable");
        if (DeviceInfoUtil.isSdCardMounted(context)) {
            serializer.text("" + DeviceInfoUtil.getSdAvailable(context));
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "SdAvailable");

        serializer.startTag(null, "SdTotal");
        if (DeviceInfoUtil.isSdCardMounted(context)) {
            serializer.text("" + DeviceInfoUtil.getSdTotal(context));
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "SdTotal");
        writeSdId();//获取sd卡的id
    }

    /**
     * getSdTotal is queried here only for the log line; SdID stays empty unless DeviceInfoUtil
     * reports a mounted card.
     */
    @SneakyThrows
    private void writeSdId() {
        Logger.error(TAG, "sdTotalSize..............");
        serializer.startTag(null, "SdID");
        String sdTotalSize = DeviceInfoUtil.getSdTotal(context);
        Logger.debug(TAG, "sdTotalSize:" + sdTotalSize);
        String SdId = "";
        if (DeviceInfoUtil.isSdCardMounted(context)) {
            SdId = DeviceInfoUtil.getSdId();
        }
        serializer.text(SdId);
        serializer.endTag(null, "SdID");
    }

    /**
     * Needs simInfo loaded; dataRoaming is written through string concatenation.
     */
    @SneakyThrows
    private void writeRoaming() {
        serializer.startTag(null, "Roaming");
        serializer.text(simInfo.dataRoaming + "");
        serializer.endTag(null, "Roaming");
    }

    /**
     * Writes a nested Battery element whose BatteryLevel and BatteryState children come from
     * DeviceInfoUtil.
     */
    @SneakyThrows
    private void writeBattery() {
        serializer.startTag(null, "Battery");

        serializer.startTag(null, "BatteryLevel");
        serializer.text(DeviceInfoUtil.getBatteryLevel(context) + "");
        serializer.endTag(null, "BatteryLevel");

        serializer.startTag(null, "BatteryState");
        serializer.text(DeviceInfoUtil.getBatteryState(context) + "");
        serializer.endTag(null, "BatteryState");

        serializer.endTag(null, "Battery");
    }

    @SneakyThrows
    private void writeJailed() {
        serializer.startTag(null, "Jailed");
        serializer.text(DeviceInfoUtil.getJailedState() + "");
        serializer.endTag(null, "Jailed");
    }

    /**
     * Copies Status from requestModel into a DeviceAdmin wrapper; a missing key becomes the text
     * null.
     */
    @SneakyThrows
    public final void writeDeviceAdmin() {

        serializer.startTag(null, "DeviceAdmin");
        serializer.startTag(null, "Status");
        serializer.text(requestModel.values.getAsString("Status") + "");
        serializer.endTag(null, "Status");
        serializer.endTag(null, "DeviceAdmin");
    }

    /**
     * Builds DeviceUpdate. Optional groups are selected by keys present in requestModel.values,
     * function code 3004 adds traffic history, and 3102 adds full hardware and software info. SIM
     * data is loaded up front because writeImsi, writeRoaming, writeMcnc and writeClientSoftInfo
     * may follow.
     */
    @SneakyThrows
    public final void writeDeviceUpdate() {
        serializer.startTag(null, "DeviceUpdate");

        ContentValues values = requestModel.values;

        loadSimInfo();

        if (values.containsKey("Battery")) {
            writeBattery();
        }

        // Reads traffic rows still flagged UPLOADED 0, oldest DATE first. It emits one NetTraffic
        // per row plus up to two derived entries, then flags the rows it read as 2.
        if (functionCode == 3004) {
            serializer.startTag(null, "NetTrafficList");
            // 取流量数据
            List<Map<String, String>> dates = new ArrayList<Map<String, String>>();

            List<Integer> rowIds = new ArrayList<Integer>();

            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(EmmUris.TRAFFIC_URI, new String[]{"_id", "DATE", "TIME",
                            "MOBILE_TRAFFIC", "WIFI_TRAFFIC"}, "UPLOADED=?", new String[]{"0"},
                    "DATE asc");

            String oldestDate = null;
            if (null != cursor) {


                // Each row id is kept for the later update. oldestDate captures the first row's
                // date, which is the earliest because of the ascending sort.
                while (cursor.moveToNext()) {
                    rowIds.add(cursor.getInt(0));

                    String date = cursor.getString(1);
                    if (null == oldestDate) {
                        oldestDate = date;
                    }
                    String time = cursor.getString(2);
                    long mTrafficMobile = cursor.getLong(3);
                    long mTrafficWifi = cursor.getLong(4);

                    // On API 23 and above, the stored totals for today's row are replaced by live
                    // TrafficStatsUtil figures from midnight of that date up to now.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String currentDate = DateUtil.getCurrentDate();
                        if (date.equals(currentDate)) {
                            mTrafficWifi = TrafficStatsUtil.getWifiTraffic(DateUtil.parseDateTime(date + " 00:00:00"), System.currentTimeMillis());
                            mTrafficMobile = TrafficStatsUtil.getMobileTraffic(DateUtil.parseDateTime(date + " 00:00:00"), System.currentTimeMillis());
                        }
                    }

                    Map<String, String> dateInfo = new HashMap<String, String>();
                    dateInfo.put("Date", date + " " + time);
                    // Bytes become kilobytes by integer division. For example, 5000 bytes gives 4
                    // KB and 1023 bytes gives 0.
                    dateInfo.put("WifiTolKB", mTrafficWifi / 1024L + "");
                    dateInfo.put("CeluarTolKB", mTrafficMobile / 1024L + "");

                    dates.add(dateInfo);
                }

                cursor.close();
            }

            // Derived entries are added only on API 23 and above and only when at least one row
            // with UPLOADED 0 was read. lastDate comes from
            // TrafficDateUtil.getPreviousDate(oldestDate), and currentStartTime is midnight of
            // oldestDate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (null != oldestDate) {
                    String currentDate = TimeUtil.getToday();
                    long currentStartTime = DateUtil.parseDateTime(oldestDate + " 00:00:00");
                    String lastDate = TrafficDateUtil.getPreviousDate(oldestDate);

                    // When lastDate is before today, adds an entry stamped lastDate 23:59:00 that
                    // covers midnight of lastDate to midnight of oldestDate.
                    if (TrafficDateUtil.isBefore(lastDate, currentDate)) {
                        long wifiTraffic = TrafficStatsUtil.getWifiTraffic(DateUtil.parseDateTime(lastDate + " 00:00:00"),
                                currentStartTime);
                        long celTraffic = TrafficStatsUtil.getMobileTraffic(DateUtil.parseDateTime(lastDate + " 00:00:00"),
                                currentStartTime);

                        Map<String, String> dateInfo = new HashMap<String, String>();
                        dateInfo.put("Date", lastDate + " 23:59:00");
                        dateInfo.put("WifiTolKB", wifiTraffic / 1024L + "");
                        dateInfo.put("CeluarTolKB", celTraffic / 1024L + "");

                        dates.add(dateInfo);
                    }


                    // When oldestDate is before today, adds an entry stamped today 23:59:00 whose
                    // totals run from midnight of lastDate to midnight of today. Both derived
                    // entries follow the row entries in the list.
                    if (TrafficDateUtil.isBefore(oldestDate, currentDate)) {
                        long wifiTraffic = TrafficStatsUtil.getWifiTraffic(DateUtil.parseDateTime(lastDate
                                + " 00:00:00"), DateUtil.parseDateTime(currentDate
                                + " 00:00:00"));
                        long celTraffic = TrafficStatsUtil.getMobileTraffic(DateUtil.parseDateTime(lastDate
                                + " 00:00:00"), DateUtil.parseDateTime(currentDate
                                + " 00:00:00"));

                        Map<String, String> dateInfo = new HashMap<String, String>();
                        dateInfo.put("Date", currentDate + " 23:59:00");
                        dateInfo.put("WifiTolKB", wifiTraffic / 1024L + "");
                        dateInfo.put("CeluarTolKB", celTraffic / 1024L + "");

                        dates.add(dateInfo);
                    }
                }
            }

            Logger.debug(TAG, "将流量数据置位中间状态2");
            // Rows move from 0 to 2 here, one update per _id, before any NetTraffic element is
            // written. A later query for UPLOADED 0 therefore skips them, whether or not this
            // request is ever sent.
            for (int rowId : rowIds) {
                ContentValues updateValues = new ContentValues();
                updateValues.put("UPLOADED", 2);

                cr.update(EmmUris.TRAFFIC_URI, updateValues,
                        "_id =?", new String[]{String.valueOf(rowId)});
            }

            // Maps are written in list order: stored rows by ascending date, then the derived
            // entries.
            for (Map<String, String> date : dates) {
                serializer.startTag(null, "NetTraffic");

                serializer.startTag(null, "Date");
                serializer.text(date.get("Date"));
                serializer.endTag(null, "Date");

                serializer.startTag(null, "WifiTolKB");
                serializer.text(date.get("WifiTolKB"));
                serializer.endTag(null, "WifiTolKB");

                serializer.startTag(null, "CeluarTolKB");
                serializer.text(date.get("CeluarTolKB"));
                serializer.endTag(null, "CeluarTolKB");

                serializer.endTag(null, "NetTraffic");
            }

            serializer.endTag(null, "NetTrafficList");
        }

        // The location block is driven by longitude_key alone. A missing latitude or address
        // becomes the text null, while LocatedTime is passed without that conversion. The empty
        // text call after the longitude value adds no characters.
        if (values.containsKey("longitude_key")) {
            serializer.startTag(null, "DeviceLocation");

            serializer.startTag(null, "Longitude");
            serializer.text(requestModel.values.getAsString("longitude_key") + "");
            serializer.text("");
            serializer.endTag(null, "Longitude");

            serializer.startTag(null, "Latitude");
            serializer.text(requestModel.values.getAsString("latitude_key") + "");
            serializer.endTag(null, "Latitude");

            serializer.startTag(null, "LocatedTime");
            serializer.text(requestModel.values.getAsString("location_last_time"));
            serializer.endTag(null, "LocatedTime");

            serializer.startTag(null, "Location");
            serializer.text(requestModel.values.getAsString("location_last_addr") + "");
            serializer.endTag(null, "Location");

            serializer.startTag(null, "FlowNum");
            if (requestModel.values.containsKey("flow_num_key")) {
                serializer.text(requestModel.values.getAsString("flow_num_key") + "");
            } else {
                serializer.text("");
            }

            serializer.endTag(null, "FlowNum");
            serializer.endTag(null, "DeviceLocation");

        }

        // Jailed and BootUp appear only if their keys exist, but their values come from
        // DeviceInfoUtil, not from requestModel.
        if (values.containsKey("Jailed")) {
            writeJailed();
        }

        if (values.containsKey("BootUp")) {
            writeBootUp();
        }

        // UsageStats, and later OSVersion, SpecialTypeFlag, ClientOSType, ClientOS and ModelType,
        // are written in every DeviceUpdate regardless of keys.
        writeUsageStats();

        // The ClientIP key enables a whole group: IP, IMSI, SimChanged (0 when absent), SD
        // figures, roaming, a fixed SignalStrength of -1, and encryption status.
        if (values.containsKey("ClientIP")) {
            writeClientIp();
            writeImsi();

            serializer.startTag(null, "SimChanged");
            if (values.containsKey("SimChanged")) {
                serializer.text(values.getAsInteger("SimChanged") + "");
            } else {
                serializer.text("0");
            }
            serializer.endTag(null, "SimChanged");

            writeSdAvailable();
            writeRoaming();

            serializer.startTag(null, "SignalStrength");
            serializer.text("-1");
            serializer.endTag(null, "SignalStrength");

            writeEncryptionStatus();
        }

        writeOsVersion();

        writeSpecialTypeFlag();

        // 三星SAFE状态信息
        if (DeviceInfoUtil.isSamsungSafeSupported(context)) {
            // The SamsungSafe element opens whenever DeviceInfoUtil reports support, but its
            // children are written only when KnoxManager.isAvailable. Any exception is logged and
            // the element is still closed. Because writeSafeItem queries before opening a tag, a
            // policy failure leaves earlier items and no half-open child.
            serializer.startTag(null, "SamsungSafe");
            try {
                if (KnoxManager.isAvailable()) {
                    final RestrictionPolicy safeAP = KnoxManager.getInstance().getRestrictionPolicy();
                    // Each item pairs a tag name with the integer passed to
                    // RestrictionPolicy.isFeatureAllowed; an allowed feature gives 1 and a
                    // disallowed one gives 0.
                    writeSafeItem(safeAP, "Bluetooth", 2);
                    writeSafeItem(safeAP, "Camera", 4);
                    writeSafeItem(safeAP, "MicroPhone", 5);
                    writeSafeItem(safeAP, "Wifi", 3);
                    writeSafeItem(safeAP, "NFC", 6);
                    writeSafeItem(safeAP, "SDCard", 1);
                    writeSafeItem(safeAP, "GPS", 7);
                    writeSafeItem(safeAP, "Roaming", 10);
                }
            } catch (Exception e) {
                Logger.debug("Request:SAMSUNG SAFE SUPPORT ERROR", e.toString());
            }
            serializer.endTag(null, "SamsungSafe");
        }

        writeClientOsType();

        writeClientOsName();

        writeModelType();

        // Function code 3102 appends the MobileInfo hardware fields plus Mcnc and a full
        // ClientSoftInfo, which relies on the SIM data loaded at the top of this method. It then
        // notifies EmmInternal.onInfoCollected.
        if (functionCode == 3102) {
            writeModel();

            writeMaker();

            writeCpuInfo();

            writeRamTotal();
            writeRamAvailable();

            writeRomTotal();
            writeRomAvailable();

            writeCameraInfo();
            writeBluetoothInfo();

            writeWifiMac();

            writeEcid();
            writeBtMac();

            writeBootUp();

            writeMcnc();

            writeClientSoftInfo();
            EmmInternal.onInfoCollected();
        }

        serializer.endTag(null, "DeviceUpdate");
    }

    /**
     * Maps the platform encryption status to 1 for active, active per user, active with default
     * key, activating, unsupported or -1, and to 0 otherwise. For example,
     * ENCRYPTION_STATUS_INACTIVE yields 0.
     */
    @SneakyThrows
    private void writeEncryptionStatus() {
        int encStatus = DeviceInfoUtil.getEncryptionStatus(context);
        int status;

        if (encStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE
                || encStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
                || encStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_DEFAULT_KEY
                || encStatus == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVATING
                || encStatus == DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED
                || encStatus == -1) {
            status = 1;
        } else {
            status = 0;
        }
        serializer.startTag(null, "EncryptionStatus");
        serializer.text(String.valueOf(status));
        serializer.endTag(null, "EncryptionStatus");
    }

    /**
     * Writes 1 when UsageStatsUtil reports the usage-stats permission as granted, and 0 otherwise.
     */
    @SneakyThrows
    private void writeUsageStats() {
        serializer.startTag(null, "UsageStats");
        if (UsageStatsUtil.hasUsageStatsPermission(context)) {
            serializer.text("1");
        } else {
            serializer.text("0");
        }
        serializer.endTag(null, "UsageStats");
    }

    /**
     * Queries the feature before opening the tag, so an exception from the policy call leaves the
     * serializer with no unclosed element.
     */
    @SneakyThrows
    private void writeSafeItem(RestrictionPolicy ap, String text, int feature) {
        boolean status = ap.isFeatureAllowed(feature);
        serializer.startTag(null, text);
        serializer.text(status ? "1" : "0");
        serializer.endTag(null, text);
    }

    /**
     * Echoes a push: cmd and Result go through getAsInteger and FlowNum through getAsString, and
     * an absent key becomes the text null.
     */
    @SneakyThrows
    public final void writePush() {
        serializer.startTag(null, "Push");
        serializer.startTag(null, "cmd");
        serializer.text(requestModel.values.getAsInteger("cmd") + "");
        serializer.endTag(null, "cmd");

        serializer.startTag(null, "FlowNum");
        serializer.text(requestModel.values.getAsString("FlowNum") + "");
        serializer.endTag(null, "FlowNum");

        serializer.startTag(null, "Result");
        serializer.text(requestModel.values.getAsInteger("Result") + "");
        serializer.endTag(null, "Result");

        serializer.endTag(null, "Push");
    }

    /**
     * Version is empty when the OnNetStraCircle key is absent or holds null.
     */
    @SneakyThrows
    public final void writeOnNetStraCircle() {
        serializer.startTag(null, "OnNetStraCircle");

        serializer.startTag(null, "Version");
        if (requestModel.values.getAsString("OnNetStraCircle") != null) {
            serializer.text(requestModel.values.getAsString("OnNetStraCircle") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "Version");

        serializer.endTag(null, "OnNetStraCircle");
    }

    /**
     * Each of the three strategy fields falls back to empty text when its key is missing or holds
     * null, so all three elements are always present.
     */
    @SneakyThrows
    public final void writeNetRequest() {
        serializer.startTag(null, "NetRequest");

        serializer.startTag(null, "CircleOpero");
        if (requestModel.values.getAsString("circle_opero_key") != null) {
            serializer.text(requestModel.values.getAsString("circle_opero_key") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "CircleOpero");

        serializer.startTag(null, "AppliStra");
        if (requestModel.values.getAsString("appli_stra_key") != null) {
            serializer.text(requestModel.values.getAsString("appli_stra_key") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "AppliStra");

        serializer.startTag(null, "BackupStra");
        if (requestModel.values.getAsString("backup_stra_key") != null) {
            serializer.text(requestModel.values.getAsString("backup_stra_key") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "BackupStra");
        serializer.endTag(null, "NetRequest");
    }

    /**
     * Writes one Item per warning, numbered from 1 in the ID attribute; for example, three
     * warnings give IDs 1, 2 and 3. A null or empty list yields an empty AppliWarn element.
     * StraName appears both on the Item, from strategyName, and inside FiveItem, from
     * itemStrategyName.
     */
    @SneakyThrows
    public final void writeAppliWarn() {
        serializer.startTag(null, "AppliWarn");
        List<AppWarning> warns = requestModel.warnings;
        if (warns != null && warns.size() > 0) {
            for (int index = 0; index < warns.size(); index++) {
                AppWarning warn = warns.get(index);
                serializer.startTag(null, "Item");
                serializer.attribute(null, "ID", (index + 1) + "");

                serializer.startTag(null, "StraName");
                serializer.text(warn.strategyName + "");
                serializer.endTag(null, "StraName");

                serializer.startTag(null, "FiveItem");

                serializer.startTag(null, "StraName");
                serializer.text(warn.itemStrategyName + "");
                serializer.endTag(null, "StraName");

                serializer.startTag(null, "Name");
                serializer.text(warn.name + "");
                serializer.endTag(null, "Name");

                serializer.startTag(null, "VersionCode");
                serializer.text(warn.versionCode + "");
                serializer.endTag(null, "VersionCode");

                serializer.startTag(null, "VersionName");
                serializer.text(warn.versionName + "");
                serializer.endTag(null, "VersionName");

                serializer.startTag(null, "PublicKey");
                serializer.text(warn.publicKey + "");
                serializer.endTag(null, "PublicKey");

                serializer.endTag(null, "FiveItem");

                serializer.startTag(null, "BehaviorTime");
                serializer.text(warn.behaviorTime + "");
                serializer.endTag(null, "BehaviorTime");

                serializer.startTag(null, "Level");
                serializer.text(warn.level + "");
                serializer.endTag(null, "Level");

                serializer.startTag(null, "Class");
                serializer.text(warn.warnClass + "");
                serializer.endTag(null, "Class");

                serializer.startTag(null, "Index");
                serializer.text(warn.index + "");
                serializer.endTag(null, "Index");

                serializer.startTag(null, "StraResult");
                serializer.text(warn.strategyResult + "");
                serializer.endTag(null, "StraResult");

                serializer.endTag(null, "Item");
            }
        }

        serializer.endTag(null, "AppliWarn");
    }

    /**
     * Lists installed packages from AppListUtil, then entries from KnoxUtil.getKnoxAppList that
     * also appear in the KnoxAppDao records.
     */
    @SneakyThrows
    public final void writeAppList() {

        List<AppPackageInfo> pkgs = AppListUtil.getInstalledApps(context, new ArrayList<AppPackageInfo>());

        List<KnoxAppInfo> knoxAppInfos = KnoxUtil.getKnoxAppList();

        List<LocalKnoxApp> localKnoxAppInfos = loadLocalKnoxApps();

        int pkgCount = pkgs.size();
        int knoxAppCount = knoxAppInfos != null ? knoxAppInfos.size() : 0;
        Logger.debug("Request", "pkgCount:" + pkgCount + "***knoxAppCount:" + knoxAppCount);
        serializer.startTag(null, "AppList");
        // Records the depth just inside AppList; closeTagsTo uses it to unwind a partly written
        // App element.
        int appListDepth = serializer.getDepth();
        // TotalCount is fixed before anything is written and counts all installed entries plus
        // every Knox app entry, including null entries skipped below and entries with no local
        // match. For example, 50 packages and 3 Knox apps give 53, even if fewer App elements
        // follow.
        serializer.attribute(null, "TotalCount", pkgCount + knoxAppCount + "");
        for (AppPackageInfo appPkgInfo : pkgs) {
            if (appPkgInfo == null)
                continue;
            try {
                serializer.startTag(null, "App");
                serializer.startTag(null, "PackageName");
                serializer.text(appPkgInfo.packageName + "");
                serializer.endTag(null, "PackageName");

                serializer.startTag(null, "Name");
                serializer.text(appPkgInfo.name + "");
                serializer.endTag(null, "Name");

                serializer.startTag(null, "VersionName");
                serializer.text(appPkgInfo.versionName + "");
                serializer.endTag(null, "VersionName");

                serializer.startTag(null, "VersionCode");
                serializer.text(appPkgInfo.versionCode + "");
                serializer.endTag(null, "VersionCode");

                serializer.startTag(null, "Size");
                serializer.text(appPkgInfo.size + "");
                serializer.endTag(null, "Size");

                serializer.startTag(null, "Status");
                serializer.text("7");
                serializer.endTag(null, "Status");

                // Regular packages always carry Status 7, IsInputKnox 0 and IsInSecureSpace 0; the
                // Knox branch below differs only in IsInputKnox 1.
                serializer.startTag(null, "IsInputKnox");
                serializer.text("0");
                serializer.endTag(null, "IsInputKnox");

                serializer.startTag(null, "FirstInstallTime");
                // A new SimpleDateFormat is built for each use and formats in the device default
                // time zone; for example, a stored time of 0 ms prints the epoch in local time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                serializer.text(format.format(new Date(appPkgInfo.firstInstallTime)) + "");
                serializer.endTag(null, "FirstInstallTime");

                serializer.startTag(null, "LastUpdateTime");
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                serializer.text(format.format(new Date(appPkgInfo.lastUpdateTime)) + "");
                serializer.endTag(null, "LastUpdateTime");

                serializer.startTag(null, "developer");
                // A null developer is sent as a single space rather than as an empty element.
                if (appPkgInfo.developer == null) {
                    serializer.text(" ");
                } else {
                    serializer.text(appPkgInfo.developer + "");
                }
                serializer.endTag(null, "developer");

                // The usage and traffic fields are passed to the serializer exactly as stored on
                // AppPackageInfo, without the null-to-text conversion used above.
                serializer.startTag(null, "RunningTime");
                serializer.text(appPkgInfo.runningTime);
                serializer.endTag(null, "RunningTime");

                serializer.startTag(null, "PowerConsumption");
                serializer.text(appPkgInfo.powerConsumption);
                serializer.endTag(null, "PowerConsumption");

                serializer.startTag(null, "ExceptionCount");
                serializer.text(appPkgInfo.exceptionCount);
                serializer.endTag(null, "ExceptionCount");

                serializer.startTag(null, "SimSendFlow");
                serializer.text(appPkgInfo.simSendFlow);
                serializer.endTag(null, "SimSendFlow");

                serializer.startTag(null, "SimRecvFlow");
                serializer.text(appPkgInfo.simRecvFlow);
                serializer.endTag(null, "SimRecvFlow");

                serializer.startTag(null, "WiFiSendFlow");
                serializer.text(appPkgInfo.wifiSendFlow);
                serializer.endTag(null, "WiFiSendFlow");

                serializer.startTag(null, "WiFiRecvFlow");
                serializer.text(appPkgInfo.wifiRecvFlow);
                serializer.endTag(null, "WiFiRecvFlow");

                serializer.startTag(null, "IsInSecureSpace");
                serializer.text("0");
                serializer.endTag(null, "IsInSecureSpace");


                serializer.endTag(null, "App");
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException unwinds any open App children back to AppList depth,
                // so the next App starts as a sibling. The other two exceptions are only logged.
                Logger.error(TAG, "exception:" + e);
                closeTagsTo(appListDepth);
            } catch (IllegalStateException e) {
                Logger.error(TAG, "exception:" + e);
            } catch (IOException e) {
                Logger.error(TAG, "exception:" + e);
            }
        }

        // Knox apps are emitted only when both lists loaded. For each Knox entry, every local
        // record with an equal package name produces one App element, so duplicated local records
        // give duplicated elements.
        if (knoxAppInfos != null && localKnoxAppInfos != null) {
            for (KnoxAppInfo knoxAppInfo : knoxAppInfos) {
                if (knoxAppInfo == null) continue;
                Logger.debug("Request", "knoxAppInfo:" + knoxAppInfo.toString());
                for (LocalKnoxApp localKnoxAppInfo : localKnoxAppInfos) {
                    Logger.debug("Request", "localKnoxAppInfos:" + localKnoxAppInfo.toString());
                    if (localKnoxAppInfo.getPackageName().equals(knoxAppInfo.getPackageName())) {
                        try {
                            serializer.startTag(null, "App");
                            serializer.startTag(null, "PackageName");
                            serializer.text(knoxAppInfo.getPackageName() + "");
                            serializer.endTag(null, "PackageName");

                            serializer.startTag(null, "Name");
                            serializer.text(knoxAppInfo.getName() + "");
                            serializer.endTag(null, "Name");

                            serializer.startTag(null, "VersionName");
                            serializer.text(knoxAppInfo.getVersionName() + "");
                            serializer.endTag(null, "VersionName");

                            serializer.startTag(null, "VersionCode");
                            serializer.text(knoxAppInfo.getVersionCode() + "");
                            serializer.endTag(null, "VersionCode");

                            serializer.startTag(null, "Size");
                            serializer.text(knoxAppInfo.getSize() + "");
                            serializer.endTag(null, "Size");

                            serializer.startTag(null, "Status");
                            serializer.text("7");
                            serializer.endTag(null, "Status");

                            serializer.startTag(null, "IsInputKnox");
                            serializer.text("1");
                            serializer.endTag(null, "IsInputKnox");

                            serializer.startTag(null, "IsInSecureSpace");
                            serializer.text("0");
                            serializer.endTag(null, "IsInSecureSpace");
                            serializer.endTag(null, "App");
                        } catch (IllegalArgumentException e) {
                            Logger.error(TAG, "exception:" + e);
                            closeTagsTo(appListDepth);
                        } catch (IllegalStateException e) {
                            Logger.error(TAG, "exception:" + e);
                        } catch (IOException e) {
                            Logger.error(TAG, "exception:" + e);
                        }
                    }
                }
            }
        }

        serializer.endTag(null, "AppList");
    }

    /**
     * Closes elements by their current names until the serializer depth falls to the given level;
     * if the depth is already at or below it, nothing is written.
     */
    private void closeTagsTo(int depth) throws IOException {
        while (serializer.getDepth() > depth) {
            serializer.endTag(null, serializer.getName());
        }
    }

    /**
     * Returns null when the DAO lookup throws, which makes writeAppList skip every Knox app.
     */
    private List<LocalKnoxApp> loadLocalKnoxApps() {
        List<LocalKnoxApp> knoxAppInfos = null;

        try {
            knoxAppInfos = KnoxAppDao.getInstance(context).queryAll();
        } catch (Exception e) {
            // ignore
        }

        return knoxAppInfos;
    }

    /**
     * Call once before any section. It opens the document with UTF-8 encoding and no standalone
     * flag, then opens the Request root element.
     */
    @SneakyThrows
    public final void startRequest() {
        serializer.startDocument("UTF-8", null);
        serializer.startTag(null, "Request");
    }

    /**
     * Closes the Request root and ends the document; call it after the last section so the output
     * is complete before the request is encoded.
     */
    @SneakyThrows
    public final void endRequest() {
        serializer.endTag(null, "Request");
        serializer.endDocument();
    }

    /**
     * Returns null when toXmlString gives null or the UTF-8 encoding fails; otherwise it returns
     * the length prefix followed by the body. Only the length is logged.
     */
    public final byte[] buildRequestBytes() {
        String requestXML = null;
        byte[] bytes = null;

        try {
            requestXML = toXmlString();

            // the request may carry credentials, so only its size is logged
            Logger.debug(TAG, "requestXML length:" + (requestXML != null ? requestXML.length() : 0));
            if (requestXML != null)
                bytes = encodeWithLength(requestXML);
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "exception:" + e);
        }

        return bytes;
    }

    /**
     * The prefix is ByteUtil.intToBytes of the UTF-8 byte count, not the character count. For
     * example, ten ASCII characters plus one CJK character count 13 bytes. The first four prefix
     * bytes are logged, and a fresh prefix is concatenated with the data for the result.
     */
    private static byte[] encodeWithLength(String requestXML)
            throws UnsupportedEncodingException {

        byte[] data = requestXML.getBytes("UTF-8");
        Logger.verbose("Request", "Length:" + data.length);
        byte[] bytes = ByteUtil.intToBytes(data.length);
        for (int i = 0; i < 4; i++) {
            Logger.verbose("Request", "Length->byte" + i + ":[" + bytes[i] + "]");
        }

        return ByteUtil.concat(ByteUtil.intToBytes(data.length), data);
    }

    /**
     * Static form that returns null for null or empty input and for any exception during encoding.
     */
    public static byte[] encode(String xmlString) {
        if (TextUtils.isEmpty(xmlString)) {
            return null;
        }

        try {
            return encodeWithLength(xmlString);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Always emits an element named after the key, with empty text when the key is absent or holds
     * null.
     */
    @SneakyThrows
    protected final void writeValue(ContentValues values, String key) {
        serializer.startTag(null, key);
        if (values.containsKey(key) && values.getAsString(key) != null) {
            serializer.text(values.getAsString(key));
        } else {
            serializer.text("");
        }
        serializer.endTag(null, key);
    }

    @SneakyThrows
    private void writeClientOsType() {
        serializer.startTag(null, "ClientOSType");
        serializer.text("1");
        serializer.endTag(null, "ClientOSType");
    }

    @SneakyThrows
    private void writeClientOsName() {
        serializer.startTag(null, "ClientOS");
        serializer.text("Android");
        serializer.endTag(null, "ClientOS");
    }

    /**
     * Writes 2 when DeviceInfoUtil.isPad reports a tablet, and 1 otherwise.
     */
    @SneakyThrows
    private void writeModelType() {
        serializer.startTag(null, "ModelType");
        boolean isPad = DeviceInfoUtil.isPad(context);
        if (isPad) {
            serializer.text(2 + "");
        } else {
            serializer.text(1 + "");
        }
        serializer.endTag(null, "ModelType");
    }

    /**
     * PkgName and Status fall back to empty text when absent, so both elements are always written
     * inside SafeContainerStatus.
     */
    @SneakyThrows
    public final void writeSafeContainerStatus() {
        serializer.startTag(null, "SafeContainerStatus");
        serializer.startTag(null, "PkgName");
        if (requestModel.values.getAsString("PkgName") != null) {
            serializer.text(requestModel.values.getAsString("PkgName") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "PkgName");
        serializer.startTag(null, "Status");
        if (requestModel.values.getAsString("Status") != null) {
            serializer.text(requestModel.values.getAsString("Status") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "Status");
        serializer.endTag(null, "SafeContainerStatus");
    }

    /**
     * ClientVersion comes from the version name and ClientBuildNum from the version code; both
     * OperID layouts end with these two elements.
     */
    @SneakyThrows
    private void writeClientVersion() {
        serializer.startTag(null, "ClientVersion");
        serializer.text(VersionUtil.getVersionName(context));
        serializer.endTag(null, "ClientVersion");

        serializer.startTag(null, "ClientBuildNum");
        int versionCode = VersionUtil.getVersionCode(context, Context.class);
        serializer.text(versionCode + "");
        serializer.endTag(null, "ClientBuildNum");
    }

    /**
     * Collects request metadata kept outside the XML: flow number, client version, tenant,
     * functionCode, platform fixed at 1, UDID and login id. The flow number is empty when the key
     * is absent, and the text null when the key is present with a null value. The version number
     * comes from PackageUtil for this package, whereas the XML uses VersionUtil.
     */
    public final RequestInfoModel buildRequestInfo() {
        RequestInfoModel requestInfo = new RequestInfoModel();
        requestInfo.flowNum = requestModel.values
                .containsKey("flow_num_key") ? "" +
                requestModel.values.getAsString("flow_num_key") : "";
        requestInfo.clientVersion = VersionUtil.getVersionName(context);
        requestInfo.clientVersionNum = PackageUtil.getVersionCode(
                context,
                context.getPackageName());
        requestInfo.tenant_id = TenantInfo.getTenantId();
        requestInfo.functionCode = functionCode;
        requestInfo.platform = 1;
        requestInfo.udid = DeviceIdManager.getInstance().getUdid();
        requestInfo.loginId = LoginInfo.getLoginId();
        return requestInfo;
    }

    /**
     * Supplies the finished XML text that buildRequestBytes encodes; returning null makes
     * buildRequestBytes return null.
     */
    protected abstract String toXmlString();

    /**
     * OperID layout that takes ClientUID from LoginInfo instead of requestModel and leaves it
     * empty when that value is empty. Unlike writeOperIdLegacy, it writes no UEM_Version or
     * ProtocolVersion.
     */
    @SneakyThrows
    public final void writeOperIdV2() {
        serializer.startTag(null, "OperID");

        writeTenantId();

        serializer.startTag(null, "ClientUID");
        String clientUid = LoginInfo.getClientUid();
        if (!TextUtils.isEmpty(clientUid)) {
            serializer.text(clientUid);
        }
        Logger.debug(TAG, "addOperIDV2 ClientUID=" + clientUid);
        serializer.endTag(null, "ClientUID");

        serializer.startTag(null, "FlowNum");
        if (requestModel.values.containsKey("flow_num_key")) {
            serializer.text(requestModel.values.getAsString("flow_num_key") + "");
        } else {
            serializer.text("");
        }
        serializer.endTag(null, "FlowNum");

        serializer.startTag(null, "Timezone");
        serializer.text("-1");
        serializer.endTag(null, "Timezone");

        serializer.startTag(null, "Result");
        serializer.text("-1");
        serializer.endTag(null, "Result");

        writeClientVersion();

        serializer.endTag(null, "OperID");
    }
}
