/*
 * Wraps a proc file so a parser can pull typed fields from the current row and move to the next
 * with finishLine; hasMoreData turns false once the file ends.
 */
package com.alibaba.doraemon.impl.health.Statistics.traffic;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ProtocolException;

/**
 * Reads a /proc table token by token: whitespace-separated fields, one row per line.
 */
public class ProcFileReader implements Closeable {
    private final BufferedReader reader;
    private String[] tokens;
    private int next;

    public ProcFileReader(InputStream in) throws IOException {
        reader = new BufferedReader(new InputStreamReader(in, "US-ASCII"));
        // Loads the first non-blank row up front, so hasMoreData is correct before any read.
        advance();
    }

    private void advance() throws IOException {
        String line;
        do {
            line = reader.readLine();
        } while (line != null && line.trim().isEmpty());
        // A null tokens array marks the end of the file.
        tokens = line == null ? null : line.trim().split("\\s+");
        next = 0;
    }

    public boolean hasMoreData() {
        return tokens != null;
    }

    public String nextString() throws IOException {
        // Asking past the end of a row, or after the file has ended, throws ProtocolException.
        if (tokens == null || next >= tokens.length) {
            throw new ProtocolException("missing field");
        }
        return tokens[next++];
    }

    /**
     * Throws NumberFormatException when the token is not a decimal int.
     */
    public int nextInt() throws IOException {
        return Integer.parseInt(nextString());
    }

    public long nextLong() throws IOException {
        return Long.parseLong(nextString());
    }

    public void finishLine() throws IOException {
        advance();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
