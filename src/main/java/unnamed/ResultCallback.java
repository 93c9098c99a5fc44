package unnamed;

/**
 * The result of an asynchronous call: onSuccess with the value, or a failure. The failure reaches
 * whichever of the three forms a callback overrides, whichever form the caller calls:
 * onError(ResultError), onError(Object) or onFailure(Object).
 */
public abstract class ResultCallback<T> {
    private boolean failing;

    public abstract void onSuccess(T result);

    public void onError(ResultError error) {
        onError((Object) error);
    }

    public void onError(Object error) {
        onFailure(error);
    }

    public void onFailure(Object error) {
        if (failing) {
            return;
        }
        failing = true;
        try {
            if (error instanceof ResultError) {
                onError((ResultError) error);
            } else {
                onError(error);
            }
        } finally {
            failing = false;
        }
    }
}
