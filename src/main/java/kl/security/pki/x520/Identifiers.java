/*
 * Holds shared ObjectIdentifier constants for X.520 directory attributes, plus email,
 * domain-component, user-id and LDAP ones, and a two-way table between them and short uppercase
 * abbreviations such as CN or OU. The static initializer gives each constant its dotted value and
 * registers most of them through addAbbreviation, which fills both tables together. getIdentifier
 * turns a name or dotted string into an identifier, and getAbbreviation goes the other way,
 * falling back to the identifier's own string. Both lookups depend on the static initializer
 * having run, which touch can force.
 */
package kl.security.pki.x520;

import java.util.Hashtable;

import kl.security.asn1.ObjectIdentifier;

/**
 * Various X520 Object Identifiers wanted in RDN's for the Subject of certificates.
 * <BR>
 * rsadsi OBJECT IDENTIFIER ::=
 * <BR>
 * {iso (1) member-body (2) us (840) rsadsi (113549)}
 * <BR>
 * pkcs-9 OBJECT IDENTIFIER ::= {rsadsi 1 9}	(1.2.840.113549.1.9)
 */
public class Identifiers {

    /**
     * object class
     */
    public static final ObjectIdentifier objectClass = new ObjectIdentifier("objectClass");
    /**
     * aliased object name
     */
    public static final ObjectIdentifier aliasedObjectName = new ObjectIdentifier("aliasedObjectName");
    /**
     * knowledge information
     */
    public static final ObjectIdentifier knowledgeInformation = new ObjectIdentifier("knowledgeInformation");

    /**
     * id-at-commonName  OBJECT IDENTIFIER  ::=  {id-at 3} -- 2.5.4.3
     */
    public static final ObjectIdentifier commonName = new ObjectIdentifier("commonName");

    /**
     * id-at-surName  OBJECT IDENTIFIER  ::=  {id-at 4} -- 2.5.4.4
     */
    public static final ObjectIdentifier surName = new ObjectIdentifier("surName");

    /**
     * id-at-serialNumber OBJECT IDENTIFIER ::=  {id-at 5} -- 2.5.4.5
     */
    public static final ObjectIdentifier serialNumber = new ObjectIdentifier("serialNumber");

    /**
     * id-at-countryName  OBJECT IDENTIFIER  ::=  {id-at 6} -- 2.5.4.6
     */
    public static final ObjectIdentifier countryName = new ObjectIdentifier("countryName");

    /**
     * id-at-localityName  OBJECT IDENTIFIER  ::=  {id-at 7} -- 2.5.4.7
     */
    public static final ObjectIdentifier localityName = new ObjectIdentifier("localityName");

    /**
     * id-at-stateOrProvinceName  OBJECT IDENTIFIER  ::=  {id-at 8} -- 2.5.4.8
     */
    public static final ObjectIdentifier stateOrProvinceName = new ObjectIdentifier("stateOrProvinceName");

    /**
     * id-at-streetAddress  OBJECT IDENTIFIER ::=  {id-at 9} -- 2.5.4.9
     */
    public static final ObjectIdentifier streetAddress = new ObjectIdentifier("streetAddress");

    /**
     * id-at-organizationName  OBJECT IDENTIFIER ::=  {id-at 10} -- 2.5.4.10
     */
    public static final ObjectIdentifier organizationName = new ObjectIdentifier("organizationName");

    /**
     * id-at-organizationalUnitName  OBJECT IDENTIFIER ::=  {id-at 11} -- 2.5.4.11
     */
    public static final ObjectIdentifier organizationalUnitName = new ObjectIdentifier("organizationalUnitName");

    /**
     * id-at-title  OBJECT IDENTIFIER ::=  {id-at 12} -- 2.5.4.12
     */
    public static final ObjectIdentifier title = new ObjectIdentifier("title");

    /**
     * id-at-description  OBJECT IDENTIFIER  ::=  {id-at 13} -- 2.5.4.13
     */
    public static final ObjectIdentifier description = new ObjectIdentifier("description");

    /**
     * id-at-searchGuide	         OBJECT IDENTIFIER ::=  {id-at 14}
     */
    public static final ObjectIdentifier searchGuide = new ObjectIdentifier("searchGuide");
    /**
     * id-at-businessCategory	     OBJECT IDENTIFIER ::=  {id-at 15}
     */
    public static final ObjectIdentifier businessCategory = new ObjectIdentifier("businessCategory");
    /**
     * id-at-postalAddress	         OBJECT IDENTIFIER ::=  {id-at 16}
     */
    public static final ObjectIdentifier postalAddress = new ObjectIdentifier("postalAddress");
    /**
     * id-at-postalCode	             OBJECT IDENTIFIER ::=  {id-at 17}
     */
    public static final ObjectIdentifier postalCode = new ObjectIdentifier("postalCode");
    /**
     * id-at-postOfficeBox	         OBJECT IDENTIFIER ::=  {id-at 18}
     */
    public static final ObjectIdentifier postOfficeBox = new ObjectIdentifier("postOfficeBox");
    /**
     * id-at-physicalDeliveryOfficeName  OBJECT IDENTIFIER ::=  {id-at 19}
     */
    public static final ObjectIdentifier physicalDeliveryOfficeName = new ObjectIdentifier("physicalDeliveryOfficeName");
    /**
     * id-at-telephoneNumber	     OBJECT IDENTIFIER ::=  {id-at 20}
     */
    public static final ObjectIdentifier telephoneNumber = new ObjectIdentifier("telephoneNumber");
    /**
     * id-at-telexNumber	         OBJECT IDENTIFIER ::=  {id-at 21}
     */
    public static final ObjectIdentifier telexNumber = new ObjectIdentifier("telexNumber");
    /**
     * id-at-teletexTerminalIdentifier OBJECT IDENTIFIER ::= {id-at 22}
     */
    public static final ObjectIdentifier teletexTerminalIdentifier = new ObjectIdentifier("teletexTerminalIdentifier");
    /**
     * id-at-facsimileTelephoneNumber  OBJECT IDENTIFIER ::= {id-at 23}
     */
    public static final ObjectIdentifier facsimileTelephoneNumber = new ObjectIdentifier("facsimileTelephoneNumber");
    /**
     * id-at-x121Address	         OBJECT IDENTIFIER ::=  {id-at 24}
     */
    public static final ObjectIdentifier x121Address = new ObjectIdentifier("x121Address");
    /**
     * id-at-internationaliSDNNumber   OBJECT IDENTIFIER ::= {id-at 25}
     */
    public static final ObjectIdentifier internationaliSDNNumber = new ObjectIdentifier("internationaliSDNNumber");
    /**
     * id-at-registeredAddress	     OBJECT IDENTIFIER ::=  {id-at 26}
     */
    public static final ObjectIdentifier registeredAddress = new ObjectIdentifier("registeredAddress");
    /**
     * id-at-destinationIndicator	 OBJECT IDENTIFIER ::=  {id-at 27}
     */
    public static final ObjectIdentifier destinationIndicator = new ObjectIdentifier("destinationIndicator");
    /**
     * id-at-preferredDeliveryMethod   OBJECT IDENTIFIER ::= {id-at 28}
     */
    public static final ObjectIdentifier preferredDeliveryMethod = new ObjectIdentifier("preferredDeliveryMethod");
    /**
     * id-at-presentationAddress	 OBJECT IDENTIFIER ::=  {id-at 29}
     */
    public static final ObjectIdentifier presentationAddress = new ObjectIdentifier("presentationAddress");
    /**
     * id-at-supportedApplicationContext OBJECT IDENTIFIER ::= {id-at 30}
     */
    public static final ObjectIdentifier supportedApplicationContext = new ObjectIdentifier("supportedApplicationContext");
    /**
     * id-at-member  	             OBJECT IDENTIFIER ::=  {id-at 31}
     */
    public static final ObjectIdentifier member = new ObjectIdentifier("member");
    /**
     * id-at-owner  	             OBJECT IDENTIFIER ::=  {id-at 32}
     */
    public static final ObjectIdentifier owner = new ObjectIdentifier("owner");
    /**
     * id-at-roleOccupant	         OBJECT IDENTIFIER ::=  {id-at 33}
     */
    public static final ObjectIdentifier roleOccupant = new ObjectIdentifier("roleOccupant");
    /**
     * id-at-seeAlso	             OBJECT IDENTIFIER ::=  {id-at 34}
     */
    public static final ObjectIdentifier seeAlso = new ObjectIdentifier("seeAlso");

    /**
     * id-at-userPassword  OBJECT IDENTIFIER ::=  {id-at 35}
     */
    public static final ObjectIdentifier userPassword = new ObjectIdentifier("userPassword");

    /**
     * name
     */
    public static final ObjectIdentifier name = new ObjectIdentifier("name");

    public static final ObjectIdentifier givenName = new ObjectIdentifier("givenName");

    public static final ObjectIdentifier initials = new ObjectIdentifier("initials");
    /**
     * id-at-pseudonym  OBJECT IDENTIFIER ::=  {id-at 65}
     */
    public static final ObjectIdentifier pseudonym = new ObjectIdentifier("pseudonym");

    /**
     * id-at-distinguishedName  OBJECT IDENTIFIER ::=  {id-at 49}
     */
    public static final ObjectIdentifier distinguishedName = new ObjectIdentifier("distinguishedName");

    /**
     * PKCS#9 email address, set to 1.2.840.113549.1.9.1 under the pkcs-9 arc shown in the class
     * comment; both E and EMAIL resolve to it.
     */
    public static final ObjectIdentifier rsaEmailAddr = new ObjectIdentifier("rsaEmailAddr");
    /**
     * Reverse table from each registered identifier to its abbreviation; it holds one entry per
     * identifier, so the last registration wins. Because static initializers run in textual order
     * and the static block follows every field, both tables exist before the block fills them.
     */
    private static Hashtable<ObjectIdentifier, String> mAbbreviations = new Hashtable<ObjectIdentifier, String>();
    /**
     * Forward table from abbreviation to identifier, keyed exactly as registered; several keys may
     * share one identifier, as S and ST do. As a Hashtable it is synchronized and throws on null
     * keys or values.
     */
    private static Hashtable<String, ObjectIdentifier> mIdentifiers = new Hashtable<String, ObjectIdentifier>();

    /**
     * domain component
     */
    public final static ObjectIdentifier domainComponent = new ObjectIdentifier("domainComponent");
    /**
     * OBJECT IDENTIFIER ::= {itu-t(0)
     * data(9) pss(2342) ucl(19200300) pilot(100)
     * pilotAttributeType(1) 1}
     */
    public final static ObjectIdentifier userId = new ObjectIdentifier("userId");
    /**
     * Root of the LDAP chain; the three chain identifiers get values but no abbreviation, so
     * getAbbreviation falls back to their toString.
     */
    public final static ObjectIdentifier netscape = new ObjectIdentifier("netscape");
    public final static ObjectIdentifier netscapeLdap = new ObjectIdentifier("netscapeLdap");
    public final static ObjectIdentifier netscapeLdapAttributeType = new ObjectIdentifier("netscapeLdapAttributeType");
    /**
     * Derived from netscapeLdapAttributeType with final arc 2 and registered as DEPARTMENTNUMBER.
     */
    public final static ObjectIdentifier departmentNumber = new ObjectIdentifier("departmentNumber");
    public final static ObjectIdentifier employeeType = new ObjectIdentifier("employeeType");

    static {

        // initialize the mapping from ObjectIdentifier to abbreviation
        objectClass.setValue("2.5.4.0");
        aliasedObjectName.setValue("2.5.4.1");
        knowledgeInformation.setValue("2.5.4.2");
        commonName.setValue("2.5.4.3");
        surName.setValue("2.5.4.4");
        serialNumber.setValue("2.5.4.5");
        countryName.setValue("2.5.4.6");
        localityName.setValue("2.5.4.7");
        stateOrProvinceName.setValue("2.5.4.8");
        streetAddress.setValue("2.5.4.9");
        organizationName.setValue("2.5.4.10");
        organizationalUnitName.setValue("2.5.4.11");
        title.setValue("2.5.4.12");

        addAbbreviation("OBJECTCLASS", objectClass);
        addAbbreviation("ALIAS", aliasedObjectName);
        addAbbreviation("KNOWLEDGEINFORMATION", knowledgeInformation);
        // getIdentifier("cn") uppercases to CN and returns this shared commonName instance.
        addAbbreviation("CN", commonName);
        addAbbreviation("SURNAME", surName);
        // SN resolves to serialNumber, while surName is reached only through SURNAME.
        addAbbreviation("SN", serialNumber);
        addAbbreviation("C", countryName);
        addAbbreviation("L", localityName);
        // Both S and ST find stateOrProvinceName, but the ST call replaces this reverse entry, so
        // getAbbreviation returns ST.
        addAbbreviation("S", stateOrProvinceName);
        addAbbreviation("ST", stateOrProvinceName);
        addAbbreviation("STREET", streetAddress);
        addAbbreviation("O", organizationName);
        addAbbreviation("OU", organizationalUnitName);
        addAbbreviation("T", title);

        description.setValue("2.5.4.13");
        searchGuide.setValue("2.5.4.14");
        businessCategory.setValue("2.5.4.15");
        postalAddress.setValue("2.5.4.16");
        postalCode.setValue("2.5.4.17");
        // postOfficeBox gets a value but is never registered, so getIdentifier cannot return this
        // instance (a dotted string yields a new one) and getAbbreviation returns its toString.
        postOfficeBox.setValue("2.5.4.18");
        physicalDeliveryOfficeName.setValue("2.5.4.19");
        telephoneNumber.setValue("2.5.4.20");
        telexNumber.setValue("2.5.4.21");
        teletexTerminalIdentifier.setValue("2.5.4.22");
        facsimileTelephoneNumber.setValue("2.5.4.23");

        addAbbreviation("DESC", description);
        addAbbreviation("SEARCHGUID", searchGuide);
        // Same two-key pattern: BC and BUSINESSCATEGORY both resolve, and getAbbreviation gives
        // BUSINESSCATEGORY, the later one.
        addAbbreviation("BC", businessCategory);
        addAbbreviation("BUSINESSCATEGORY", businessCategory);
        addAbbreviation("POSTADDRESS", postalAddress);
        addAbbreviation("POSTCODE", postalCode);
        addAbbreviation("POSTOFFICENAME", physicalDeliveryOfficeName);
        addAbbreviation("PHONE", telephoneNumber);
        addAbbreviation("TELEXNUMBER", telexNumber);
        addAbbreviation("TELEXTERMINALID", teletexTerminalIdentifier);
        addAbbreviation("FAX", facsimileTelephoneNumber);

        x121Address.setValue("2.5.4.24");
        internationaliSDNNumber.setValue("2.5.4.25");
        registeredAddress.setValue("2.5.4.26");
        destinationIndicator.setValue("2.5.4.27");
        preferredDeliveryMethod.setValue("2.5.4.28");
        presentationAddress.setValue("2.5.4.29");
        supportedApplicationContext.setValue("2.5.4.30");
        member.setValue("2.5.4.31");
        owner.setValue("2.5.4.32");
        roleOccupant.setValue("2.5.4.33");
        seeAlso.setValue("2.5.4.34");
        userPassword.setValue("2.5.4.35");

        name.setValue("2.5.4.41");
        givenName.setValue("2.5.4.42");
        initials.setValue("2.5.4.43");
        pseudonym.setValue("2.5.4.65");

        // distinguishedName, like postOfficeBox, has a value but no abbreviation.
        distinguishedName.setValue("2.5.4.49");
        rsaEmailAddr.setValue("1.2.840.113549.1.9.1");
        // Outside the 2.5.4 arc; registered later as DC.
        domainComponent.setValue("0.9.2342.19200300.100.1.25");

        addAbbreviation("X121ADDRESS", x121Address);
        addAbbreviation("ISDN", internationaliSDNNumber);
        addAbbreviation("REGADDRESS", registeredAddress);
        addAbbreviation("DESTINDICATOR", destinationIndicator);
        addAbbreviation("PREFERREDDELIVERYMETHOD", preferredDeliveryMethod);
        addAbbreviation("PREENTATIONADDRESS", presentationAddress);
        addAbbreviation("SUPPORTEDAPPLICATIONCONTEXT", supportedApplicationContext);
        addAbbreviation("MEMBER", member);
        addAbbreviation("OWNER", owner);
        addAbbreviation("ROLEOCCUPANT", roleOccupant);
        addAbbreviation("SEEALSO", seeAlso);
        addAbbreviation("USERPWD", userPassword);



        addAbbreviation("NAME", name);
        addAbbreviation("G", givenName);
        addAbbreviation("I", initials);
        addAbbreviation("PSEUDONYM", pseudonym);

        addAbbreviation("E", rsaEmailAddr);
        // Written only to the forward table, so EMAIL is an extra alias for lookup while the
        // reverse entry stays E.
        mIdentifiers.put("EMAIL", rsaEmailAddr);

        addAbbreviation("DC", domainComponent);

        // userId shares the 0.9.2342.19200300.100.1 prefix with domainComponent, with final arc 1
        // instead of 25, and is registered as UID.
        userId.setValue("0.9.2342.19200300.100.1.1");
        addAbbreviation("UID", userId);

        // Netscape specific
        netscape.setValue("2.16.840.1.113730");
        // 2.16.840.1.113730.3
        netscapeLdap.setValue(netscape, "3");
        // 2.16.840.1.113730.3.1
        netscapeLdapAttributeType.setValue(netscapeLdap, "1");
        // Attribute Type
        departmentNumber.setValue(netscapeLdapAttributeType, "2");
        // 2.16.840.1.113730.3.1.2
        addAbbreviation("DEPARTMENTNUMBER", departmentNumber);

        // Same parent as departmentNumber with final arc 4, reusing the value
        // netscapeLdapAttributeType received earlier in this block.
        employeeType.setValue(netscapeLdapAttributeType, "4");
        // 2.16.840.1.113730.3.1.4
        addAbbreviation("EMPLOYEETYPE", employeeType);

    }

    /**
     * dictionary for mapping ObjectIdentifier to abreviations
     * @param abrev
     * @param oid
     */
    public static void addAbbreviation(String abrev, ObjectIdentifier oid) {
        // No check for an existing entry: reusing an abbreviation retargets it while the old
        // identifier keeps its reverse entry. For example, after addAbbreviation("CN", x),
        // getIdentifier("cn") returns x but getAbbreviation(commonName) still returns CN. Keys
        // should be uppercase, since getIdentifier uppercases its argument before the lookup.
        mAbbreviations.put(oid, abrev);
        mIdentifiers.put(abrev, oid);
    }

    public static void addAbbreviation(String abrev, String oid) {
        // Builds a fresh identifier whose name and value are both the dotted string, so it is not
        // one of the shared constants even when the value matches one.
        ObjectIdentifier oi = new ObjectIdentifier(oid);
        oi.setValue(oid);
        mAbbreviations.put(oi, abrev);
        mIdentifiers.put(abrev, oi);
    }

    public static ObjectIdentifier getIdentifier(String identifier) {
        if (identifier.indexOf('.') != identifier.lastIndexOf('.')) {
            ObjectIdentifier lIdentifier = new ObjectIdentifier(identifier);
            lIdentifier.setValue(identifier);
            return lIdentifier;
        } else {
            // Hashtable.get returns null for an unknown name, which callers must handle; the
            // default-locale toUpperCase lets "ou" match OU.
            return (mIdentifiers.get(identifier.toUpperCase()));
        }
    }

    public static String getAbbreviation(ObjectIdentifier oid) {
        // Hashtable.get throws NullPointerException for a null oid; the lookup runs twice, once to
        // test and once to return.
        if (mAbbreviations.get(oid) != null) {
            return (mAbbreviations.get(oid));
        } else {
            // Unregistered identifiers such as netscape or postOfficeBox come back as their
            // toString form instead of an abbreviation.
            return oid.toString();
        }

    }//getAbrev

    /**
     * Has no body; calling it still triggers class initialization, which runs the static block and
     * fills both tables if that has not happened yet.
     */
    public static void touch() {
    }

}
