// Stand-in for the maker's Doraemon framework (outside code): a pooled string builder; here a
// plain wrapper over StringBuilder.
package com.alibaba.doraemon.performance;

public class DDStringBuilder implements CharSequence {
    private final StringBuilder sb;

    public DDStringBuilder() {
        sb = new StringBuilder();
    }

    public DDStringBuilder(String start) {
        sb = new StringBuilder(start == null ? "null" : start);
    }

    public DDStringBuilder append(String s) { sb.append(s); return this; }
    public DDStringBuilder append(CharSequence s) { sb.append(s); return this; }
    public DDStringBuilder append(Object o) { sb.append(o); return this; }
    public DDStringBuilder append(char c) { sb.append(c); return this; }
    public DDStringBuilder append(char[] c) { sb.append(c); return this; }
    public DDStringBuilder append(int i) { sb.append(i); return this; }
    public DDStringBuilder append(long l) { sb.append(l); return this; }
    public DDStringBuilder append(float f) { sb.append(f); return this; }
    public DDStringBuilder append(double d) { sb.append(d); return this; }
    public DDStringBuilder append(boolean b) { sb.append(b); return this; }

    public void setLength(int length) {
        sb.setLength(length);
    }

    @Override
    public int length() {
        return sb.length();
    }

    @Override
    public char charAt(int index) {
        return sb.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return sb.subSequence(start, end);
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
