/*
 * Turns SSL application policies from a CDS server or a gateway into CertApp objects, and keeps
 * the related caches in local storage. Raw policy text is in properties format. parseAppSSLPolicy
 * flattens each reverse.N entry into one &-separated row, and getAppInfo splits those rows back
 * into CertApp objects, so the two share a nine-field row layout. getSSLPolicyContent chooses the
 * policy source: the gateway first, then a CDS download, then the last copy stored under
 * "SSL_POLICY". Separate helpers keep a per-user personal term policy map as one JSON value, and
 * resolve server URLs by type from SSO, caching them in SPHelper.
 */
package com.kl.saic.sso.ssoJW.helper.policy;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kl.saic.constant.SmfError;
import com.kl.saic.impl.ISMFImpl;
import com.kl.saic.kit.CheckKit;
import com.kl.saic.sso.ssoJW.bean.CertApp;
import com.kl.saic.sso.ssoJW.bean.Policy;
import com.kl.saic.sso.ssoJW.bean.exception.LiteCertSSOException;
import com.kl.saic.sso.ssoJW.helper.SPHelper;
import com.zentafen.kiamsso_sdk.apibase.ApiNet;
import com.zentafen.kiamsso_sdk.apibase.ApiServiceBase;
import com.zentafen.kiamsso_sdk.bean.SysInfoBean;
import com.zentafen.kiamsso_sdk.exception.SSOApiException;
import com.norroro.sdk.helper.log.LogLite;
import com.norroro.sdk.helper.storage.StorageManager;
import com.norroro.sdk.util.GsonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.api.client.logic.exception.CdsApiException;

public class PolicyParseHelper {

    public static final String SSL_POLICY_HEADER = "HTTP/1.1 200 OK\n";
    /**
     * Storage key under which the personal cache methods keep a single JSON object that maps each
     * user name to its policy text.
     */
    private final static String PersonalTermPolicy = "PERSONAL_TERM_POLICY";
    /**
     * Copied into the protocol field of every CertApp that getAppInfo builds.
     */
    private static final String protocol = "GMVPN";
    public static final String TYPE_CDS_URL = "cds";
    public static final String TYPE_GW_PROXY_POLICY_URL = "proxyDownload";

    /**
     * Builds a policy map from a downloadPolicy response whose keys are policy type names and
     * whose values are nested maps. Only E_SSL entries are kept, because other types fall through
     * the switch, so getSSLPolicyContentFromCds can look up E_SSL directly.
     */
    public static Map<TypePolicy, Policy> getPolicyMap(Map<String, Object> response) throws CdsSdkException {
        LogLite.d("获取认证策略信息：" + response.toString());

        Map<TypePolicy, Policy> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : response.entrySet()) {
            TypePolicy type = TypePolicy.valueOfEnum(entry.getKey());
            // Each value is cast unchecked to a map, so a value of any other type throws
            // ClassCastException here.
            Map<String, Object> responseValue = (Map<String, Object>) entry.getValue();
            switch (type) {
                case E_SSL://用于获取自定义应用程序
                    // The SSL policy text is read from the "ssl_policy" key of the nested map.
                    map.put(TypePolicy.E_SSL, getVPNSSLPolicy(responseValue, "ssl_policy"));
                    break;
            }
        }
        return map;
    }

    /**
     * Turns the E_SSL policy, plus optional E_SSL_EX_INFO data, into CertApp objects. A null map,
     * or a map without E_SSL, gives an empty list.
     */
    public static List<CertApp> getCertAppsFromPolicy(Map<TypePolicy, Policy> map) throws CdsSdkException {
        List<CertApp> listCertApp = new ArrayList<>();
        if (map == null) {
            return listCertApp;
        }

        LogLite.d("设置应用信息到内存中：" + map.toString());

        Policy policyExt = map.get(TypePolicy.E_SSL_EX_INFO);
        Policy policySsl = map.get(TypePolicy.E_SSL);

        List<CertApp.ExtPolicy> listExtPolicy = null;
        if (policyExt != null) {
            String contentExt = policyExt.getPolicy_content();
            if (!TextUtils.isEmpty(contentExt)) {
                Type type = new TypeToken<List<CertApp.ExtPolicy>>() {
                }.getType();
                // The extension content is expected to be the JSON array that getExtPolicy
                // serializes, so it deserializes straight into ExtPolicy objects.
                listExtPolicy = (List<CertApp.ExtPolicy>) GsonUtils.fromJson(contentExt, type);
            }
        }
        if (policySsl != null) {
            String contentSsl = policySsl.getPolicy_content();
            // The raw properties text is stored under "SSL_POLICY" before parsing. This is the
            // same key getSSLPolicyContent reads as its last fallback, so even if parsing then
            // fails, the latest raw policy stays cached.
            StorageManager.getInstance().insert("SSL_POLICY", contentSsl);
            contentSsl = parseAppSSLPolicy(contentSsl);

            listCertApp.addAll(getAppInfo(contentSsl,listExtPolicy));
        }
        return listCertApp;
    }

    /**
     * Returns the E_SSL policy flattened into rows by parseAppSSLPolicy. It gives null for a null
     * map or a missing E_SSL entry, and "" when the content is empty.
     */
    public static String getSSLPolicyString(Map<TypePolicy, Policy> map) throws CdsSdkException {
        if (map == null) {
            return null;
        }

        String strSSLPolicy = null;
        Policy policySsl = map.get(TypePolicy.E_SSL);
        if (policySsl != null) {
            String contentSsl = policySsl.getPolicy_content();
            strSSLPolicy = parseAppSSLPolicy(contentSsl);
        }
        return strSSLPolicy;
    }

    /**
     * Copies the release time, and the content under the given key, into a new Policy. A null or
     * empty map gives a Policy with both fields unset.
     */
    private static Policy getVPNSSLPolicy(Map<String, Object> map, String key) {
        Policy policy = new Policy();
        if (map != null && map.size() > 0) {
            // The value is removed rather than read, so the caller's response map no longer holds
            // release_time afterwards.
            String strTime = (String) map.remove("release_time");
            String content = (String) map.get(key);
            policy.setPolicy_version(strTime);
            policy.setPolicy_content(content);
        }
        return policy;
    }

    /**
     * Builds a Policy whose content is the JSON array of ExtPolicy objects made from
     * "ssl_app_ext_info". The content stays "" when that list is missing or empty, and
     * getCertAppsFromPolicy treats that as no extension data.
     */
    private static Policy getExtPolicy(Map<String, Object> map) throws CdsSdkException {
        Policy policy = new Policy();
        if (map != null && map.size() > 0) {
            String strTime = (String) map.get("release_time");

            String content = "";
            List<Map<String, String>> listSSLAppExtInfo = (List<Map<String, String>>) map.get("ssl_app_ext_info");
            List<CertApp.ExtPolicy> listExtPolicy = new ArrayList<>();
            if (listSSLAppExtInfo != null) {
                for (Map<String, String> ssl_app_ext_info : listSSLAppExtInfo) {
                    CertApp.ExtPolicy extPolicy = new CertApp.ExtPolicy();
                    String ssl_app_name = ssl_app_ext_info.get("ssl_app_name");
                    String ssl_app_logo = ssl_app_ext_info.get("ssl_app_logo");
                    String ssl_app_tag = ssl_app_ext_info.get("ssl_app_tag");
                    // A single entry without a name aborts the whole extension policy instead of
                    // skipping just that entry.
                    if (TextUtils.isEmpty(ssl_app_name)) {
                        throw new CdsSdkException("解析扩展策略异常:name不能为空");
                    }

                    extPolicy.appName = ssl_app_name;
                    extPolicy.appTag = ssl_app_tag;
                    if (!TextUtils.isEmpty(ssl_app_logo)) {
                        // Base64.decode throws IllegalArgumentException on malformed input, so a
                        // bad logo also fails the whole parse.
                        byte[] decode = Base64.decode(ssl_app_logo, Base64.DEFAULT);
                        BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    }
                    listExtPolicy.add(extPolicy);
                }
            }

            if (listExtPolicy.size() != 0) {
                content = GsonUtils.toJson(listExtPolicy);
            }

            policy.setPolicy_version(strTime);
            policy.setPolicy_content(content);
        }
        return policy;
    }


    /**
     * 解析应用策略
     * @param content 策略原始内容（properties 格式）
     * @return 每行一个应用、字段以“&”分隔的应用信息
     * @throws CdsSdkException 解析出错
     */
    public static String parseAppSSLPolicy(String content) throws CdsSdkException {
        // Null and empty content both give "", which getAppInfo in turn maps to an empty list.
        if(TextUtils.isEmpty(content)){
            return "";
        }

        Properties properties = new Properties();
        // Properties.load with a byte stream reads ISO-8859-1, so a non-Latin display name taken
        // from the string's default-charset bytes comes out as one char per byte. getAppInfo
        // undoes this through getUTF8Name.
        try {
            // 从字符串中加载属性列表
            properties.load(new ByteArrayInputStream(content.getBytes()));
        } catch (IOException e) {
            LogLite.e("解析应用策略失败",e);
            throw new CdsSdkException("parseSSLPolicy.IOException", e);
        }

        String displayname = "";
        String server_ip = "";
        String server_port = "";
        String ssl_protocol = "";
        String dest_app = "";
        String dest_ip = "";
        String dest_port = "";
        String server_type = "";
        // The dots in the pattern are not escaped, so each matches any character. The pattern runs
        // over the raw text, not over the parsed keys.
        String displayname_suffix = "reverse.\\d+.displayname";
        String local_port = "";
        String dest_certtype = "";
        String keyMatch = "";

        StringBuilder dataBuilder = new StringBuilder();//应用信息
        Pattern pattern = Pattern.compile(displayname_suffix);//reverse.\d+.displayname
        // Entries are visited in the order their displayname keys appear in the text. For example,
        // a line "reverse.3.displayname=Mail" yields keyMatch "reverse.3", and every other field
        // is then read as "reverse.3.<suffix>".
        Matcher m = pattern.matcher(content);
        while (m.find()) {
            keyMatch = m.group(0).replace(".displayname", "");
            displayname = properties.getProperty(keyMatch + ".displayname");
            local_port = properties.getProperty(keyMatch + ".local.port");//0代表不指定端口
            // nextInt(3000) returns 0 to 2999, giving a port from 22000 to 24999. Each parse picks
            // a fresh random port, so the same policy can produce different local addresses across
            // calls.
            if (local_port == null || local_port.equals("0")) {//从22000-24999中随机一个数作为端口号
                Random rand = new Random();
                local_port = (22000 + rand.nextInt(3000)) + "";
            }
            server_ip = properties.getProperty(keyMatch + ".server.ip");
            server_port = properties.getProperty(keyMatch + ".server.port");
            dest_ip = properties.getProperty(keyMatch + ".dest.ip");
            dest_app = properties.getProperty(keyMatch + ".dest.app");
            dest_port = properties.getProperty(keyMatch + ".dest.port");
            server_type = properties.getProperty(keyMatch + ".server.type");
            ssl_protocol = properties.getProperty(keyMatch + ".ssl_protocol");
            dest_certtype = properties.getProperty(keyMatch + ".dest.certtype");
            // An entry with neither server.ip nor server.port ends the whole scan, so any entries
            // after it are dropped even if they are complete.
            if (server_ip == null && server_port == null) {
                break;
            }
            if (Objects.equals(server_ip, "0.0.0.0")) {
                server_ip = "";
            }

            dataBuilder.append(displayname);
            dataBuilder.append("&");
            dataBuilder.append("SSL");
            dataBuilder.append("&");
            dataBuilder.append(server_ip);
            dataBuilder.append("&");
            dataBuilder.append(server_port);
            dataBuilder.append("&");
            dataBuilder.append("127.0.0.1:" + local_port);
            dataBuilder.append("&");
            dataBuilder.append(dest_ip);
            dataBuilder.append("&");
            dataBuilder.append(dest_app);
            dataBuilder.append("&");
            dataBuilder.append(ssl_protocol);
            dataBuilder.append("&");
            dataBuilder.append(dest_certtype);
            // Every row, including the last, ends in a newline. split("\n") drops trailing empty
            // strings, so getAppInfo sees no empty final row.
            dataBuilder.append("\n");
        }


        String data = dataBuilder.toString();
        LogLite.v("================== apps_ssl.list ===============");
        LogLite.v(data);
        LogLite.v("================== apps_ssl.end  ===============");
        return data;
    }




    /**
     * Rows with fewer than 6 fields are logged and skipped. Trailing empty fields are kept, so a
     * row that ends in empty values still has all nine fields.
     */
    public static List<CertApp> getAppInfo(String data,List<CertApp.ExtPolicy> listExtPolicy) {
        List<CertApp> list = new ArrayList<>();
        if(TextUtils.isEmpty(data)){
            return list;
        }

        String[] AppArrays = data.split("\n");
        for (String str : AppArrays) {
            CertApp certApp = new CertApp();
            String[] appInfos = str.split("&", -1);
            if (appInfos.length < 6) {
                LogLite.e("获取的应用信息内容不完整");
            }else{
                // Undoes the ISO-8859-1 reading done by Properties.load and recovers the UTF-8
                // display name; "无" is used if that conversion gives null.
                String name = getUTF8Name(appInfos[0]);//应用名称

                CertApp.ExtPolicy extPolicy = new CertApp.ExtPolicy();
                extPolicy.appName = (name == null ? "无" : name);
                certApp.extPolicy = extPolicy;

                certApp.isGreen = false;
                certApp.serverIP = !TextUtils.isEmpty(appInfos[2]) ? appInfos[2] : "default-empty-ip";//对应apps_ssl.list中的server.ip
                certApp.serverPort = !TextUtils.isEmpty(appInfos[3]) ? appInfos[3] : "default-empty-port";//对应apps_ssl.list中的server.port
                certApp.serverType = !TextUtils.isEmpty(appInfos[1]) ? appInfos[1] : "default-empty-type";//对应apps_ssl.list中的server.type，此处为“SSL”
                certApp.protocol = protocol;
                certApp.appAddress = String.format("http://%s", appInfos[4]);//应用访问的地址
                certApp.certUsed = appInfos[8];

                if (certApp.serverType.equals("SSL")) {
                    certApp.appIP = appInfos[5];//appInfos[5]为dest.ip
                    if (appInfos[4].contains(":")) {
                        certApp.appPort = appInfos[4].split(":")[1];//从appInfos[4]中获取应用端口号
                    }
                } else {
                    if (appInfos[4].contains(":")) {
                        String[] url = appInfos[4].split(":");//appInfos[4]为进行访问的应用地址
                        certApp.appIP = url[0];//从appInfos[4]中获取应用的服务器IP地址
                        if (url[1].contains("/")) {
                            certApp.appPort = url[1].split("/")[0];//从appInfos[4]中获取应用端口号
                        }
                    }
                }
                if (appInfos.length >= 8) {
                    // Index 6 is dest.app, and the literal "null" written for a missing property
                    // becomes "".
                    certApp.thirdSkipInfo = "null".equals(appInfos[6]) ? "" : appInfos[6];
                }
                LogLite.d("获取的策略对象信息certApp:" + certApp.toString());
                list.add(certApp);
            }
        }
        return list;
    }


    /**
     * 获取应用名的utf8编码
     *
     * @param appName 应用名
     * @return 转换后的应用名，失败时为null
     */
    public static String getUTF8Name(String appName) {
        String name = null;
        try {
            // Turns the string back into its ISO-8859-1 bytes and decodes them as UTF-8. For
            // example, the two chars "Ã©" (bytes C3 A9) become "é".
            name = new String(appName.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogLite.e("应用名编码格式转换错误：",e);
        }
        return name;
    }

    /**
     * 试着获取CDS策略缓存
     *
     * @return cds调用策略缓存
     */
    public static String TryGetCacheCDSPersonalTermPolicy(String username) {
        // Reads the whole per-user map from storage on every call. An unknown user, or stored text
        // that fails to parse, gives null.
        HashMap<String, String> hashMap = getHashMapData(PersonalTermPolicy);
        if (hashMap.containsKey(username)) {
            return hashMap.get(username);
        }
        return null;
    }

    /**
     * 将策略信息缓存在本地
     *
     * @param username 用户名
     * @param policy   个人空间策略
     */
    public static void insertCacheCDSPersonalTermPolicy(String username, String policy) {
        // Read-modify-write of the whole stored map: other users' entries are kept, and this
        // user's entry is added or replaced.
        HashMap<String, String> hashMap = getHashMapData(PersonalTermPolicy);
        hashMap.put(username, policy);
        putHashMapData(PersonalTermPolicy, hashMap);
    }

    /**
     * 仅保存当前登录用户的CDS策略缓存，清除其他策略
     *
     * @param username 当前用户
     */
    public static void clearCachePolicy(String username) {
        HashMap<String, String> hashMap = getHashMapData(PersonalTermPolicy);
        // Only a non-empty policy for username survives, and every other user's entry is dropped.
        // A user with no policy, or an empty one, leaves an empty map stored.
        String temp = hashMap.get(username);
        hashMap.clear();
        if (!TextUtils.isEmpty(temp)) {
            hashMap.put(username, temp);
        }
        putHashMapData(PersonalTermPolicy, hashMap);
    }

    /**
     * 读取存在本地的hashmap数据
     *
     * @param key 存储关键字
     * @return hashmap数据
     */

    public static HashMap<String, String> getHashMapData(String key) {
        String strValue = StorageManager.getInstance().query(key, String.class);

        // Missing or unparsable stored text yields this empty map, because datalist is replaced
        // only when Gson returns.
        HashMap<String, String> datalist = new HashMap<>();
        if (!TextUtils.isEmpty(strValue)) {
            try {
                datalist = new Gson().fromJson(strValue, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Throwable throwable) {
                LogLite.e("try to get cache policy failed!!!");
            }
            LogLite.d("getHashMapData-------------------" + strValue);
        }
        return datalist;
    }

    /**
     * 存储HashMap数据
     *
     * @param key     存储关键字
     * @param datalsit 存储数据
     * @return 存储结果
     */
    public static <K, V> boolean putHashMapData(String key, Map<K, V> datalsit) {
        // Serializes the map to JSON with Gson and stores it under key. Returns false only if
        // serialization or storage throws.
        boolean flag = false;
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(datalsit);
            StorageManager.getInstance().insert(key, strJson);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取客户端策略
     * <br>
     *
     * @param gwUrl    网关策略地址
     * @param iSMFImpl SDK对象
     * @return 策略内容
     * @throws LiteCertSSOException
     */
    public static String getSSLPolicyContent(String gwUrl, ISMFImpl iSMFImpl) throws LiteCertSSOException {


        // A gateway result is used only if it parses into at least one app. Otherwise, and on any
        // gateway exception, CDS is tried next.
        String gwPolicy = null;
        //从GW下载策略
        try {
            if (!TextUtils.isEmpty(gwUrl)) {
                LogLite.d("Try download ssl policy from GW!");
                gwPolicy = getSSLPolicyContentFromGW(gwUrl);
            }
        } catch (Exception e) {
            LogLite.e("download ssl policy from GW failed!"+ CheckKit.getStringFromThrow(e));
        }

        if (!TextUtils.isEmpty(gwPolicy)) {
            try {
                // The parse here only validates the gateway text; the list is discarded and the
                // raw text is returned.
                List<CertApp> list = getCertAppInfolist(gwPolicy);
                if (list != null && list.size() > 0) {
                    StorageManager.getInstance().insert("SSL_POLICY", gwPolicy);
                    return gwPolicy;
                }
            } catch (Exception e) {
                LogLite.e("parserPolicy from GW Failed,gwPolicy content=" + gwPolicy);
            }
        }

        String strSSLPolicyContent;

        //从SDK下载策略，失败时使用缓存
        try {
            LogLite.d("Try download ssl policy from CDS!");
            // Only an exception falls back to the cached copy. A CDS call that returns normally is
            // used as it is.
            strSSLPolicyContent = getSSLPolicyContentFromCds(iSMFImpl);
        } catch (Exception e) {
            LogLite.e("download ssl policy from cds failed!"+CheckKit.getStringFromThrow(e));
            strSSLPolicyContent = StorageManager.getInstance().query("SSL_POLICY", String.class);
        }

        // Reached with empty text when CDS returned nothing usable, or when CDS failed and nothing
        // was cached.
        if (TextUtils.isEmpty(strSSLPolicyContent)) {
            LogLite.e("can't get ssl policy by all way");
            throw new LiteCertSSOException(SmfError.SSL_JW_INVALIDATE_SSL_POLICY);
        }
        // Whichever source supplied the policy, including the cache itself, is written back under
        // "SSL_POLICY".
        StorageManager.getInstance().insert("SSL_POLICY", strSSLPolicyContent);
        return strSSLPolicyContent;
    }

    /**
     * 网关获取ssl策略<br>
     *
     * @param url 网关策略地址
     * @return 策略
     * @throws SSOApiException
     */
    private static String getSSLPolicyContentFromGW(String url) throws SSOApiException {
        return ApiServiceBase.getInstance().getSSLPolicyFromGW(url);
    }

    /**
     * CDS获取ssl策略（CSDK实现）<br>
     *
     * @param iSMFImpl sdk
     * @return 策略
     * @throws CdsApiException
     * @throws CdsSdkException
     * @throws LiteCertSSOException
     */
    public static String getSSLPolicyContentFromCds(ISMFImpl iSMFImpl) throws CdsApiException, CdsSdkException, LiteCertSSOException {
        // Only E_SSL is requested, and getPolicyMap then keeps just that entry.
        Map<String, Object> map = iSMFImpl.sdk.downloadPolicy(null, TypePolicy.E_SSL);
        if (map == null || map.size() == 0) {
            LogLite.e("下载的策略为空");
            throw new LiteCertSSOException(SmfError.SSL_JW_INVALIDATE_SSL_POLICY);
        }
        LogLite.d("下载的策略内容：" + map.toString());

        Map<TypePolicy, Policy> policyMap = getPolicyMap(map);
        Policy sslPolicy = policyMap.get(TypePolicy.E_SSL);
        // A response whose E_SSL map lacks "ssl_policy" gives null content and is rejected here.
        // Empty text passes, but getSSLPolicyContent's own check rejects it.
        if (sslPolicy.getPolicy_content() == null) {
            LogLite.e("下载的策略内容为空");
            throw new LiteCertSSOException(SmfError.SSL_JW_INVALIDATE_SSL_POLICY);
        }

        return sslPolicy.getPolicy_content();
    }

    /**
     * 解析策略得到应用列表
     *
     * @param data 策略原始数据
     * @return 应用列表
     * @throws CdsSdkException 解析出错
     */
    public static List<CertApp> getCertAppInfolist(String data) throws CdsSdkException {
        // Parses raw policy text into rows and then into CertApps without extension data.
        // getSSLPolicyContent uses it to check that a gateway policy yields any app.
        return getAppInfo(parseAppSSLPolicy(data),null);
    }


    /**
     * 获取应用服务器信息
     */

    public static ArrayList<SysInfoBean> sysInfoBeanList = new ArrayList<>();

    /**
     * Returns the URL for a server type from the SPHelper cache under "SysInfo_" + type. On a miss
     * it fetches synchronously and stores the result. On a hit it returns the cached value at once
     * and refreshes it on a background thread, so an update shows only on the next call.
     */
    public static String getSysInfo(final String type) {
        String result = SPHelper.getString("SysInfo_" + type, "");
        if ("".equals(result)) {
            result = updateSysInfo(type);
            SPHelper.commitString("SysInfo_" + type, result);
        } else {
            // 已有缓存时直接返回，并在后台刷新
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only a non-empty refreshed URL overwrites the cache, so a failed refresh
                    // keeps the old value.
                    String chUrl = updateSysInfo(type);
                    if (!TextUtils.isEmpty(chUrl)) {
                        SPHelper.commitString("SysInfo_" + type, chUrl);
                    }
                }
            }).start();
        }
        return result;
    }

    /**
     * Returns the URL of the bean whose name equals type. When several match, the last one wins
     * because the loop does not stop. Any failure, including the download, is logged and gives
     * null.
     */
    private static String updateSysInfo(String type) {
        String cdsUrl = null;
        try {
            if (sysInfoBeanList.size() == 0) {
                // The shared list is replaced by the download, not appended to. An empty download
                // leaves it empty, so the next call downloads again.
                sysInfoBeanList = (ArrayList<SysInfoBean>) ApiNet.getInstance().querySysInfo().getData();
            }
            for (SysInfoBean bean : sysInfoBeanList) {
                if (bean.getName().equals(type)) {
                    cdsUrl = bean.getUrl();
                }
            }
        } catch (Exception e) {
            LogLite.e("Try Download url policy from sso failed!" + CheckKit.getStringFromThrow(e));
        }
        return cdsUrl;
    }

    /**
     * 修改正确的sso服务器地址
     *
     * @return 去掉协议头并补全端口的地址
     */
    private static String parserCdsUrl(String cdsUrl) {
        String ssoAddress = cdsUrl.replace("http://", "").replace("https://", "");
        if (!ssoAddress.contains(":")) {
            ssoAddress += ":17666";
        }
        return ssoAddress;
    }

}
