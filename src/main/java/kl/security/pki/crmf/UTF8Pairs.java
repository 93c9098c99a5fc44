/*
 * Reads the text of a UTF8String as '%'-separated entries and parses each into a GeneralName keyed
 * by the text before '?'. getNameValue reparses only when the held value changes. It caches both
 * the table and the string the table was built from.
 */
package kl.security.pki.crmf;

public class			UTF8Pairs 
	extends				kl.security.asn1.UTF8String
{
	public static final String	NAME_VERSION = "version";
	public static final String	NAME_EXTENSION = "extension";
	public static final String	NAME_ISSUERNAME = "issuerName";
	public static final String	NAME_SUBJECTNAME = "subjectName";
	public static final String	NAME_VALIDITY = "validity";
	public static final String	NAME_JOBTITLE = "jobTitle";
	public static final String	NAME_CORP_COMPANY = "corp_company";
	public static final String	NAME_ORG_UNIT = "org_unit";
	
	private				java.util.Hashtable			m_nameTable;
	private				String						m_value;
	
	public				UTF8Pairs()
	{
		super();
	}
	
	public				UTF8Pairs(String name)
	{
		this();
		this.setIdentifier(name);
	}
	
	public				kl.security.pki.x509.GeneralName
										getNameValue(String name)
	{
		String value;
		
		value = (String) this.getValue();
		
		// A reload runs when no string is cached, or when getValue returned a different String
		// object. The check compares references, so an equal but separate string also causes a
		// reload.
		if (m_value == null || m_value != value)
		{
			load(value);
			m_value = value;
		}
		
		// Returns null when the name is not a key in the table.
		return (kl.security.pki.x509.GeneralName) m_nameTable.get(name);
	}
	
	private				void						load(String list)
	{
		java.util.StringTokenizer tok;
		String pair;
		kl.security.pki.x509.GeneralName genName;
		int index;
		
		// pairs are separated by '%', each pair is "name?" followed by a type letter and the value
		tok = new java.util.StringTokenizer(list, "%", false);
		// A new table is built on each load, so entries from the previous value do not remain.
		m_nameTable = new java.util.Hashtable();
		
		while (tok.hasMoreTokens())
		{
			pair = tok.nextToken();
			
			// Every entry must contain a '?' followed by at least one character, or substring or
			// charAt throws. For example, in "subjectName?XCN=A" the index is 11, the key is
			// "subjectName", the letter at 12 is 'X', and addRDNs receives "CN=A".
			index = pair.indexOf("?");
			genName = new kl.security.pki.x509.GeneralName(pair.substring(0, index));
			
			if (pair.charAt(index +1) == 'X')
			{
				// Only the letter 'X' sets a directory name filled from the remaining text. With
				// any other letter, the GeneralName is stored with no alternative set here.
				genName.setActual(genName.getDirectoryName());
				genName.getDirectoryName().addRDNs(pair.substring(index +2));
			}
			
			// A repeated key replaces the earlier entry, so the last entry for a name wins.
			m_nameTable.put(pair.substring(0, index), genName);
		}
	}
}
