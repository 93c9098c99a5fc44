/*
 * Sends a verification code by posting mobile and type to the account server's /sms/send path.
 * AccountServiceImpl.send decodes the reply as an AuthCode and passes it to the callback.
 */
package unnamed;

import com.alibaba.dinggov.bundle.account.model.AuthCode;

/**
 * Sends the code through the account server's own SMS channel.
 */
public final class DefaultSmsSender implements SmsSender {
    public static final DefaultSmsSender INSTANCE = new DefaultSmsSender();

    private DefaultSmsSender() {
    }

    @Override
    public void send(String mobile, String type, ResultCallback<AuthCode> callback) {
        AccountServiceImpl.send(AccountServiceImpl.request("/sms/send").addParam("mobile", mobile)
                .addParam("type", type).build(), AuthCode.class, callback);
    }
}
