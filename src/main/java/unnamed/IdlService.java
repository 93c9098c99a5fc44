package unnamed;

/**
 * An RPC service interface of the server, described by its methods; the IDL transport makes its
 * client.
 */
public interface IdlService {
}
