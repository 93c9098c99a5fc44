package kl.security.util;

/**
 * Debug output of byte arrays.
 */
public class EasyBytes {

    /**
     * Prints the label and the bytes to standard output, 16 hex bytes a line with the offset first.
     */
    public static void hexDump(String label, byte[] bytes) {
        StringBuilder sb = new StringBuilder(label).append(" (").append(bytes == null ? 0 : bytes.length).append(" bytes)");
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            if (i % 16 == 0)
                sb.append(String.format("%n%04x:", i));
            sb.append(String.format(" %02x", bytes[i] & 0xff));
        }
        System.out.println(sb);
    }
}
