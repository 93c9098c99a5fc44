package unnamed;

/**
 * An action (such as a mobile change) to be allowed with a ticket from an earlier password or SMS check.
 */
public class AccountVerifyAction {
    public String action;
    public String ticket;

    public AccountVerifyAction(String action, String ticket) {
        this.action = action;
        this.ticket = ticket;
    }
}
