package kl.security.pki.x509;

import kl.security.asn1.Any;
import kl.security.asn1.DecodeException;
import kl.security.asn1.DecodeStream;
import kl.security.asn1.Null;

public class OptionalNullAny extends Any {
	public OptionalNullAny()
	{
		super();
	}
	
	public OptionalNullAny(String identifier)
	{
		super(identifier);
	}
	
	public void decode(DecodeStream stream) throws DecodeException
	{
		// Sometimes the Any is an OPTIONAL NULL, if the contents starts with an 
		// ASN tag 05 we assume that it is NULL and fill in the null-object and 
		// continue with the decoding.
		if (getActual() == null)
		{
			// Peeks only when no alternative has been chosen yet and more than one byte remains.
			if (stream.available() > 1)
			{
				// Marks before reading one byte so that reset returns to the tag and super.decode
				// still reads the whole element.
				stream.mark(stream.getPosition());
				
				int mcb = stream.read();
				if (mcb == 5)
				{
					super.setActual(new Null("OptionalNull"));
				}
				stream.reset();
			}
		}
		
		super.decode(stream);
	}
}
