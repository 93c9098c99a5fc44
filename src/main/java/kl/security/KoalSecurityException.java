/*
 * Checked exception carrying an int error code and its own cause field. getMessage joins its own
 * text with the message at the bottom of a chain of these exceptions. The int-only constructor
 * takes its text from ErrorCode.getErrorDesc.
 */
package kl.security;

/**
 * 此Exception用于记录异常的相关信息，且此类异常不是严重的（或恢复后可以继续执行的异常）
 */
public class KoalSecurityException extends Exception {
    static final int NORMAL = 0;
    static final int DETAIL = 1;
    protected int errorCode = -1;
    /**
     * Shadows Throwable's cause. The constructors set only this field, so getCause is overridden
     * to return it.
     */
    protected Throwable cause;

    public KoalSecurityException() {
        super("Error occurred in application.");
    }

    public KoalSecurityException(String msg) {
        super(msg);
    }

    public KoalSecurityException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public KoalSecurityException(String msg, Throwable t) {
        super(msg);
        cause = t;
    }

    public KoalSecurityException(String msg, Throwable t, int errorCode) {
        super(msg);
        cause = t;
        this.errorCode = errorCode;
    }

    public KoalSecurityException(int errorCode) {
        this(ErrorCode.getErrorDesc(errorCode), errorCode);
    }

    /**
     * Replaces the stored cause on every call and returns the argument rather than this.
     */
    public Throwable initCause(Throwable cause) {
        this.cause = cause;
        return cause;
    }

    public String getDetailMessage(int detailLevel) {
        String msg = super.getMessage();
        return cause != null ? msg + ":" + cause.getMessage() : msg;
    }

    /**
     * Skips the middle of a chain: main builds "ddmmff" over "dongmf" over "dmf" over an
     * Exception("exception"), and this returns "ddmmff:exception".
     */
    public String getMessage() {
        String msg = super.getMessage();
        if (cause != null) {
            if (cause instanceof KoalSecurityException) {
                msg = msg + ":" + ((KoalSecurityException) cause).getDeepMessage();
            } else {
                msg = msg + ":" + cause.getMessage();
            }
        }
        return msg;
    }

    /**
     * Walks down through nested instances. A cause-less innermost one returns null, so its
     * wrapper's message ends in ":null".
     */
    private String getDeepMessage() {
        if (cause != null) {
            if (cause instanceof KoalSecurityException) {
                return ((KoalSecurityException) cause).getDeepMessage();
            } else {
                return cause.getMessage();
            }
        }
        return null;
    }

    public Throwable getCause() {
        return cause;
    }

    public static void main(String[] args) {
        try {
            try {
                throw new KoalSecurityException("dmf", new Exception("exception"), -345);
            } catch (KoalSecurityException ke) {
                if (ke instanceof KoalSecurityException) {
                    System.out.println("ok!");
                }
                // The wrap copies the inner code, so -345 reaches the outermost exception and main
                // prints "ddmmff:exceptionError Code is :-345".
                throw new KoalSecurityException("dongmf", ke, ke.getErrorCode());
            }
        } catch (KoalSecurityException e) {
            try {
                throw new KoalSecurityException("ddmmff", e, e.getErrorCode());
            } catch (KoalSecurityException e2) {
                System.out.println(e2.getMessage() + "Error Code is :" + e2.getErrorCode());
            }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
