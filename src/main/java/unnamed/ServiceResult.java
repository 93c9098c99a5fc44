package unnamed;

/**
 * The outcome of a service call: a model on success, else a ResultError2.
 */
public class ServiceResult<T> {
    private T model;
    private ResultError2 error;
    private boolean success;

    public ServiceResult(T model) {
        this.model = model;
        this.success = true;
    }

    public ServiceResult(ResultError2 error) {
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

    public ResultError2 getError() {
        return error;
    }
}
