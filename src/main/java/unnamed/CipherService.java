package unnamed;

import com.melnorix.pillar.Pillar;
import com.melnorix.pillar.Response;
import com.melnorix.pillar.business.PillarNative;

import java.util.List;

/**
 * The Pillar engine's cipher calls as the H5 requests use them.
 */
public final class CipherService {
    /** checkStatus node types: the engine, this device's key header, any whole key header. */
    private static final int NODE_ENGINE = 0;
    private static final int NODE_OWN_HEADER = 1;
    private static final int NODE_HEADER = 2;

    private CipherService() {
    }

    /** Whether the header is whole (made by any device); the code with its text. */
    public static Response checkHeader(byte[] header) {
        int code = header == null ? -780 : PillarNative.checkStatus(NODE_HEADER, appId(), header, null, null);
        return new Response(code, code == 0 ? new byte[0] : ErrorMessage.of(code).getBytes());
    }

    /** 0 when the header is whole and was made with this device's key. */
    public static int verifyHeader(byte[] header) {
        return header == null ? -780 : PillarNative.checkStatus(NODE_OWN_HEADER, appId(), header, null, null);
    }

    public static Response createUplinkMessage(String nickname, boolean needSign, List<ChatTarget> peers, String data) {
        return PillarNative.createKeyUplinkMsg(nickname, needSign, ids(peers), data);
    }

    public static Response updateUplinkMessage(byte[] message, boolean needSign, List<ChatTarget> peers, String nickname) {
        return PillarNative.updateKeyUplinkMsg(message, needSign, ids(peers), nickname);
    }

    /** The engine's cipher state as the code, its version as the bytes. */
    public static Response getStatus() {
        Pillar pillar = Pillar.getImpl();
        return new Response(pillar == null ? 0 : pillar.cipherStateProcessor().state(), PillarNative.getVersion().getBytes());
    }

    /** The engine's status for this app (0 ready). */
    public static int queryCode() {
        return PillarNative.checkStatus(NODE_ENGINE, appId(), null, null, null);
    }

    public static Response getCertification(int type) {
        return PillarNative.getCertification(type, null, null, null, null);
    }

    /** The certificate's public key. */
    public static Response parseCertificate(byte[] cert) {
        return PillarNative.extractPkFromCert(cert);
    }

    private static byte[] appId() {
        return AppContextProvider.getContext().getPackageName().getBytes();
    }

    private static long[] ids(List<ChatTarget> peers) {
        long[] ids = new long[peers == null ? 0 : peers.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = peers.get(i).id;
        }
        return ids;
    }
}
