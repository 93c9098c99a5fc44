package unnamed;

/**
 * Prepares a password for the server as a CheckPassword.EncryptType names it.
 */
public interface AccountSecurityService {
    String encrypt(String password, String encryptType);
}
