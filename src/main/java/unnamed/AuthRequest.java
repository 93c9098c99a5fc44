package unnamed;

/**
 * A login authorisation request handed to OAuthLoginHandler.startAuth.
 */
public class AuthRequest {
}
