package kl.security.pki.gb.km;

/**
 * Told the GM/T key-management message type (request or response type) once it has been decoded,
 * so that the list that follows can decode its elements as that type.
 */
public interface IDecoderListener {
    void setGbKMMsgType(int type);
}
