/*
 * Unchecked counterpart of KoalSecurityException, with the same error code, its own cause field
 * and a getMessage that skips the middle of a chain. Its int-only constructor keeps the generic
 * text instead of consulting ErrorCode. The printStackTrace overloads only delegate to Throwable.
 */
package kl.security;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 此Exception用于记录异常的相关信息，且此类异常不是严重的（或恢复后可以继续执行的异常）
 */
public class KoalSecurityRuntimeException extends RuntimeException {
    static final int NORMAL = 0;
    static final int DETAIL = 1;
    protected int errorCode = -1;
    /**
     * Hides Throwable's cause. Without the getCause override, stack traces and callers would see
     * no cause.
     */
    protected Throwable cause;

    public KoalSecurityRuntimeException() {
        super("Error occurred in application.");
    }

    public KoalSecurityRuntimeException(int errorCode) {
        // The message stays the generic text, so getMessage does not reveal the code; read it
        // through getErrorCode.
        super("Error occurred in application.");
        this.errorCode = errorCode;
    }

    public KoalSecurityRuntimeException(String msg) {
        super(msg);
    }

    public KoalSecurityRuntimeException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public KoalSecurityRuntimeException(String msg, Throwable t) {
        super(msg);
        cause = t;
    }

    public KoalSecurityRuntimeException(String msg, Throwable t, int errorCode) {
        super(msg);
        cause = t;
        this.errorCode = errorCode;
    }

    /**
     * Can be called repeatedly, each time replacing the stored cause, and returns the given cause.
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
     * Only the bottom message of a nested chain is appended: three wraps over
     * Exception("exception") yield "ddmmff:exception".
     */
    public String getMessage() {
        String msg = super.getMessage();
        if (cause != null) {
            if (cause instanceof KoalSecurityRuntimeException) {
                msg = msg + ":" + ((KoalSecurityRuntimeException) cause).getDeepMessage();
            } else {
                msg = msg + ":" + cause.getMessage();
            }
        }
        return msg;
    }

    /**
     * Recurses while the cause is this class. An innermost instance without a cause yields null,
     * which getMessage prints as ":null".
     */
    private String getDeepMessage() {
        if (cause != null) {
            if (cause instanceof KoalSecurityRuntimeException) {
                return ((KoalSecurityRuntimeException) cause).getDeepMessage();
            } else {
                return cause.getMessage();
            }
        }
        return null;
    }

    /**
     * Sends the trace to System.err through the PrintStream overload below.
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    /**
     * The cause's trace is written to the same stream right after this one, by Throwable through
     * getCause.
     */
    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
    }

    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);
    }

    public Throwable getCause() {
        return cause;
    }

    public static void main(String[] args) {
        try {
            throw new KoalSecurityRuntimeException("dmf", new Exception("exception"), -234);
        } catch (KoalSecurityRuntimeException ke) {

            try {
                if (ke instanceof Exception) {
                    System.out.println("ok!");
                }
                // Each wrap passes the inner code forward, so -234 survives both layers; main
                // prints "ok!" then "ddmmff:exceptionError Code is :-234".
                throw new KoalSecurityRuntimeException("dongmf", ke, ke.getErrorCode());
            } catch (KoalSecurityRuntimeException e) {
                try {
                    throw new KoalSecurityRuntimeException("ddmmff", e, e.getErrorCode());
                } catch (KoalSecurityRuntimeException e2) {
                    System.out.println(e2.getMessage() + "Error Code is :" + e2.getErrorCode());
                }
            }

        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
