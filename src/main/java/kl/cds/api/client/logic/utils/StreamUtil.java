/*
 * Copies bytes between streams in fixed-size chunks. copyThenClose and getBytes build on copy: the
 * first closes both streams afterwards, and the second collects everything into an array.
 */
package kl.cds.api.client.logic.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    public static final int DEFAULT_BUFFER_SIZE = 2048;

    private StreamUtil() {
        throw new UnsupportedOperationException("不支持此操作");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        copy(in, out, DEFAULT_BUFFER_SIZE);
    }

    /**
     * bufferSize must be positive: with zero, read returns 0 forever and the loop never ends, and
     * a negative size throws NegativeArraySizeException.
     */
    public static void copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] b = new byte[bufferSize];
        int len;

        while ((len = in.read(b)) != -1) {
            out.write(b, 0, len);
        }

        out.flush();
    }

    public static void copyThenClose(InputStream in, OutputStream out) throws IOException {
        try {
            copy(in, out);
        } finally {
            // The nested finally still closes out when closing in throws.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /**
     * in is read to its end but left open.
     */
    public static byte[] getBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        out.close();
        return out.toByteArray();
    }


}
