package unnamed;

/**
 * A change of the address book pushed by the server: its type ("addressBook" for new contact
 * requests) and its payload (the number of requests).
 */
public class AddressBookEvent {
    private final String type;
    private final int payload;

    public AddressBookEvent(String type, int payload) {
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public int getPayload() {
        return payload;
    }
}
