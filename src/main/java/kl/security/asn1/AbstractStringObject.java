package kl.security.asn1;

abstract public class AbstractStringObject extends AbstractConstructedObject {


    /**
     * Returns the hashcode of the object's value, or the super's hashcode if
     * the value is null.
     *
     * @return the hashcode of the object's value, or the super's hashcode if
     * the value is null.
     */
    public int hashCode() {
        Object value= getValue();
        return (value == null) ? super.hashCode() : value.hashCode();
    }

	protected void decodeContentsConstructed(DecodeStream stream, int length) throws DecodeException {
		try {
			DecodeTag tempDecodeTag= new DecodeTag();
			int counter= 0;
			while (! stream.atEnd(length)) {
				// The segment tag is peeked and the stream reset, so the component's own decode
				// reads from the tag start.
				stream.mark(0);
				tempDecodeTag.decode(stream);
				stream.reset();
				// Each segment is a new instance of this runtime class, so subclasses need an
				// accessible no-argument constructor.
				AsnObject component= (AsnObject)getClass().newInstance();
				// Segments are named with the parent identifier plus 0, 1, 2, and so on.
				component.setIdentifier(getIdentifier() + (counter++));
				if (! component.matchTag(tempDecodeTag)) throw new DecodeException("wrong type for constructed string object.  expected " +
					getTagNumberText(component.getTagNumber()) + ", got " + getTagNumberText(tempDecodeTag.getTagNumber()));
				component.decode(stream);
				addComponent(component);
			}
			// Checks that decoding stopped exactly at the given end offset.
			stream.assertEnd(length);
		}
		catch (InstantiationException e) {throw new DecodeException("bad news", e); }
		catch (IllegalAccessException e) {throw new DecodeException("bad news", e); }
	}


    /**
     *  Returns true if the value differs from the default value.
     **/
    public boolean isValueSetted() {
        // Here "set" means the value differs from the default.
        return ! isDefaultValue();
    }

}
