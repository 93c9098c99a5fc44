package unnamed;

/**
 * The plugin registry's instance of ExclusiveNativeApiRegister.
 */
public class ExclusiveNativeApiRegisterImpl implements ExclusiveNativeApiRegister {
}
