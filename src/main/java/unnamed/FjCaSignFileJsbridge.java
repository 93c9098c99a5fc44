package unnamed;

/**
 * The plugin type the plugin registry lists as "fj_ca_sign_file_jsbridge". It stands in until
 * FjCaSignPlugin (the bridge registered under that id) compiles; then the registry's entry points
 * at FjCaSignPlugin and this type goes.
 */
public interface FjCaSignFileJsbridge {
}
