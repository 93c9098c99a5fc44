/*
 * All reads and writes act on the in-memory maps that load fills; nothing reaches the file until
 * save rewrites it whole. Comment text is stored with its marker removed and written back with ";
 * ", so "#" comments become ";" comments after a save.
 */
package kl.common.config.store;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An INI file: [section] headers, key=value lines, and comment lines (starting with ; or #) that
 * belong to the section or key below them. Read when made (a missing file is empty), written by
 * save() in the same order. The charset defaults to UTF-8.
 */
public class IniFile {
    private final File mFile;
    private final Charset mCharset;
    /**
     * The LinkedHashMap keeps sections in the order they were first read or added, which is the
     * order save writes them.
     */
    private final Map<String, Section> mSections = new LinkedHashMap<String, Section>();

    private static class Section {
        String comment;
        final Map<String, String[]> items = new LinkedHashMap<String, String[]>(); // key -> {value, comment}
    }

    public IniFile(String fileName, String charset) {
        mFile = new File(fileName);
        // A charset name Java does not know throws from Charset.forName; a missing path or a
        // directory gives an empty file in memory.
        mCharset = charset == null ? Charset.forName("UTF-8") : Charset.forName(charset);
        if (mFile.isFile())
            load();
    }

    private void load() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(mFile), mCharset))) {
            Section section = null;
            StringBuilder comment = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                // Blank lines keep any pending comment, so a comment separated from its key by a
                // blank line still attaches to that key.
                if (trimmed.isEmpty())
                    continue;
                if (trimmed.startsWith(";") || trimmed.startsWith("#")) {
                    // Comment lines accumulate, joined by newlines with the marker and spaces
                    // stripped, so "; a" followed by "#  b" gives "a\nb".
                    comment = comment == null ? new StringBuilder() : comment.append('\n');
                    comment.append(trimmed.substring(1).trim());
                } else if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    String name = trimmed.substring(1, trimmed.length() - 1).trim();
                    // A repeated header reuses its section, and the old comment is replaced only
                    // when a new one is pending.
                    addSection(name, comment == null ? null : comment.toString());
                    section = mSections.get(name);
                    comment = null;
                } else if (section != null && trimmed.indexOf('=') > 0) {
                    int eq = trimmed.indexOf('=');
                    // The line splits at the first '=', so "a = b=c" gives key "a" and value
                    // "b=c"; a repeated key replaces the value but keeps its first position.
                    section.items.put(trimmed.substring(0, eq).trim(),
                            new String[]{trimmed.substring(eq + 1).trim(), comment == null ? null : comment.toString()});
                    comment = null;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + mFile + ": " + e.getMessage(), e);
        }
    }

    public String[] getAllSectionNames() {
        return mSections.keySet().toArray(new String[0]);
    }

    public void addSection(String name, String comment) {
        Section section = mSections.get(name);
        if (section == null) {
            section = new Section();
            mSections.put(name, section);
        }
        // A null comment leaves the existing comment in place.
        if (comment != null)
            section.comment = comment;
    }

    /**
     * Null when the section or the key is missing; a line such as "k=" reads back as "".
     */
    public String getStringProperty(String section, String key) {
        String[] item = item(section, key);
        return item == null ? null : item[0];
    }

    public String getStringComment(String section, String key) {
        String[] item = item(section, key);
        return item == null ? null : item[1];
    }

    /**
     * Sets the value (and the comment, when not null) of the key, adding the section if needed.
     */
    public void setStringProperty(String section, String key, String value, String comment) {
        addSection(section, null);
        Map<String, String[]> items = mSections.get(section).items;
        String[] item = items.get(key);
        // An existing key keeps its place in the order, and a null comment carries the old comment
        // over.
        items.put(key, new String[]{value, comment != null ? comment : item == null ? null : item[1]});
    }

    private String[] item(String section, String key) {
        Section s = mSections.get(section);
        return s == null ? null : s.items.get(key);
    }

    public void save() throws IOException {
        File parent = mFile.getAbsoluteFile().getParentFile();
        // Missing parent directories are created first, for example for "conf/app.ini" in a fresh
        // directory.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs())
            throw new IOException("Can't create " + parent);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(mFile), mCharset)) {
            for (Map.Entry<String, Section> section : mSections.entrySet()) {
                writeComment(writer, section.getValue().comment);
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String[]> item : section.getValue().items.entrySet()) {
                    writeComment(writer, item.getValue()[1]);
                    // A null value is written as "key=", which loads back as an empty string, not
                    // as null.
                    writer.write(item.getKey() + "=" + (item.getValue()[0] == null ? "" : item.getValue()[0]) + "\n");
                }
                writer.write("\n");
            }
        }
    }

    private static void writeComment(Writer writer, String comment) throws IOException {
        if (comment == null)
            return;
        // Each stored line gets its own marker, so "a\nb" is written as "; a" and "; b".
        for (String line : comment.split("\n"))
            writer.write("; " + line + "\n");
    }
}
