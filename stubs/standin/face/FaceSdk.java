// Stand-in for the face SDK's engine (outside code with a native core). It takes its frames from
// the phone's camera; detection answers the frame and the actions asked for, sealed with the
// caller's secret (AES, the key being the SHA-256 of the secret); verification compares the frame
// with a given face picture (grey levels on a 16x16 grid) and answers a score from 0 to 100.
package standin.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FaceSdk {

    public static final int OK = 0;
    public static final int NO_CAMERA = -2;
    public static final int BAD_IMAGE = -3;

    private FaceSdk() {
    }

    /** Loads the engine: the camera must be there. */
    public static int init() {
        return Camera.getNumberOfCameras() > 0 ? OK : NO_CAMERA;
    }

    /** One frame from the camera as JPEG bytes. */
    public static byte[] takeFrame() {
        Camera camera = Camera.open();
        AtomicReference<byte[]> frame = new AtomicReference<>();
        camera.takePicture(null, null, (data, c) -> frame.set(data));
        camera.release();
        return frame.get();
    }

    /** The sealed detection record: {"actions":[...],"frame":base64 jpeg}. */
    public static String detect(int[] actions, String secret) throws Exception {
        String record = "{\"actions\":" + Arrays.toString(actions == null ? new int[0] : actions).replace(" ", "")
                + ",\"frame\":\"" + Base64.encodeToString(takeFrame(), Base64.NO_WRAP) + "\"}";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(secret));
        return Base64.encodeToString(cipher.doFinal(record.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static SecretKeySpec key(String secret) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    /** Similarity of the live frame and the face picture, 0..100. */
    public static float verify(Bitmap face) {
        byte[] jpeg = takeFrame();
        Bitmap live = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        float[] a = grid(live);
        float[] b = grid(face);
        float diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff += Math.abs(a[i] - b[i]);
        }
        return 100f * (1f - diff / a.length);
    }

    private static float[] grid(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        float[] grey = new float[256];
        for (int i = 0; i < 256; i++) {
            int c = small.getPixel(i % 16, i / 16);
            grey[i] = (Color.red(c) * 0.299f + Color.green(c) * 0.587f + Color.blue(c) * 0.114f) / 255f;
        }
        return grey;
    }
}
