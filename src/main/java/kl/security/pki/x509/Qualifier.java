package kl.security.pki.x509;

import kl.security.asn1.Choice;

/**
 * Qualifier choice
 *
 * <pre>
 * Qualifier ::= CHOICE {
 * cPSuri           CPSuri,
 * userNotice       UserNotice }
 * </pre>
 */
public class Qualifier extends Choice
{
    private CPSuri cPSuri = new CPSuri("cPSuri");
    private UserNotice userNotice = null;

    /**
     * Default Qualifier constructor.
     */
    public Qualifier()
    {
        addComponent(cPSuri);

        userNotice = new UserNotice("userNotice");
        addComponent(userNotice);
    }

    /**
     * Default Qualifier constructor.
     * @param identifier component identifier
     */
    public Qualifier(String identifier)
    {
        this();

        setIdentifier(identifier);
    }

    /**
     * Returns value of the active alternative.
     * @return data
     */
    public String getActualValue()
    {
        // Call only after an alternative has been chosen. Its value is cast to String, so the
        // active alternative must hold a String value.
        return (String) getActual().getValue();
    }

    /**
     * Gets the cPSuri.
     * @return The cPSuri.
     */
    public CPSuri getCPSuri()
    {
        return cPSuri;
    }

    /**
     * Gets the userNotice.
     * @return The userNotice.
     */
    public UserNotice getUserNotice()
    {
        return userNotice;
    }
}
