package unnamed;

import com.alibaba.dinggov.bundle.account.model.Account;

/**
 * An account with its organization line, as the account server answers a detail query.
 */
public class AccountDetail {
    public Account account;
    public String organizationNameLine;
    public boolean admin;
}
