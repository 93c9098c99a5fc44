package unnamed;

/**
 * A wire model filled field by field: each field's number with its decoded value.
 */
public interface Decodable {
    void decode(int fieldId, Object value);
}
