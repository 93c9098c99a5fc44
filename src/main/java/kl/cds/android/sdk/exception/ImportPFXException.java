/*
 * SDK exception for PFX import failures that carries an int type code, set to one of the constants
 * below or left at -1 when the one-argument constructor is used.
 */
package kl.cds.android.sdk.exception;

public class ImportPFXException extends CdsSdkException {
    public ImportPFXException(final String message) {
        super(message);
    }

    public ImportPFXException(final String message,final int type) {
        this(message);
        this.type=type;
    }
    private int type = -1;
    public static final int CERT_TYPE_ERROR_SIGN=0;
    public static final int CERT_TYPE_ERROR_ENC=1;
    public static final int CERT_TYPE_ERROR=2;
    public int getType(){
        return type;
    }
}
