package kl.common.config.store;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * INI 文件读写：[节]、键=值，";"或"#"开头的行为其后一项的说明。构造时读入，save 时整体写回
 */
public class IniFile {
    private final File file;
    private final Charset charset;
    /** 节 -> (键 -> {值, 说明}) */
    private final Map<String, Map<String, String[]>> sections = new LinkedHashMap<>();

    public IniFile(String fileName, String charsetName) {
        this.file = new File(fileName);
        this.charset = charsetName == null ? Charset.forName("UTF-8") : Charset.forName(charsetName);
        if (file.isFile()) {
            load();
        }
    }

    private void load() {
        try {
            Map<String, String[]> section = null;
            StringBuilder comment = new StringBuilder();
            for (String raw : Files.readAllLines(file.toPath(), charset)) {
                String line = raw.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith(";") || line.startsWith("#")) {
                    comment.append(comment.length() == 0 ? "" : "\n").append(line.substring(1).trim());
                } else if (line.startsWith("[") && line.endsWith("]")) {
                    section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(),
                            k -> new LinkedHashMap<>());
                    comment.setLength(0);
                } else if (section != null && line.contains("=")) {
                    int eq = line.indexOf('=');
                    section.put(line.substring(0, eq).trim(), new String[]{line.substring(eq + 1).trim(),
                            comment.length() == 0 ? null : comment.toString()});
                    comment.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    public String getStringProperty(String section, String key) {
        Map<String, String[]> s = sections.get(section);
        String[] entry = s == null ? null : s.get(key);
        return entry == null ? null : entry[0];
    }

    public String getStringComment(String section, String key) {
        Map<String, String[]> s = sections.get(section);
        String[] entry = s == null ? null : s.get(key);
        return entry == null ? null : entry[1];
    }

    public void setStringProperty(String section, String key, String value, String comment) {
        sections.computeIfAbsent(section, k -> new LinkedHashMap<>()).put(key, new String[]{value, comment});
    }

    public void addSection(String section, String comment) {
        sections.computeIfAbsent(section, k -> new LinkedHashMap<>());
    }

    public String[] getAllSectionNames() {
        return sections.keySet().toArray(new String[0]);
    }

    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, Map<String, String[]>> s : sections.entrySet()) {
            lines.add("[" + s.getKey() + "]");
            for (Map.Entry<String, String[]> e : s.getValue().entrySet()) {
                if (e.getValue()[1] != null) {
                    for (String c : e.getValue()[1].split("\n")) {
                        lines.add("; " + c);
                    }
                }
                lines.add(e.getKey() + "=" + (e.getValue()[0] == null ? "" : e.getValue()[0]));
            }
            lines.add("");
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Files.write(file.toPath(), lines, charset);
    }
}
