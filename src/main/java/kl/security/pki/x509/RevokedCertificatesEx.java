/*
 * Holds revocation entries in a mixed list. Entries whose serial number is still the default stay
 * as RevokedCertificate objects, and all others are stored as their encoded bytes. The
 * two-argument addComponent and decodeContentsConstructed both apply this split. getComponent
 * reverses it by decoding byte-array elements into a fresh object on each read. The other
 * overrides only delegate to the superclass.
 */
package kl.security.pki.x509;

import java.util.Vector;

import kl.security.asn1.AsnObject;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.DecodeTag;
import kl.security.asn1.EncodeException;

/**
 ASN.1 structure that represents a SEQUENCE OF Revoked Certificate:
 <pre>
 revokedCertificates   SEQUENCE OF SEQUENCE  {
 userCertificate         CertificateSerialNumber,
 revocationDate          Time,
 crlEntryExtensions      Extensions OPTIONAL}
 </pre>
 Entries with a non-default serial number are kept in encoded form
 and decoded on access.
 */
public class RevokedCertificatesEx
        extends RevokedCertificates
{
    /**
     Default constructor.
     */
    public RevokedCertificatesEx()
    {
        super();
    }


    /**
     Constructor with an identifier.

     @param ident Identifier
     */
    public RevokedCertificatesEx(String ident)
    {
        this();
        setIdentifier(ident);
    }

    public void addComponent(AsnObject component) {
        super.addComponent(component);
    }

    public void addComponent(AsnObject component, Class componentClass) {
               if (componentClass ==  null) {
                   throw new IllegalStateException(
                           "SEQUENCE/SET OF must have a component class " +
                           "specified.");
               }

               if (!componentClass.isInstance(component)) {
                   throw new IllegalArgumentException(
                           "tried to add " + component.getClass().getName() +
                           " to " + getIdentifier() + " SEQUENCE/SET OF " +
                           componentClass.getName());
               }

               // Each entry is renamed after its list position before it is stored or encoded,
               // e.g. the fourth entry of "revokedCertificates" becomes "revokedCertificates-3".
               component.setIdentifier(getIdentifier() + "-" +
                       getComponentCount());

               // The cast assumes the component is a RevokedCertificate; any other class that
               // passed the isInstance check throws ClassCastException here.
               if(((RevokedCertificate)component).getUserCertificate().isDefaultValue()) {
               // The list is created on the first object entry added through this branch.
               if (mComponents == null) {
            	   mComponents = new Vector();
               }
               mComponents.addElement(component);
              } else {
            	  try {
					// If encoding fails, the entry is not added and the caller gets an
					// unchecked exception.
					super.addComponent(component.encode());
				} catch (EncodeException e) {
					throw new IllegalArgumentException(
							"cannot encode " + component.getIdentifier(), e);
				}
              }
           }


    public byte[] catentateComponentEncodings(Vector encodings) {
        return super.catentateComponentEncodings(encodings);
    }

    public Vector encodeComponents() throws EncodeException {
        return super.encodeComponents();
    }

   public AsnObject getComponent(int index) {
	  // Elements that are not RevokedCertificate objects are cast to byte arrays and decoded into
	  // a new object on every call, so edits to the returned object are not written back to the
	  // list.
	  Object o = mComponents.elementAt(index);
	  if(o instanceof RevokedCertificate) {
		  return (RevokedCertificate)o;
	  } else {
		  RevokedCertificate rvc = new RevokedCertificate("revokedCertificate");
		  try {
			rvc.decode((byte[])o);
		} catch (DecodeException e) {
			// A decode failure is only printed, and the new object is still returned.
			e.printStackTrace();
		}
		return rvc;
	  }
  }

   public int indexOf(AsnObject component) {
       return super.indexOf(component);


   }
   public void setComponent(AsnObject component, int pos) {


       super.setComponent(component, pos);
   }

   public byte[] encode()
   throws EncodeException
{
return super.encode();
}

	public byte[] makeContentsOctets() throws EncodeException
	{
		return super.makeContentsOctets();
	}

   public void decodeContentsConstructed(
           DecodeStream stream,
           int maxLength,
           Class componentClass)
   throws DecodeException {
   try {
	   AsnObject component;
   DecodeTag tag = new DecodeTag();

   while (!stream.atEnd(maxLength)) {
       // Marking and resetting peeks at the next tag without consuming it, so component.decode
       // below reads the element from its first byte.
       stream.mark(0);
       tag.decode(stream);
       stream.reset();

       component = (AsnObject)componentClass.newInstance();


       // A tag mismatch ends decoding of the whole list with a DecodeException that names both tag
       // numbers.
       if (!component.matchTag(tag)) {
           throw new DecodeException("wrong type for SEQUENCE/SET OF.  " +
                                     "expected " +
                                     getTagNumberText(component.getTagNumber()) +
                                     ", got " +
                                     getTagNumberText(tag.getTagNumber()));
       }

       component.decode(stream);
       // Applies the same split as the two-argument addComponent; on EncodeException the trace is
       // printed and the loop moves on to the next element.
       if(((RevokedCertificate)component).getUserCertificate().isDefaultValue()) {
       addComponent(component);
       } else {
          try {
			addComponent(component.encode());
		} catch (EncodeException e) {
			e.printStackTrace();
		}
       }
   }
   stream.assertEnd(maxLength);
   } catch (InstantiationException ie) {
   // A reflection failure while creating an element is wrapped as a DecodeException that keeps the
   // cause.
   throw new DecodeException(
           "problem with class passed to " +
           "AbstractStructuredObject.decodeContentsConstructed()",
           ie);
   } catch (IllegalAccessException iae) {
   throw new DecodeException(
           "problem with class passed to " +
           "AbstractStructuredObject.decodeContentsConstructed()",
           iae);
   }
   }

}
