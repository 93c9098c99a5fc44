/*
 * Posts the mobile number and code type to the account server's /sms/backup/send path and hands
 * the AuthCode reply to the callback; the private constructor leaves INSTANCE as the only
 * instance.
 */
package unnamed;

import com.alibaba.dinggov.bundle.account.model.AuthCode;

/**
 * Sends the code through the account server's backup SMS channel.
 */
public final class BackupSmsSender implements SmsSender {
    public static final BackupSmsSender INSTANCE = new BackupSmsSender();

    private BackupSmsSender() {
    }

    @Override
    public void send(String mobile, String type, ResultCallback<AuthCode> callback) {
        AccountServiceImpl.send(AccountServiceImpl.request("/sms/backup/send").addParam("mobile", mobile)
                .addParam("type", type).build(), AuthCode.class, callback);
    }
}
