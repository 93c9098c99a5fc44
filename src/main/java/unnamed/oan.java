package unnamed;

/**
 * Logcat format setting: whether to show the thread, how many method lines, the method offset and
 * the tag. Built by oan.a()...a().
 */
public class oan {
    final boolean showThread;
    final int methodCount;
    final int methodOffset;
    final String tag;

    private oan(Builder b) {
        showThread = b.showThread;
        methodCount = b.methodCount;
        methodOffset = b.methodOffset;
        tag = b.tag;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private boolean showThread = true;
        private int methodCount = 2;
        private int methodOffset;
        private String tag = "LOG";

        public Builder a(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder a(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder b(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        public oan a() {
            return new oan(this);
        }
    }
}
