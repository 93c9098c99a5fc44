package unnamed;

/**
 * The plugin registry's instance of FjCaSignFileJsbridge, until FjCaSignPlugin compiles.
 */
public class FjCaSignFileJsbridgeImpl implements FjCaSignFileJsbridge {
}
