// Robolectric shadow for the personal-seal native library (libKTAuSeal) behind
// com.renlatix.auseal.KTAuSeal: builds the seal info (certificate, name, validity, image) and the
// seal (seal info, signer certificate and its signature over the seal info), each as Base64 of
// JSON. SealFormat reads them back for the OES plugin.
package standin.sign;

import android.util.Base64;

import com.renlatix.auseal.KTAuSeal;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(KTAuSeal.class)
public class ShadowKTAuSeal {
    private static int errorCode;

    /** The library is this shadow: nothing to load. */
    @Implementation
    protected static void __staticInitializer__() {
        KTAuSeal.type = "seg";
        KTAuSeal.ext = "seg";
    }

    @Implementation
    protected static String BuildSealInfoGB(String cert, String sealName, int version, String vid, String type,
                                            String validStart, String validEnd, String imgData, String imgType,
                                            int imgWidth, int imgHeight) {
        if (cert == null || cert.isEmpty() || imgData == null || imgData.isEmpty() || imgWidth <= 0 || imgHeight <= 0) {
            errorCode = 1;
            return "";
        }
        try {
            JSONObject info = new JSONObject().put("cert", cert).put("name", sealName).put("version", version)
                    .put("vid", vid).put("type", type).put("validStart", Long.parseLong(validStart))
                    .put("validEnd", Long.parseLong(validEnd)).put("imgType", imgType).put("img", imgData)
                    .put("w", imgWidth).put("h", imgHeight);
            errorCode = 0;
            return Base64.encodeToString(info.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException | NumberFormatException e) {
            errorCode = 2;
            return "";
        }
    }

    /** The seal from the signer's certificate, the seal info and the signature over the decoded seal info. */
    @Implementation
    protected static String KTMakeSealGB(String cert, String sealInfo, String sign) {
        if (SealFormat.sealInfo(sealInfo) == null || sign == null || sign.isEmpty()) {
            errorCode = 3;
            return "";
        }
        try {
            JSONObject seal = new JSONObject().put("sealInfo", sealInfo).put("cert", cert).put("sign", sign);
            errorCode = 0;
            return Base64.encodeToString(seal.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            errorCode = 4;
            return "";
        }
    }

    @Implementation
    protected static int GetErrorCode() {
        return errorCode;
    }
}
