// Reads the seal files the KTAuSeal stand-in writes (ShadowKTAuSeal): a seal is JSON {sealInfo,
// cert, sign}; its seal info is Base64 of JSON {cert, name, validStart, validEnd, img, w, h}.
package standin.sign;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class SealFormat {
    private SealFormat() {
    }

    /** The seal info inside Base64 text, or null. */
    public static JSONObject sealInfo(String base64) {
        try {
            return new JSONObject(new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** A seal file's bytes as {seal, info}, or null when it is no seal. */
    public static JSONObject[] read(byte[] segFile) {
        try {
            JSONObject seal = new JSONObject(new String(segFile, StandardCharsets.UTF_8));
            JSONObject info = sealInfo(seal.getString("sealInfo"));
            return info == null ? null : new JSONObject[]{seal, info};
        } catch (JSONException e) {
            return null;
        }
    }
}
