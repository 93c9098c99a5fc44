/*
 * Lists certificate update types by integer id (300, 301, 303) and offers three lookups by id.
 * valueOf(int) returns the caption string, valueOfEnum returns the constant, and isValidPolicy
 * returns a boolean.
 */
package kl.cds.android.sdk.constant;

public enum TypeUpdate {
    SUBJECT_UPDATE(300, "证书主题更新"),

    @Deprecated
            POSTPONE_UPDATE(301, "证书延期"),

    KEYPAIR_POSTPONE(303, "证书密钥更新");

    private int id;
    private String caption;

    TypeUpdate(int id, String caption) {
        this.id = id;
        this.caption = caption;
    }

    /**
     * Returns the caption, not the constant: valueOf(300) yields "证书主题更新". Unlike the other enums,
     * an unknown id throws the unchecked IllegalArgumentException.
     */
    public static String valueOf(int id) {
        for (TypeUpdate p : values()) {
            if (p.id == id) {
                return p.caption;
            }
        }
        throw new IllegalArgumentException("No enum constant " + TypeUpdate.class.getCanonicalName() + ".enum.id=" + id);
    }

    public static TypeUpdate valueOfEnum(int id) {
        for (TypeUpdate p : values()) {
            if (p.id == id) {
                return p;
            }
        }
        throw new IllegalArgumentException("No enum constant " + TypeUpdate.class.getCanonicalName() + ".enum.id=" + id);
    }

    /**
     * The non-throwing check: isValidPolicy(302) returns false, because no constant has id 302,
     * where valueOfEnum(302) would throw.
     */
    public static boolean isValidPolicy(int id) {
        for (TypeUpdate c : values()) {
            if (c.id == id) {
                return true;
            }
        }
        return false;
    }


    public int getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

}
