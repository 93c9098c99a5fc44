package unnamed;

/**
 * The answer to NetworkService.send: onSuccess with the decoded body, else onFailure/onError with a
 * ResultError.
 */
public abstract class NetworkCallback extends ResultCallback<Object> {
}
