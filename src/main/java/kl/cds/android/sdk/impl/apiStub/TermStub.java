/*
 * Carries out terminal and certificate-device enrollment against the server: query, register and
 * update terminal state, register a local certificate device and prepare its application and
 * container, and initialise the terminal with device details. Requests are built by body classes
 * from the shared userInfoCfg (tid, mid, imei, uid, cid), sent with
 * networkOperator.requestWithJson, and parsed by the same body object. The fields jDevice,
 * jDevices, deviceInfo and certDevice carry state between steps: registerCertDevice fills them via
 * selectDevice and getDeviceInfo before registerCerDevice and initCertDevice read them, so those
 * helpers depend on that call order. initCertDevice ends by handing the chosen device to devStub
 * and recording the selection in the SDK's InitParams.
 */
package kl.cds.android.sdk.impl.apiStub;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.util.GsonUtils;
import com.norroro.sdk.util.RefInvokeUtils;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.policy.CertDevicePolicy;
import kl.cds.android.sdk.bean.policy.DeviceManagerPolicy;
import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.cds.android.sdk.bean.policy.SKSPolicy;
import kl.cds.android.sdk.constant.StatusDevice;
import kl.cds.android.sdk.constant.StatusTerminal;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.exception.ParamsInValidException;
import kl.cds.android.sdk.helper.IDHelper;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.helper.TermInfoHelper;
import kl.cds.android.sdk.httpBody.terminal.DeviceRegisterBody;
import kl.cds.android.sdk.httpBody.terminal.TermInitBody;
import kl.cds.android.sdk.httpBody.terminal.TermRegisterBody;
import kl.cds.android.sdk.httpBody.terminal.TermStateQueryBody;
import kl.cds.android.sdk.httpBody.terminal.TermStateUpdateBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.android.sdk.utils.EnumDevUtils;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.certdevice.JDevice;
import kl.certdevice.JDeviceEnroll;
import kl.certdevice.JDeviceMgr;
import kl.certdevice.bean.DeviceInfo;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.JDeviceUtil;

/**
 * 终端API类。
 */
public class TermStub extends AbstractApi implements Api.ITerm{
    /**
     * Device currently chosen; set by selectDevice or the initTermParam loop, then replaced in
     * initCertDevice by the device holding the target application and container.
     */
    private JDevice jDevice;
    /**
     * Result of the latest device enumeration; initCertDevice filters it by application and
     * container name.
     */
    private List<JDevice> jDevices;
    /**
     * Filled only by registerCertDevice; initTermParam uses its own local of the same name.
     */
    private DeviceInfo deviceInfo;
    /**
     * Policy entry whose provider loaded and found at least one device; registerCerDevice and
     * initCertDevice read its provider name and application settings.
     */
    private CertDevicePolicy.CertDevice certDevice;

    public TermStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }

    @Override
    public StatusTerminal queryTermState() throws CdsApiException, CdsSdkException {
        //1.本地组包对象
        if(TextUtils.isEmpty(userInfoCfg.getTid())){
            userInfoCfg.setTid(IDHelper.generateTid(TermInfoHelper.getIMEI()));
        }
        TermStateQueryBody tBody = new TermStateQueryBody(userInfoCfg);
        Map<String, Object> bizMsgs = new HashMap<>();
        bizMsgs = tBody.getReqMessages(bizMsgs,ApisURI.TERM_STATE_QUERY.getReqType());

        //2.应答信息
        Map<String, Object> bytes = networkOperator.requestWithJson(bizMsgs,ApisURI.TERM_STATE_QUERY);
        //3.解析成po对象返回
        return tBody.getRespMessages(bytes);
    }

    @Override
    public StatusTerminal registerTerm() throws CdsApiException, CdsSdkException {
        //1.构建请求参数。
        Map<String, Object> bizMsgs = TermInfoHelper.getTerminal();
        String imei = (String)bizMsgs.get("term_imei");
        userInfoCfg.setTid(IDHelper.generateTid(imei));
        userInfoCfg.setImei(imei);

        TermRegisterBody  tBody = new TermRegisterBody(userInfoCfg);
        bizMsgs = tBody.getReqMessages(bizMsgs, ApisURI.TERM_REGISTER.getReqType());
        //2.应答信息
        Map<String, Object> bytes = networkOperator.requestWithJson(bizMsgs,ApisURI.TERM_REGISTER);
        //3.解析成po对象返回
        return tBody.getRespMessages(bytes);
    }

    @Override
    public void updateTermState(Map<String, Object> updateInfo) throws CdsApiException, CdsSdkException {
        //1.本地组包对象
        TermStateUpdateBody tBody = new TermStateUpdateBody(userInfoCfg);
        Map<String, Object> bizMsgs = tBody.getReqMessages(updateInfo,ApisURI.TERM_STATE_UPDATE.getReqType());

        //2.联网请求应答信息
        Map<String, Object> bytes = networkOperator.requestWithJson(bizMsgs,ApisURI.TERM_STATE_UPDATE);
        //3.解析成po对象返回
        tBody.getRespMessages(bytes);
    }

    /**
     * 注册设备接口
     * @param inputPINCallBack 用户自定义pin窗口的回调
     */
    @Override
    public StatusDevice registerCertDevice(InputPINCallBack inputPINCallBack) throws DeviceException, CdsSdkException, CdsApiException {

        //服务端认证策略
        PolicyStub certPolicy = cdsSdkEx.policyStub;
        // Both global policies are downloaded before certDevicePolicy and its device list are read
        // below.
        certPolicy.downAndPrasePolicy(TypePolicy.G_SKS,null);
        certPolicy.downAndPrasePolicy(TypePolicy.G_DEVICE_TYPE,null);

        // selectDevice also sets jDevice and jDevices, which getDeviceInfo and the later steps
        // use.
        certDevice = selectDevice(certPolicy.certDevicePolicy.cert_device);
        if(certDevice == null){
            throw new CdsSdkException("服务端未配有终端所拥有的介质");
        }

        deviceInfo = JDeviceMgr.getDeviceInfo(jDevice);
        // The mid comes from the device serial number plus the policy's provider name and is
        // stored so registerCerDevice sends it.
        String mid = IDHelper.generateMid(deviceInfo.getSerialNumberToString(),certDevice.cert_device_csp_name);
        userInfoCfg.setMid(mid);

        StatusDevice status = registerCerDevice();
        // Any status other than REGISTERED returns early, skipping the personal policy download
        // and all changes to the device.
        if(status!=StatusDevice.REGISTERED ){
            return status;
        }

        PersonalPolicyParams policyParams = new PersonalPolicyParams();
        policyParams.mid = mid;
        // The personal device-management policy is requested for this mid and read back from
        // certPolicy.deviceManagerPolicy.
        certPolicy.downAndPrasePolicy(TypePolicy.P_DEVICE_MANAGE,policyParams);
        initCertDevice(certPolicy.deviceManagerPolicy,inputPINCallBack);

        return status;
    }

    /**
     * @param context 要传入的application的context
     */
    @Override
    public String initTerm(Context context) throws CdsSdkException, CdsApiException, DeviceException {
        // The provider name comes from selectDevType with the v1.0 file store as fallback, the
        // hardware type is fixed at "400", and the reply bytes are decoded with the platform
        // default charset.
        byte[]bytes= initTermParam(context, selectDevType("KOAL File Store v1.0"), "400");
        return  new String(bytes);
    }
    private byte[] initTermParam(Context ctx,String providerName, String hdType) throws DeviceException, CdsSdkException, CdsApiException {
        //1.组装参数
        //加载选中的Provider
        if (!ProviderMgr.loadProvider(providerName, ctx)) {
            throw new CdsSdkException("ProviderMgr.loadProvider");
        }
        // 枚举本地设备
        List<JDevice> list = JDeviceMgr.enumDevice();
        if (list.isEmpty()) {
            throw new CdsSdkException("本地未检测到任何介质");
        }

        //设备信息
        DeviceInfo deviceInfo = JDeviceMgr.getDeviceInfo(list.get(0));

        //计算Mid
        String mid = IDHelper.generateMid(deviceInfo.getSerialNumberToString(), providerName);
        userInfoCfg.setMid(mid);

        List<PersonalPolicyParams.DevApplication> applicationsList=new ArrayList<>();
        // 遍历所有设备以及app,获取cid和已有app,mid参数
        String app = null, con = null;
        if (ProviderMgr.loadProvider(providerName, cdsSdkEx.mContext)) {
            jDevices = JDeviceMgr.enumDevice();
            if (!jDevices.isEmpty()) {
                // For each device: one with an application but no container has that application
                // deleted; one with both has its public key exported, and if the cid derived from
                // the key equals the stored cid it is selected and the loop stops. With no match,
                // jDevice ends as the last device visited and app and con stay null.
                for (JDevice dev : jDevices) {
                    //组装已有app列表
                    applicationsList=EnumDevUtils.enumAppAndCons_new();
                    if (TextUtils.isEmpty(dev.getAppName()) || TextUtils.isEmpty(dev.getConName())) {
                        if (!TextUtils.isEmpty(dev.getAppName())) {
                            //如果app存在，但是容器名为空，则删除app
                            JDeviceMgr.deleteApplication(dev, dev.getAppName(), "1234567812345678".getBytes());
                        }
                    } else {
                        JDeviceEnroll enroll = new JDeviceEnroll(dev);
                        PublicKey publicKey = enroll.exportPublicKey(true);
                        if(publicKey!=null) {
                            LogLite.d("Check cid:current Cid=" + userInfoCfg.getCid() + ",publicKey cid=" + IDHelper.generateCid(publicKey.getEncoded()));
                            // Matching is by cid: the encoded public key is hashed into a cid and
                            // compared with userInfoCfg's cid.
                            if(IDHelper.generateCid(publicKey.getEncoded()).equals(userInfoCfg.getCid())) {
                                app = dev.getAppName();
                                con = dev.getConName();
                                jDevice = dev;
                                break;
                            }
                        }
                    }
                    jDevice = dev;
                }
            }
        }

        //2.获取设备信息参数
        Map<String, Object> devInfo = new HashMap<String, Object>();
        devInfo.put("cert_device_manufacturer", deviceInfo.getManufacturerToString());
        devInfo.put("cert_device_model", deviceInfo.getLabelToString());
        devInfo.put("cert_device_sn", deviceInfo.getSerialNumberToString());
        devInfo.put("cert_device_hd_type", hdType);
        devInfo.put("cert_device_brand", deviceInfo.getIssuerToString());
        devInfo.put("cert_device_desc", "This is certdevice_desc");
        devInfo.put("cert_device_csp_name", providerName);
        devInfo.put("mid", userInfoCfg.getMid());

        // selected_app is sent only when a cid match was found, and selected_con only together
        // with it.
        if(app!=null && !app.equals("")) {
            devInfo.put("selected_app", app);
            if(con!=null&&!con.equals("")){
                devInfo.put("selected_con",con);
            }
        }
        // The apps key is left out entirely when no applications were enumerated.
        if(applicationsList.size()>0){
            devInfo.put("apps", applicationsList);
        }
        //3.获取用户设备等信息
        Map<String, Object> bizMsgs = new HashMap<>();
        Map<String,Object> termInfo = TermInfoHelper.getTerminal();
        // user_info is added only when the static field mIsSdk of that class is true and
        // mIsAutoRegisterUser holds true. The uid fills both the ID number and the mobile fields.
        if(Boolean.TRUE.equals(RefInvokeUtils.getStaticFieldObject("com.kl.saic.constant.IsSdkReflection","mIsSdk"))) {
            Object awto_reg_user = RefInvokeUtils.getStaticFieldObject("com.kl.saic.constant.IsSdkReflection", "mIsAutoRegisterUser");
            if(awto_reg_user!=null&&(Boolean)awto_reg_user==true) {
                Map<String,String> userInfo = new HashMap<>();
                userInfo.put("user_idno",userInfoCfg.getUid());
                userInfo.put("user_mobileph",userInfoCfg.getUid());
                userInfo.put("user_cert_type","userCert1");
                bizMsgs.put("user_info",userInfo);
            }
        }
        bizMsgs.put("term_info",termInfo);
        bizMsgs.put("cert_device_info",devInfo);

        //4.组装头部，发出请求，获取应答
        TermInitBody tBody = new TermInitBody(userInfoCfg);
        bizMsgs = tBody.getReqMessages(bizMsgs,ApisURI.TERM_INIT.getReqType());
        // TermInitBody parses the JSON reply into the raw bytes returned to initTerm.
        return tBody.getRespMessages(networkOperator.requestWithJson(bizMsgs,ApisURI.TERM_INIT));
    }

    /**
     * Looks at the first soft device in the device-type policy; hasSks is true only if that entry
     * is an SKS device. In that case the tid is swapped for the uid while the global SKS policy
     * downloads, and each entry with a non-empty sks_ip is saved locally and selects the v2.0
     * store (tid stays the uid), while an entry without one restores the tid and selects v1.0;
     * with several entries the last one decides. Otherwise the default passes through unchanged.
     */
    private String selectDevType(String defaultType) throws CdsApiException, CdsSdkException {
        //服务端认证策略
        PolicyStub policyStub = cdsSdkEx.policyStub;
        boolean hasSks = false;
        for(CertDevicePolicy.CertDevice certDevice:policyStub.certDevicePolicy.cert_device){
            if(CertDevicePolicy.isSoftDev(certDevice.cert_device_csp_name)){
                hasSks = CertDevicePolicy.isSksDev(certDevice.cert_device_csp_name);
                break;
            }
        }
        if(hasSks == true){
            String tid = userInfoCfg.getTid();
            userInfoCfg.setTid(userInfoCfg.getUid());//SKS需要使用uid竟性策略查询

            Map<String,Object> gSKSMap = policyStub.downloadPolicy(null,TypePolicy.G_SKS);
            for (Map.Entry<String, Object> entry : gSKSMap.entrySet()) {
                String key = entry.getKey();
                // The raw map is serialised to JSON and read back so Gson can bind it to
                // SKSPolicy.
                SKSPolicy sksPolicy = (SKSPolicy) GsonUtils.fromJson(GsonUtils.toJson((Map<String, Object>) entry.getValue())
                        ,new TypeToken<SKSPolicy>(){}.getType());

                if (!TextUtils.isEmpty(sksPolicy.sks_ip)) {
                    policyStub.saveSKSToLocal(sksPolicy);
                    defaultType = "KOAL File Store v2.0";
                } else {
                    userInfoCfg.setTid(tid);//还原tid
                    defaultType = "KOAL File Store v1.0";
                }
            }
        }
        return defaultType;
    }

    /**
     * Walks the policy's devices in order and takes the first whose provider loads and enumerates
     * at least one local device, making the first such device jDevice. Returns null when none
     * qualifies, in which case jDevices holds the last enumeration tried.
     */
    private CertDevicePolicy.CertDevice selectDevice(List<CertDevicePolicy.CertDevice> cert_device) throws CdsSdkException, CdsApiException, DeviceException {

        CertDevicePolicy.CertDevice certDevice = null;
        boolean hasDevice = false;
        for(CertDevicePolicy.CertDevice certDevice1:cert_device){
            String p = certDevice1.cert_device_csp_name;
            if (ProviderMgr.loadProvider(p, cdsSdkEx.mContext)) {
                jDevices = JDeviceMgr.enumDevice();
                if (!jDevices.isEmpty()) {
                    certDevice = certDevice1;
                    jDevice = jDevices.get(0);
                    hasDevice = true;
                    break;
                }
            }
        }
        if(hasDevice == true){
            return certDevice;
        }
        return null;
    }

    /**
     * 注册终端设备所拥有的介质
     */
    private StatusDevice registerCerDevice() throws DeviceException, CdsApiException, CdsSdkException {

        //1.设备信息参数
        Map<String, Object> devInfo = new HashMap<String, Object>();
        devInfo.put("mid", userInfoCfg.getMid());
        devInfo.put("cert_device_sn", deviceInfo.getSerialNumberToString());
        devInfo.put("cert_device_desc","无");
        devInfo.put("cert_device_csp_name", certDevice.cert_device_csp_name);

        //2.本地组包对象
        DeviceRegisterBody tBody = new DeviceRegisterBody(userInfoCfg);
        Map<String, Object> bizMsgs = tBody.getReqMessages(devInfo,ApisURI.TERM_REGISTER_SKF.getReqType());

        //3.联网请求应答信息
        Map<String, Object> bytes = networkOperator.requestWithJson(bizMsgs,ApisURI.TERM_REGISTER_SKF);
        //4.解析应答对象返回
        bizMsgs = tBody.getRespMessages(bytes);

        //设备注册状态
        Integer status_ = ((Number)bizMsgs.get("cert_device_status")).intValue();
        StatusDevice status = StatusDevice.valueOf(status_);

        return  status;
    }



    private void initCertDevice(DeviceManagerPolicy deviceManagerPolicy,InputPINCallBack inputPINCallBack) throws DeviceException, CdsSdkException, CdsApiException {

        String pin = deviceManagerPolicy.getCert_device_device_pin();
        String application = deviceManagerPolicy.cert_device_application_name;
        List<String> containers = deviceManagerPolicy.cert_device_container_name;
        // Only the first configured container name is used; an empty list throws
        // IndexOutOfBoundsException here.
        String container = containers.get(0);
        String sopin = deviceManagerPolicy.getCert_device_new_sopin();


        JDeviceMgr.setInputPINCallBack(inputPINCallBack);


        List<JDevice> errInfo = new ArrayList<JDevice>();

        String defDevice = "";
        //设备不支持增删应用时使用固定的app

        Boolean supportAppOperate_ = certDevice.cert_device_supported_delete_and_create_app;
        String default_app_name = certDevice.cert_device_default_app_name;
        // The fixed application applies only when the flag is explicitly false (null counts as
        // supported) and a default name is set; filterDevice then looks for devices that already
        // hold it.
        if(supportAppOperate_!=null&&supportAppOperate_!=true&&!TextUtils.isEmpty(default_app_name)) {
            defDevice = default_app_name;
            LogSdk.w("设备不支持增删应用，默认应用名为："+defDevice);
            errInfo = JDeviceUtil.filterDevice(jDevices, null, defDevice, null);//固定app在这里会检查
        }

        // If a device already holds the fixed application it is used; otherwise, when no device
        // holds the configured application, the user is asked through the callback, the device is
        // authenticated with the policy PIN and the application is created with the new SO PIN. An
        // empty new SO PIN aborts with ParamsInValidException, and the connection is released in
        // finally either way.
        if (errInfo != null && !errInfo.isEmpty()) {
            application = defDevice;
        } else {
            //注册在service配置的app
            List<JDevice> appDevices = JDeviceUtil.filterDevice(jDevices, null, application, null);
            if (appDevices == null || appDevices.isEmpty()) {
                // The callback's return value is passed to createApplication as its last argument.
                String sopinOutput = inputPINCallBack.inputInitialUserPIN(jDevice, application, deviceInfo);
                //用户输入完SoPin后再获取其他
                long pvdHandle = jDevice.getProvider().getHandle();
                long devHandle = ProviderLoader.connect(pvdHandle, jDevice.getDevName());
                try {
                ProviderLoader.authDevice(pvdHandle, devHandle, pin.getBytes());

                if (!TextUtils.isEmpty(sopin)) {
                    JDeviceMgr.createApplication(jDevice, application, pin.getBytes(), sopin, sopinOutput);
                    JDeviceMgr.closeDevice(jDevice);
                } else {
                    throw new ParamsInValidException("服务器介质管理策略new_so_pin为空,请联系管理员");
                }
                } finally {
                    ProviderLoader.disConnect(pvdHandle, devHandle);
                }
            }

        }


        //过滤得到app后，进行容器创建
        jDevices = JDeviceMgr.enumDevice();
        jDevice = jDevices.get(0);
        errInfo = JDeviceUtil.filterDevice(jDevices, null, application, container);
        // When no device has both the application and the container, the container is created in
        // the first device holding the application, which then becomes the single candidate;
        // get(0) throws if no device holds the application.
        if (errInfo == null || errInfo.isEmpty()) {
            jDevice  = (JDevice) JDeviceUtil.filterDevice(jDevices, null, application, null).get(0);
            JDeviceMgr.createContainer(jDevice, container);
            jDevice.setConName(container);
            errInfo = new ArrayList<JDevice>();
            errInfo.add(jDevice);
        }

        // Keeps only devices with both names, so the device handed to devStub is the first one
        // that has the application and the container.
        jDevices = JDeviceUtil.filterDevice(errInfo, null, application, container);

        jDevice = jDevices.get(0);
        cdsSdkEx.devStub.setJDevice(jDevice);

        // Records provider, device name, policy PIN, application and container in the SDK's
        // InitParams for later device operations.
        InitParams params = cdsSdkEx.getInitParams();
        params.cert_device_csp_name =certDevice.cert_device_csp_name;
        params.cert_device_device_name = jDevice.getDevName();
        params.cert_device_device_pin = pin;
        params.cert_device_application_name = application;
        params.cert_device_container_name = container;
    }
}
