/*
 * Holds a native library's name together with per-platform file names, per-platform dependency
 * lists and the supported platforms.
 */
package kl.certdevice.nativelib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kl.certdevice.constant.Platform;

public class NativeLibraryEntry {

    private String name;
    // 若不同平台动态库的文件名字不同，则填入不同平台下动态库的文件名字
    private Map<Platform, String> libraryFiles;
    // 需要先加载依赖库的动态库，则此处填入依赖库的文件名字
    private Map<Platform, List<String>> dependencyLibraryFiles;
    // 支持的平台
    private List<Platform> supportPlatforms;

    /**
     * All three collections start empty and the getters return them directly, so subclasses and
     * callers fill them in place; name stays null until setName is called.
     */
    public NativeLibraryEntry() {
        this.libraryFiles = new HashMap<>();
        this.dependencyLibraryFiles = new HashMap<>();
        this.supportPlatforms = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<Platform, String> getLibraryFiles() {
        return libraryFiles;
    }

    public Map<Platform, List<String>> getDependencyLibraryFiles() {
        return dependencyLibraryFiles;
    }

    public List<Platform> getSupportPlatforms() {
        return supportPlatforms;
    }
}
