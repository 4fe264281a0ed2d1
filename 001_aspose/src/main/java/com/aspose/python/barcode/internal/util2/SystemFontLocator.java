/*
 * Finds the folders that hold font files on this machine and lists every file in them. A single
 * instance is built when the class loads: its constructor picks candidate folders by operating
 * system, adds the Java runtime's fonts folder and keeps only those that are directories at that
 * moment. The folder list is fixed from then on. addSystemFonts then walks each kept folder
 * recursively and puts every file path it meets into the caller's dictionary.
 */
package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.collections.IDictionary;
import com.aspose.python.barcode.internal.platform.RegionStats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where this system keeps its font files: the platform's font folders and the Java runtime's own
 * font folder, those that exist.
 */
public final class SystemFontLocator {
    private static final SystemFontLocator instance = new SystemFontLocator();

    private final String[] folders;

    private SystemFontLocator() {
        List<String> candidates = new ArrayList<String>();
        String home = RegionStats.userHome;
        if (RegionStats.isWindows) {
            String windir = System.getenv("WINDIR");
            // When WINDIR is unset the usual Windows folder is assumed.
            candidates.add((windir != null ? windir : "C:\\Windows") + "\\Fonts");
            String local = System.getenv("LOCALAPPDATA");
            // Per-user fonts are only added when LOCALAPPDATA is set.
            if (local != null) candidates.add(local + "\\Microsoft\\Windows\\Fonts");
        } else if (RegionStats.isMacOsX || RegionStats.isMacOs) {
            candidates.add("/System/Library/Fonts");
            candidates.add("/Library/Fonts");
            candidates.add(home + "/Library/Fonts");
        } else {
            candidates.add("/usr/share/fonts");
            candidates.add("/usr/local/share/fonts");
            candidates.add(home + "/.fonts");
            candidates.add(home + "/.local/share/fonts");
        }
        // Added on every platform, after the system folders, so the runtime's fonts come last in
        // the list.
        candidates.add(System.getProperty("java.home") + File.separator + "lib" + File.separator + "fonts");
        List<String> existing = new ArrayList<String>();
        for (String folder : candidates) {
            // Existence is checked once, here; a folder created later is not seen by this
            // instance.
            if (new File(folder).isDirectory()) existing.add(folder);
        }
        this.folders = existing.toArray(new String[0]);
    }

    public static SystemFontLocator getInstance() {
        return instance;
    }

    public String[] getFolders() {
        // A copy, so a caller cannot change the shared instance's list.
        return folders.clone();
    }

    /**
     * Adds every file below the system font folders, keyed and valued by its path.
     */
    public void addSystemFonts(IDictionary fontFiles) {
        for (String folder : folders) {
            addFiles(new File(folder), fontFiles);
        }
    }

    private static void addFiles(File folder, IDictionary fontFiles) {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder cannot be read, which is skipped rather than
        // failing.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, fontFiles);
            } else {
                // Every file is added whatever its extension; the path is both key and value, so a
                // path seen twice just sets the same entry again.
                fontFiles.setItem(file.getPath(), file.getPath());
            }
        }
    }
}
