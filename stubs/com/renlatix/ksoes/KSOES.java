// Stand-in for the KSOES native library: the OES (electronic seal) plugin "kinsecseal" the OFD
// engine signs with. It opens the SMF container handed over by KSOES_KTSDKDeviceSetSMFEnv through
// KTSDK, lists the seal files made for the container's certificate (OfdSignFileSDKInstance.basePath
// /arch/<certSn>/<id>.seg), signs a document digest with a seal (the sign value is JSON: the
// to-be-signed part {seal, digest, time, cert} and the SM2/RSA signature over it), verifies a sign
// value against a digest, and decodes it for display (parseSignValueData, GBK JSON).
package com.renlatix.ksoes;

import android.util.Base64;

import com.renlatix.ktsdk.KTSDK;
import com.renlatix.ofdsignsdk.main.OfdSignFileSDKInstance;
import com.zaltero.sdk.pdf.OesPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.sign.SealFormat;

public class KSOES {
    private static long provHandle;
    private static long appHandle;
    private static String conName;

    static {
        OesPlugin.Registry.register("kinsecseal", new Plugin());
    }

    public static int KSOES_KTSDKDeviceSetSMFEnv(long provider, long application, String container) {
        if (provider == 0 || application == 0 || container == null) {
            return -1;
        }
        provHandle = provider;
        appHandle = application;
        conName = container;
        return 0;
    }

    /** Decodes a sign value into out[0] (GBK JSON: sealName, sealId, signer, certSn, signTime, image, verify); 0 on success. */
    public static int parseSignValueData(byte[] signValue, byte[][] out) {
        try {
            JSONObject value = new JSONObject(new String(signValue, StandardCharsets.UTF_8));
            JSONObject tbs = new JSONObject(value.getString("tbs"));
            JSONObject[] seal = SealFormat.read(Base64.decode(tbs.getString("seal"), Base64.NO_WRAP));
            if (seal == null) {
                return -2;
            }
            X509Certificate cert = KTSDK.parse(Base64.decode(tbs.getString("cert"), Base64.NO_WRAP));
            JSONObject info = new JSONObject()
                    .put("sealName", seal[1].optString("name"))
                    .put("sealId", tbs.optString("sealId"))
                    .put("signer", cert.getSubjectX500Principal().getName())
                    .put("certSn", cert.getSerialNumber().toString(16).toUpperCase())
                    .put("signTime", tbs.getString("time"))
                    .put("image", seal[1].getString("img"))
                    .put("verify", signatureValid(value, cert));
            out[0] = info.toString().getBytes(Charset.forName("GBK"));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean signatureValid(JSONObject value, X509Certificate cert) throws Exception {
        boolean sm2 = "SM2".equals(value.getString("alg"));
        Signature verifier = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA",
                new org.bouncycastle.jce.provider.BouncyCastleProvider());
        verifier.initVerify(cert.getPublicKey());
        verifier.update(value.getString("tbs").getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(value.getString("signature"), Base64.NO_WRAP));
    }

    /** Opens the container; returns the signer certificate or null (the device stays open only on success). */
    private static byte[] openAndReadCert() {
        if (KTSDK.KTSDK_Device_SetSMFEnv(provHandle, appHandle, conName) != 0 || KTSDK.KTSDK_Device_Open2(601) != 0) {
            return null;
        }
        byte[] cert = KTSDK.KTSDK_Device_ReadCert();
        if (cert == null || KTSDK.KTSDK_ParseCert(cert) != 0) {
            KTSDK.KTSDK_Device_Close();
            return null;
        }
        return cert;
    }

    private static File sealDir() {
        synchronized (KTSDK.class) {
            byte[] cert = openAndReadCert();
            if (cert == null) {
                return null;
            }
            String sn = KTSDK.KTSDK_GetCertSN();
            KTSDK.KTSDK_Device_Close();
            return new File(OfdSignFileSDKInstance.basePath + "/arch/" + sn);
        }
    }

    private static byte[] readSeal(String sealId) {
        File dir = sealDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, sealId + ".seg");
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) n += in.read(data, n, data.length - n);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    static final class Plugin implements OesPlugin {
        @Override
        public List<String[]> getSealList() {
            List<String[]> seals = new ArrayList<String[]>();
            File dir = sealDir();
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                return seals;
            }
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName();
                if (name.endsWith(".seg")) {
                    byte[] data = readSeal(name.substring(0, name.length() - 4));
                    JSONObject[] seal = data == null ? null : SealFormat.read(data);
                    if (seal != null) {
                        seals.add(new String[]{name.substring(0, name.length() - 4), seal[1].optString("name")});
                    }
                }
            }
            return seals;
        }

        @Override
        public float[] getSealSize(String sealId) {
            byte[] data = readSeal(sealId);
            JSONObject[] seal = data == null ? null : SealFormat.read(data);
            return seal == null ? null : new float[]{(float) seal[1].optDouble("w"), (float) seal[1].optDouble("h")};
        }

        @Override
        public byte[] sign(String sealId, String password, byte[] digest) {
            byte[] seal = readSeal(sealId);
            if (seal == null || password == null) {
                return null;
            }
            synchronized (KTSDK.class) {
                byte[] cert = openAndReadCert();
                if (cert == null) {
                    return null;
                }
                try {
                    if (KTSDK.KTSDK_Device_Login(password, true) != 0) {
                        return null;
                    }
                    boolean sm2 = KTSDK.KTSDK_IsSM2Cert();
                    String tbs = new JSONObject().put("sealId", sealId)
                            .put("seal", Base64.encodeToString(seal, Base64.NO_WRAP))
                            .put("digest", Base64.encodeToString(digest, Base64.NO_WRAP))
                            .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                            .put("cert", Base64.encodeToString(cert, Base64.NO_WRAP)).toString();
                    byte[] data = tbs.getBytes(StandardCharsets.UTF_8);
                    byte[] signature = sm2 ? KTSDK.KTSDK_Device_SM2Sign(data, cert) : KTSDK.KTSDK_Device_RSASign(data);
                    if (signature == null) {
                        return null;
                    }
                    return new JSONObject().put("tbs", tbs).put("alg", sm2 ? "SM2" : "RSA")
                            .put("signature", Base64.encodeToString(signature, Base64.NO_WRAP))
                            .toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    return null;
                } finally {
                    KTSDK.KTSDK_Device_Close();
                }
            }
        }

        @Override
        public boolean verify(byte[] signValue, byte[] digest) {
            try {
                JSONObject value = new JSONObject(new String(signValue, StandardCharsets.UTF_8));
                JSONObject tbs = new JSONObject(value.getString("tbs"));
                if (!Arrays.equals(digest, Base64.decode(tbs.getString("digest"), Base64.NO_WRAP))) {
                    return false;
                }
                return signatureValid(value, KTSDK.parse(Base64.decode(tbs.getString("cert"), Base64.NO_WRAP)));
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public byte[] getSealImage(byte[] signValue) {
            try {
                JSONObject tbs = new JSONObject(new JSONObject(new String(signValue, StandardCharsets.UTF_8)).getString("tbs"));
                JSONObject[] seal = SealFormat.read(Base64.decode(tbs.getString("seal"), Base64.NO_WRAP));
                return seal == null ? null : Base64.decode(seal[1].getString("img"), Base64.NO_WRAP);
            } catch (JSONException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}
