package kl.security.pki.x509;

import kl.security.asn1.Sequence;

/**
 * NoticeReference definition
 *
 * <pre>
 * NoticeReference ::= SEQUENCE {
 *    organization     DisplayText,
 *    noticeNumbers    NoticeNumbers }
 * </pre>
 */
public class NoticeReference extends Sequence {
    private DisplayText organization = new DisplayText("organization");
    private NoticeNumbers noticeNumbers = null;

    /**
     * Default NoticeReference constructor
     */
    public NoticeReference() {
        // Components are added in schema order, organization then noticeNumbers, because a
        // Sequence encodes and decodes them in the order they were added.
        addComponent(organization);

        noticeNumbers = new NoticeNumbers("noticeNumbers");
        addComponent(noticeNumbers);
    }

    /**
     * Default NoticeReference constructor
     * @param identifier component identifier
     */
    public NoticeReference(String identifier) {
        this();

        setIdentifier(identifier);
    }

    /**
     * Gets the organization.
     * @return The organization.
     */
    public DisplayText getOrganization() {
        return organization;
    }

    /**
     * Gets the noticeNumbers.
     * @return The noticeNumbers.
     */
    public kl.security.pki.x509.NoticeNumbers getNoticeNumbers() {
        // Returns the component itself, so setting its value changes this reference.
        return noticeNumbers;
    }
}
