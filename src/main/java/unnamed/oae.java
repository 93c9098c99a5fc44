package unnamed;

/**
 * File appender setting: the writer (oag) and the tag. Built by oae.a()...a().
 */
public class oae {
    final oag writer;
    final String tag;

    private oae(Builder b) {
        writer = b.writer;
        tag = b.tag;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private oag writer;
        private String tag = "LOG";

        public Builder a(oag writer) {
            this.writer = writer;
            return this;
        }

        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        public oae a() {
            return new oae(this);
        }
    }
}
