/*
 * Fetches three INI-formatted replies from the server through the inherited networkOperator and
 * copies fixed keys onto beans: the app upgrade record from section CertHelperAndroid, every skin
 * package from sections whose name contains CertHelperAndroidSkin-, and the CA service endpoints
 * from section CaInfo. Each method sends an empty parameter map, decodes the octet-stream reply as
 * UTF-8, trims it, loads it into an IniEditor and reads keys by section and name. The two package
 * methods call the same URI and differ only in which sections they read and in what they return
 * for a missing reply.
 */
package kl.cds.android.sdk.impl.apiStub;

import android.text.TextUtils;

import com.nikhaldimann.inieditor.IniEditor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kl.cds.android.sdk.bean.ServiceAddress;
import kl.cds.android.sdk.bean.UpgradeInfo;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.android.sdk.exception.ParamsInValidException;
import kl.cds.android.sdk.helper.LogSdk;
import kl.cds.android.sdk.impl.CdsSdkExImpl;
import kl.cds.api.client.logic.constant.ApisURI;
import kl.cds.api.client.logic.exception.CdsApiException;

/**
 * 公开API类。
 */
public class PublicApiStub extends AbstractApi implements Api.IPublicApi{

    public PublicApiStub(CdsSdkExImpl cdsSdkEx) {
        super(cdsSdkEx);
    }

    @Override
    public UpgradeInfo getSoftwarePackageInfo() throws CdsApiException, CdsSdkException {
        Map<String, Object> map = new HashMap<>();
        byte[] bytes = networkOperator.requestWithOctetStream(map,ApisURI.SOFT_PACKAGE_UPDATE);
        if (null == bytes || bytes.length == 0) {
            return null;
        }
        IniEditor ini = new IniEditor();
        String str;
        try {
            str = new String(bytes, "utf-8").trim();
            LogSdk.d("app更新信息：" + str);
            UpgradeInfo upgradeR;
            upgradeR = new UpgradeInfo();
            // The trimmed text is encoded again with the platform default charset (UTF-8 on
            // Android) so the editor can read it as a stream.
            ini.load(new ByteArrayInputStream(str.getBytes()));
            upgradeR.app_name = ini.get("CertHelperAndroid", "app_name");
            upgradeR.last_version = ini.get("CertHelperAndroid", "last_version");
            upgradeR.last_upload_package = ini.get("CertHelperAndroid", "last_upload_package");
            upgradeR.md = ini.get("CertHelperAndroid", "md");
            upgradeR.ip = ini.get("CertHelperAndroid", "ip");
            upgradeR.port = ini.get("CertHelperAndroid", "port");
            upgradeR.protocol = ini.get("CertHelperAndroid", "protocol");
            upgradeR.descript = ini.get("CertHelperAndroid", "descript");
            // Only the exact lowercase text "true" sets forceUpdate; "True", "1" or an absent key
            // all give false.
            upgradeR.forceUpdate = "true".equals(ini.get("CertHelperAndroid", "forceUpdate"));
            // The INI key is "logo" although the bean field is apkLogo.
            upgradeR.apkLogo = ini.get("CertHelperAndroid", "logo");
            return upgradeR;
        } catch (IOException e) {
            throw new CdsSdkException("解析app更新信息异常", e);
        }
    }

    @Override
    public List<UpgradeInfo> getSoftwareSkinPackageInfoList() throws CdsApiException, CdsSdkException {
        Map<String, Object> map = new HashMap<>();
        byte[] bytes = networkOperator.requestWithOctetStream(map,ApisURI.SOFT_PACKAGE_UPDATE);
        if (null == bytes) {
            return new ArrayList<>();
        }
        IniEditor ini = new IniEditor(true);
        String str;
        try {
            str = new String(bytes, "utf-8").trim();
            LogSdk.d("皮肤包信息：" + str);
            ini.load(new ByteArrayInputStream(str.getBytes()));
            UpgradeInfo upgradeR;
            List<UpgradeInfo> upgradeList = new ArrayList<>();
            Class<?> x =  ini.getClass();
            // IniEditor is only read here by section name, so its private "sections" map is read
            // through reflection to list every section (case-sensitive editor: names keep their case). If the library renames that field,
            // NoSuchFieldException is raised and reported as ParamsInValidException.
            Field sections =x.getDeclaredField("sections");
            sections.setAccessible(true);
            Map<String,Object> s = (Map<String,Object>)sections.get(ini);
            Set<String> sections_under = s.keySet();
            for (String name:sections_under){
                // The check is contains, not startsWith, so any section holding that text anywhere
                // in its name is taken; list order follows the key order of the editor's internal
                // map.
                if(name.contains("CertHelperAndroidSkin-")){
                    upgradeR = new UpgradeInfo();
                    upgradeR.app_name = ini.get(name, "app_name");
                    upgradeR.last_version = ini.get(name, "last_version");
                    upgradeR.last_upload_package = ini.get(name, "last_upload_package");
                    upgradeR.md = ini.get(name, "md");
                    upgradeR.ip = ini.get(name, "ip");
                    upgradeR.port = ini.get(name, "port");
                    upgradeR.protocol = ini.get(name, "protocol");
                    upgradeR.descript = ini.get(name, "descript");
                    upgradeR.forceUpdate = "true".equals(ini.get(name, "forceUpdate"));
                    upgradeR.apkLogo = ini.get(name, "logo");
                    upgradeList.add(upgradeR);
                }
            }
            return upgradeList;
        } catch (IOException | IllegalAccessException | NoSuchFieldException e) {
            // I/O and reflection failures are both reported as ParamsInValidException here, while
            // the other two methods use CdsSdkException.
            throw new ParamsInValidException("解析皮肤包信息异常", e);
        }
    }

    @Override
    public ServiceAddress getServiceAddressInfo() throws CdsApiException, CdsSdkException {
        Map<String, Object> map = new HashMap<>();
        byte[] bytes = networkOperator.requestWithOctetStream(map, ApisURI.SERVICES_ADDRESS_QUERY);
        if (bytes == null || bytes.length == 0)
            return null;
        IniEditor ini = new IniEditor();
        String str;
        try {
            str = new String(bytes, "utf-8").trim();
            LogSdk.d("公开服务地址：" + str);
            // Catches a reply made only of whitespace, which passes the length check above but is
            // empty after trim.
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            ServiceAddress upgradeR = new ServiceAddress();
            ini.load(new ByteArrayInputStream(str.getBytes()));
            upgradeR.crldp = ini.get("CaInfo", "crldp");
            upgradeR.ocsp = ini.get("CaInfo", "ocsp");
            upgradeR.scep = ini.get("CaInfo", "scep");
            upgradeR.cacerts = ini.get("CaInfo", "cacerts");
            return upgradeR;
        } catch (IOException e) {
            throw new CdsSdkException("解析公开服务地址信息异常", e);
        }
    }
}
