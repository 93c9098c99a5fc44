package unnamed;

import com.alibaba.dinggov.bundle.account.model.AuthCode;

/**
 * A channel that sends an SMS verification code of a type (SmsVerify.Type) to a mobile number.
 */
public interface SmsSender {
    void send(String mobile, String type, ResultCallback<AuthCode> callback);
}
