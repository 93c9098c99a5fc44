package unnamed;

/**
 * Which preference file a module's settings live in: per signed-in user or shared, one process or
 * many, under the module's name.
 */
public class ModuleConfig {
    public final boolean perUser;
    public final boolean multiProcess;
    public final String moduleName;

    public ModuleConfig(boolean perUser, boolean multiProcess, String moduleName) {
        this.perUser = perUser;
        this.multiProcess = multiProcess;
        this.moduleName = moduleName;
    }
}
