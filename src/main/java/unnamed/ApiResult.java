package unnamed;

/**
 * A server answer: success and its data.
 */
public class ApiResult<T> {

    public boolean success;
    public T data;
    public String errorMsg;

    public ApiResult(boolean success, T data, String errorMsg) {
        this.success = success;
        this.data = data;
        this.errorMsg = errorMsg;
    }
}
