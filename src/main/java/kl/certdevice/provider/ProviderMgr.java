/*
 * Keeps the registry of device providers by name, creates a provider for a supported name, loads
 * its native library, and tracks a single PKCS#7 engine instance. The static initializer loads the
 * SKFEngine and PKCS7 native libraries, so class initialization fails if either is missing.
 * loadProvider replaces the whole registry with the newly created provider, so afterwards the
 * registry holds one entry unless putProvider adds more. loadP7Engine reads the first loaded
 * provider through LoaderMgr, so a provider must be loaded before it is called.
 */
package kl.certdevice.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import kl.certdevice.constant.Platform;
import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.exception.DeviceError;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.LoaderMgr;
import kl.certdevice.loader.P7EngineLoader;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.skffile.ChuangyuanProvider;
import kl.certdevice.provider.skffile.HaiSiProvider;
import kl.certdevice.provider.skffile.HuaShenTFProvider;
import kl.certdevice.provider.skffile.KLSKFFileProvider;
import kl.certdevice.provider.skffile.LMTFProvider;
import kl.certdevice.provider.skffile.SPLIT_KLSKFFileProvider;
import kl.certdevice.provider.skffile.SanSuoTFProvider;
import kl.certdevice.provider.skffile.SanWeiTFProvider;
import kl.certdevice.provider.skffile.ShuDunTFProvider;
import kl.certdevice.provider.skffile.TYSimKeyProvider;
import kl.certdevice.provider.skffile.XDTFProvider;
import kl.certdevice.provider.skffile.YiSuoTFProvider;
import kl.certdevice.provider.skffile.ZFSimKeyProvider;
import kl.certdevice.util.Args;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProviderMgr {
    private static final Logger logger = LoggerFactory.getLogger(ProviderMgr.class);
    private static final Map<String, Provider> PROVIDERS = new Hashtable<>();
    private static final Map<String, SymmAlgorithm> symnAlgoMap = new HashMap<>();

    private static P7EngineLoader P7Provider;
    private static boolean isP7EngineLoaded = false;
    private static List<String> suppportProviderList = new ArrayList<>();

    static {

        /****************************************************加密引擎***********************************/

        System.loadLibrary("SKFEngine");    //载入引擎

        System.loadLibrary("PKCS7");        //载入pkcs7

        /****************************************************已支持的provider列表名*****************************/
        suppportProviderList.add("KOAL File Store v1.0");
        suppportProviderList.add("chuangyuan provider");
        suppportProviderList.add("HuaShenTFv1.0");
        suppportProviderList.add("SanSuoTFv1.0");
        suppportProviderList.add("YiSuoTFv1.0");
        suppportProviderList.add("LMTFv1.0");
        suppportProviderList.add("KOAL File Store v2.0");
        suppportProviderList.add("SWTFv1.0");
        suppportProviderList.add("HaiSiv1.0");
        suppportProviderList.add("XDTFv1.0");
        suppportProviderList.add("TYSimKeyv1.0");
        suppportProviderList.add("ShuDunTFv1.0");
		suppportProviderList.add("ZFSimKeyv1.0");


        /****************************************************管理设备默认密钥算法*****************************/
        symnAlgoMap.put("chuangyuan provider", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("KOAL File Store v1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("KOAL File Store v2.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("LMTFv1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("HuaShenTFv1.0", SymmAlgorithm.SGD_SSF33_ECB);
        symnAlgoMap.put("SWTFv1.0", SymmAlgorithm.SGD_3DES_ECB);
        symnAlgoMap.put("HaiSiv1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("XDTFv1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("TYSimKeyv1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("SanSuoTFv1.0", SymmAlgorithm.SGD_SMS4_ECB);
        symnAlgoMap.put("YiSuoTFv1.0", SymmAlgorithm.SGD_SM1_ECB);
        symnAlgoMap.put("ShuDunTFv1.0", SymmAlgorithm.SGD_SM1_ECB);
		symnAlgoMap.put("ZFSimKeyv1.0", SymmAlgorithm.SGD_SMS4_ECB);
    }

    public static SymmAlgorithm getDevSymnAlgo() throws DeviceException {
        if (getProviders().length <= 0)
            throw new DeviceException(1, "No provider loaded.");

        // Uses whichever provider the Hashtable returns first. With one registered provider that
        // is unambiguous; with several, the choice does not follow insertion order. A name missing
        // from symnAlgoMap gives null.
        String name = getProviders()[0].getName();
        return symnAlgoMap.get(name);
    }

    public static boolean loadProvider(String providerName, Context context) throws DeviceException {

        // Unsupported names return false before the registry is touched, so an existing provider
        // stays in place.
        if (!suppportProviderList.contains(providerName)) return false;

        Provider provider = getProvider(providerName, context);

        // Clearing first leaves only this provider in the registry. It is stored under
        // provider.getName(), which the subclass sets and which getProviders and getDevSymnAlgo
        // then use.
        if (!PROVIDERS.isEmpty()) {
            PROVIDERS.clear();
        }

        PROVIDERS.put(provider.getName(), provider);

        // Loads the Android file name directly, without the jar copy or the FreeProviderHandleHook
        // registration that LoaderMgr.loadProvider does. A zero handle makes the method return
        // false while the provider stays registered.
        long handle = ProviderLoader.loadProvider((provider.getLibraryFiles()).get(Platform.Android));

        provider.setHandle(handle);

        return provider.getHandle() != 0;
    }

    public static void loadP7Engine(String enginePath) {
        // Only the first call does any work; the flag is set whatever LoadEngine and LoadProvider
        // return, so later calls never retry. With no loaded provider, get(0) throws
        // IndexOutOfBoundsException.
        if (!isP7EngineLoaded) {
            P7Provider = new P7EngineLoader();

            P7Provider.LoadEngine(enginePath);

            P7Provider.LoadProvider(
                    LoaderMgr.enumLoadedProviders().get(0).getLibraryFiles().get(Platform.Android));

            isP7EngineLoaded = true;
        }
    }

    private static Provider getProvider(String name, Context context) throws DeviceException {

        if (name.equals("KOAL File Store v1.0"))
            return new KLSKFFileProvider(context);

        if (name.equals("KOAL File Store v2.0"))
            return new SPLIT_KLSKFFileProvider(context);

        if (name.equals("LMTFv1.0"))
            return new LMTFProvider(context);

        if (name.equals("HuaShenTFv1.0"))
            return new HuaShenTFProvider(context);

        if (name.equals("chuangyuan provider"))
            return new ChuangyuanProvider(context);

        if (name.equals("SWTFv1.0"))
            return new SanWeiTFProvider(context);

        if (name.equals("XDTFv1.0"))
            return new XDTFProvider(context);

        if (name.equals("HaiSiv1.0"))
            return new HaiSiProvider(context);

        if (name.equals("TYSimKeyv1.0"))
            return new TYSimKeyProvider(context);

        if (name.equals("SanSuoTFv1.0")) {
            return new SanSuoTFProvider(context);
        }

        if (name.equals("YiSuoTFv1.0")) {
            return new YiSuoTFProvider(context);
        }

        if (name.equals("ShuDunTFv1.0")) {
            return new ShuDunTFProvider(context);
        }
		if (name.equals("ZFSimKeyv1.0")) {
		    return new ZFSimKeyProvider(context);
		}

        // Reached only for names outside the branches above; loadProvider's list check means all
        // of its supported names match a branch first.
        throw new DeviceException(DeviceError.SAR_FAIL.getCode(), "无效的ProviderName:" + name);
    }

    public static P7EngineLoader getP7Provider() {
        return P7Provider;
    }

    public static Provider[] getProviders() {
        return PROVIDERS.values().toArray(new Provider[0]);
    }

    public static String[] getProviderNames() {
        return PROVIDERS.keySet().toArray(new String[0]);
    }

    /**
     * Returns a copy, so changing the result does not change the registry.
     */
    public static Map<String, Provider> getProvidersMap() {
        Map<String, Provider> providers = new Hashtable<>();
        providers.putAll(PROVIDERS);
        return providers;
    }

    public static Provider getProvider(String name) {
        return PROVIDERS.get(name);
    }

    public static void putProvider(Provider provider) {
        Args.notNull(provider, "provider");
        // An existing entry with the same name is kept; putProvider never replaces it.
        if (!PROVIDERS.containsKey(provider.getName())) {
            PROVIDERS.put(provider.getName(), provider);
        }
    }

    public static boolean isDevTypeTFCard(String providerName) {
        // A name that is not registered gives false rather than an exception.
        return getProvider(providerName) != null && getProvider(providerName).getDevType() == Provider.TYPE_TF_CARD;
    }
}
