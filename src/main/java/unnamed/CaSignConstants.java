package unnamed;

/**
 * Keys of the sign-file bundle that the CA plugin hands to CaSignFileActivity. The writer uses the
 * key methods and the reader the fields: both name the same keys.
 */
public final class CaSignConstants {

    public static final class ExtraKeys {
        public static final String bundleKey = "ca_sign_info";
        public static final String fileTitle = "fileTitle";
        public static final String mode = "mode";
        public static final String savePath = "savePath";
        public static final String filePath = "filePath";
        public static final String pwd = "pwd";

        public static String infoKey() {
            return bundleKey;
        }

        public static String fileTitleKey() {
            return fileTitle;
        }

        public static String modeKey() {
            return mode;
        }

        public static String savePathKey() {
            return savePath;
        }

        public static String filePathKey() {
            return filePath;
        }

        public static String pwdKey() {
            return pwd;
        }
    }
}
