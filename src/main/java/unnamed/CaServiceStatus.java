package unnamed;

/**
 * State a CA service reports about itself.
 */
public class CaServiceStatus {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
