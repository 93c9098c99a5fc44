package unnamed;

/**
 * The answer to NetworkService.send: onSuccess with the decoded body, else onFailure/onError with a
 * ResultError2.
 */
public abstract class NetworkCallback extends ResultCallback<Object> {
}
