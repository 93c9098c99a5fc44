/*
 * Downloads policy from the server, checks it and applies it locally. queryPolicyUpdate and
 * downloadPolicy turn TypePolicy values into numeric id strings and post them as JSON.
 * downAndPrasePolicy downloads one type and passes the reply to parseAndSetPlyLocal. That method
 * converts each entry into a typed bean, stores it in the matching public field and checks it.
 * Applying a certificate-type policy also writes into the SDK's InitParams, and applying an SKS
 * policy writes into the threshold configuration from SkfProviderFileStore.
 */
package kl.cds.android.sdk.impl.apiStub;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norroro.sdk.util.GsonUtils;
import com.norroro.sdk.util.RefInvokeUtils;
import com.quavenia.sdk.SkfProviderFileStore;
import com.quavenia.sdk.Threshold;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.InitParams;
import kl.cds.android.sdk.bean.policy.CertDevicePolicy;
import kl.cds.android.sdk.bean.policy.CertTypePolicy;
import kl.cds.android.sdk.bean.policy.DeviceManagerPolicy;
import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.cds.android.sdk.bean.policy.SKSPolicy;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.exception.ParamsInValidException;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.httpBody.policy.PolicyDownloadBody;
import kl.cds.android.sdk.httpBody.policy.PolicyUpdateQueryBody;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/** 策略信息类 */
public class PolicyStub extends AbstractApi implements Api.IPolicy {
    /**
     * Each field holds the last parsed policy of its kind and is replaced wholesale on every
     * download. Before the first download of that kind it is a default-constructed object.
     */
    public SKSPolicy sksPolicy = new SKSPolicy();
    public CertDevicePolicy certDevicePolicy = new CertDevicePolicy();
    public DeviceManagerPolicy deviceManagerPolicy = new DeviceManagerPolicy();
    public CertTypePolicy certTypePolicy = new CertTypePolicy();


    public PolicyStub(CdsSdkExImpl cdsSdk) {
        super(cdsSdk);
    }

    @Override
    public Map<TypePolicy, String> queryPolicyUpdate(TypePolicy... typePolicy) throws CdsApiException, CdsSdkException {

        // The keys here are numeric policy ids turned into strings, not lowercased enum names as
        // in the push and feedback requests. For example, a type with id 5 is sent as "5".
        String[] typePolicyKeys = new String[typePolicy.length];
        for(int i = 0; i < typePolicy.length; i++)
            typePolicyKeys[i] = String.valueOf(typePolicy[i].getId());

        PolicyUpdateQueryBody queryBody = new PolicyUpdateQueryBody(userInfoCfg);
        // No parameter map is supplied, only the id keys.
        Map<String, Object> req = queryBody.getReqMessages(null, typePolicyKeys);
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.POLICY_QUERY_UPDATE);

        return queryBody.getRespMessages(msg);
    }

    @Override
    public Map<String, Object> downloadPolicy(PersonalPolicyParams personalPolicyParams, TypePolicy... typePolicy) throws CdsApiException, CdsSdkException {
        Map<String,Object> request = new HashMap<>();
        // The personal parameters go through a JSON round trip into a plain map so they can be
        // nested under the cert_device key.
        request.put("cert_device", GsonUtils.fromJson(GsonUtils.toJson(personalPolicyParams),Map.class));

        String[] typePolicyKeys = new String[typePolicy.length];
        for(int i = 0; i < typePolicy.length; i++)
            typePolicyKeys[i] = String.valueOf(typePolicy[i].getId());

        PolicyDownloadBody body = new PolicyDownloadBody(userInfoCfg);
        Map<String, Object> req = body.getReqMessages(request, typePolicyKeys);
        Map<String, Object> msg = networkOperator.requestWithJson(req, ApisURI.POLICY_DOWNLOAD);

        return  body.getRespMessages(msg);
    }

    /**
     * 下载并解析指定策略（SDK环境下，除介质类型和SKS策略外，其余策略通过term_init接口获取）
     * @param typePolicy 策略类型
     * @param personalPolicyParams 个人策略参数
     * @throws CdsApiException
     * @throws CdsSdkException
     */
    public void downAndPrasePolicy(TypePolicy typePolicy, PersonalPolicyParams personalPolicyParams) throws CdsApiException, CdsSdkException {
        // Device-type and SKS policies are always downloaded. Other types are downloaded only when
        // the reflected static field mIsSdk is absent or false.
        if (typePolicy.equals(TypePolicy.G_DEVICE_TYPE) || typePolicy.equals(TypePolicy.G_SKS) ||
                !Boolean.TRUE.equals(RefInvokeUtils.getStaticFieldObject("com.kl.saic.constant.IsSdkReflection", "mIsSdk"))) {
            LogSdk.i(String.format("\u4e0b\u8f7d\u7b56\u7565\uff1aid = %s , caption = %s", typePolicy.getId(), typePolicy.getCaption()));
            // Only the one requested type is downloaded. If a check in parsing throws, the success
            // log below is skipped and the exception reaches the caller.
            Map<String, Object> getmap = downloadPolicy(personalPolicyParams, typePolicy);  //下载指定策略
            parseAndSetPlyLocal(getmap);   // 解析并设置策略
            LogSdk.i("\u7b56\u7565\u4e0b\u8f7d\u6210\u529f:" + typePolicy);
        }else {
            // Nothing is downloaded in this branch, so all four policy fields keep their current
            // values.
            LogSdk.i("sdk\u4e0d\u4e3b\u52a8\u4e0b\u8f7d\u7b56\u7565,\u901a\u8fc7term_init\u63a5\u53e3\u83b7\u53d6\u5bf9\u5e94\u7b56\u7565");
        }
    }

    /**
     * Each response key is mapped back to a TypePolicy. Its value is cast to a map, which throws
     * ClassCastException for a non-map value, and then turned into the matching bean through a
     * JSON round trip. A type with no case here is skipped.
     */
    private void parseAndSetPlyLocal(Map<String, Object> getmap) throws CdsSdkException{
        for(Map.Entry<String, Object> map: getmap.entrySet()){
            String s = map.getKey();

            Map<String, Object> m = (Map<String, Object>)map.getValue();
            switch (TypePolicy.valueOfEnum(s)) {
                case G_SKS:
                    String gson = GsonUtils.toJson(m);
                    // The SKS policy is not checked. It is stored and then applied straight away.
                    sksPolicy = GsonUtils.fromJson(gson, new TypeToken<SKSPolicy>(){}.getType());
                    saveSKSToLocal(sksPolicy); //保存策略
                    break;
                case G_DEVICE_TYPE:
                    gson = GsonUtils.toJson(m);
                    // The new object is assigned before checkCertDevicePolicy runs, so the field
                    // holds it even when the check throws. The same order holds for the two cases
                    // below.
                    certDevicePolicy = GsonUtils.fromJson(gson, new TypeToken<CertDevicePolicy>(){}.getType());

                    checkCertDevicePolicy(certDevicePolicy);
                    break;
                case P_DEVICE_MANAGE:
                    gson = GsonUtils.toJson(m);
                    deviceManagerPolicy = GsonUtils.fromJson(gson,new TypeToken<DeviceManagerPolicy>(){}.getType());

                    checkDeviceMangerPolicy(deviceManagerPolicy);
                    break;
                case P_CERT_TYPE:
                    gson = GsonUtils.toJson(m);
                    certTypePolicy = GsonUtils.fromJson(gson,new TypeToken<CertTypePolicy>(){}.getType());

                    // The check ensures a non-empty cert_type list with a complete first entry,
                    // which the get(0) below relies on.
                    checkCertTypePolicy(certTypePolicy);
                    // 将首个证书类型写入初始化参数
                    CertTypePolicy.CertType certType = certTypePolicy.cert_type.get(0);
                    // Only the first certificate type is used. Its id, algorithm, dual-cert flag
                    // and key length are written into the InitParams returned by the SDK, and any
                    // further entries are ignored.
                    InitParams p = cdsSdkEx.getInitParams();
                    p.cert_type_id = certType.cert_type_id;
                    p.cert_type_key_asymm_algo = certType.cert_type_key_asymm_algo;
                    p.cert_type_is_dual_cert = certType.cert_type_is_dual_cert;
                    p.cert_type_key_bit_length = certType.cert_type_key_bit_length;

                    break;
            }
        }
    }

    /**
     * 保存sks地址策略
     * @param skspolicy
     */
    public void saveSKSToLocal(SKSPolicy skspolicy){
        // A null policy only logs a warning, and the threshold configuration is left untouched.
        if (skspolicy == null ){
            LogSdk.w("\u670d\u52a1\u7aef\u672a\u8bbe\u7f6eSKS\u5730\u5740\u7b56\u7565");
            return;
        }
        LogSdk.i(skspolicy.toString());
        String sksIp = skspolicy.sks_ip;
        Integer sksPort = skspolicy.sks_port;
        String sksProtocol = skspolicy.sks_protocol;
        Threshold threshold = SkfProviderFileStore.getThresholdCfg();
        // Device authentication is switched on whenever a policy object exists, even if it carries
        // no address.
        threshold.setAuthDevEnable(1);
        // The address is set only when both IP and port are present. The protocol is optional and
        // lowercased, so "HTTPS" becomes "https". Without an IP or port, no address setter is
        // called.
        if(!TextUtils.isEmpty(sksIp) && sksPort != null ) {
            threshold.setSksServerIp(sksIp);
            threshold.setSksServerPort(sksPort.toString());
            if(!TextUtils.isEmpty(sksProtocol) )
                threshold.setSksServerProtocol(sksProtocol.toLowerCase());
        }
    }


    // 策略校验

    private void checkCertTypePolicy(CertTypePolicy certTypePolicy) throws ParamsInValidException{
        // Only the first cert_type entry is checked. Its id, caption and algorithm must be
        // non-empty, and its bit length and dual-cert flag must be non-null.
        if (certTypePolicy == null) throw new ParamsInValidException("\u670d\u52a1\u5668\u8bc1\u4e66\u7c7b\u578b\u7b56\u7565\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        List<CertTypePolicy.CertType> listCt = certTypePolicy.cert_type;
        if (listCt == null || listCt.size() == 0) throw new ParamsInValidException("\u670d\u52a1\u5668\u8bc1\u4e66\u7c7b\u578b\u7b56\u7565\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        CertTypePolicy.CertType ct = listCt.get(0);
        if (TextUtils.isEmpty(ct.cert_type_id)
                || TextUtils.isEmpty(ct.cert_type_caption)
                || TextUtils.isEmpty(ct.cert_type_key_asymm_algo)
                || ct.cert_type_key_bit_length== null
                || ct.cert_type_is_dual_cert == null)
            throw new ParamsInValidException("\u670d\u52a1\u5668\u8bc1\u4e66\u7c7b\u578b\u7b56\u7565\u5f02\u5e38,\u8bf7\u7c7b\u578b\u7ba1\u7406\u5458");
    }

    /**
     * Requires a device PIN, an application name and at least one container name. Each missing
     * item throws its own ParamsInValidException.
     */
    private void checkDeviceMangerPolicy(DeviceManagerPolicy deviceManagerPolicy)throws ParamsInValidException{
        if (deviceManagerPolicy == null) throw new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7ba1\u7406\u7b56\u7565\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        if (TextUtils.isEmpty(deviceManagerPolicy.getCert_device_device_pin()) )
            throw new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7ba1\u7406\u7b56\u7565dev_pin\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        if ( TextUtils.isEmpty(deviceManagerPolicy.cert_device_application_name)) throw  new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7ba1\u7406\u7b56\u7565app_name\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        List<String> strings = deviceManagerPolicy.cert_device_container_name;
        if (strings == null || strings.size() == 0)
            throw  new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7ba1\u7406\u7b56\u7565con_name\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
    }

    /**
     * Only the first device entry is inspected, and only for a non-empty CSP name.
     */
    private void checkCertDevicePolicy(CertDevicePolicy certDevicePolicy) throws ParamsInValidException{
        if (certDevicePolicy == null) {throw new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7b56\u7565\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");}
        List<CertDevicePolicy.CertDevice> certDeviceList = certDevicePolicy.cert_device;
        if (certDeviceList == null || certDeviceList.size() == 0)
            throw new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7b56\u7565\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
        CertDevicePolicy.CertDevice certDevice = certDeviceList.get(0);
        if (TextUtils.isEmpty( certDevice.cert_device_csp_name))
            throw new ParamsInValidException("\u670d\u52a1\u5668\u4ecb\u8d28\u7b56\u7565 csp_name \u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
    }
}
