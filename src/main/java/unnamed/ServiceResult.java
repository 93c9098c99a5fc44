package unnamed;

/**
 * The outcome of a service call: a model on success, else a ResultError.
 */
public class ServiceResult<T> {
    private T model;
    private ResultError error;
    private boolean success;

    public ServiceResult(T model) {
        this.model = model;
        this.success = true;
    }

    public ServiceResult(ResultError error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getModel() {
        return model;
    }

    public ResultError getError() {
        return error;
    }
}
