/*
 * Models a certificate-policy user notice. Both fields are optional, so an empty SEQUENCE is a
 * valid notice; the decoder tells them apart by tag.
 */
package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * UserNotice ::= SEQUENCE {
 *    noticeRef        NoticeReference OPTIONAL,
 *    explicitText     DisplayText OPTIONAL }
 */
public class UserNotice extends Sequence {

    private NoticeReference noticeRef = new NoticeReference("noticeRef");
    private DisplayText explicitText = new DisplayText("explicitText");

    public UserNotice() {
        // Either field may be absent on its own; a noticeRef is a SEQUENCE, while explicitText is
        // a string type.
        noticeRef.setOptional(true);
        addComponent(noticeRef);
        explicitText.setOptional(true);
        addComponent(explicitText);
    }

    public UserNotice(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
