package kl.security.asn1;

/**
 * The abstract base class for all primitive ASN.1 objects.
 */
public abstract class AbstractPrimitiveObject extends AbstractAsnObject {

	public AbstractPrimitiveObject() {}


    /**
     * Returns the hashcode of the object's value, or the super's hashcode if
     * the value is null.
     *
     * @return the hashcode of the object's value, or the super's hashcode if
     * the value is null.
     */
    public int hashCode() {
        Object value= getValue();
        // Matches equals() by hashing the value, and falls back to identity when the value is
        // null.
        return (value == null) ? super.hashCode() : value.hashCode();
    }

    /**
     * Always throws; decode(DecodeStream) reports it as a DecodeException.
     */
    public void decodeContentsConstructed(DecodeStream stream, int endOffset) throws DecodeException {
        throw new UnsupportedOperationException("constructed encoding not legal for primitive type " +
            getTagNumberText(getTagNumber()));
    }

}
