package unnamed;

/**
 * A document's type from its extension (or, without one, its name's): 201 word processing, 202
 * spreadsheet, 203 presentation, 208 PDF, 0 anything else. Office documents keep a version history.
 */
public final class FileTypeResolver {
    private FileTypeResolver() {
    }

    public static int getFileType(String name, String extension) {
        String ext = extension != null && !extension.isEmpty() ? extension : name.substring(name.lastIndexOf('.') + 1);
        switch (ext.toLowerCase()) {
            case "doc":
            case "docx":
                return 201;
            case "xls":
            case "xlsx":
                return 202;
            case "ppt":
            case "pptx":
                return 203;
            case "pdf":
                return 208;
            default:
                return 0;
        }
    }

    public static boolean supportsHistoryVersion(String name, String extension) {
        int type = getFileType(name, extension);
        return type >= 201 && type <= 203;
    }
}
