/*
 * Carries the outcome of a PIN prompt, either the entered PIN or a cancel flag; the setters return
 * this so calls can be chained.
 */
package kl.certdevice.bean;

public class ReturnPINBean {

    private boolean isUserCanceled;
    private String pin;

    public String getPin() {
        return pin;
    }

    public ReturnPINBean setPin(String pin) {
        this.pin = pin;
        return this;
    }

    public boolean isUserCanceled() {
        return isUserCanceled;
    }

    public ReturnPINBean setUserCanceled(boolean userCanceled) {
        isUserCanceled = userCanceled;
        return this;
    }

}
