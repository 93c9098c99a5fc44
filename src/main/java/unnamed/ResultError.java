package unnamed;

/**
 * An error code and message handed to a ResultCallback or carried by a ServiceResult.
 */
public class ResultError {
    public String errorCode;
    public String errorMsg;

    public ResultError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMsg;
    }
}
