package unnamed;

/**
 * The signed-in account as the contact bundle sees it: its enterprise (tenant) id.
 */
public interface AccountService {
    /** The current account's enterprise id, or null when nobody is signed in. */
    String getEId();
}
