package com.aspose.python.pdf.internal.imaging.internal.fonts;

import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TreeMap;

public final class FontDirectories {
    private FontDirectories() {
    }

    // Lists font files via fc-list and collects their readable parent directories,
    // skipping nested directories and those under any excluded prefix.
    public static void collectFontDirectories(String[] excludedDirs, ObjectList<String> fontDirs) {
        // Without fc-list on PATH, fontDirs is left unchanged.
        String command = findFontConfigTool();
        if (command == null) {
            return;
        }
        
        try {
            String homeDir = System.getProperty("user.home");
            // Runs "fc-list : file", which lists every font with only its file path.
            ProcessBuilder pb = new ProcessBuilder(command, ":", "file");
            Process p = pb.start();
            InputStream processOutput = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(processOutput));
            String s = in.readLine();
            TreeMap<String, String> paths = new TreeMap<String, String>();
            
            while (s != null) {
                if (s.contains(".otf") || s.contains(".ttf") || s.contains(".ttc")) {
                    // The last colon separates the path from the rest of the line, so colons
                    // inside the path are kept. Without a colon, the final two characters are
                    // dropped.
                    int colon = s.lastIndexOf(':');
                    if (colon == -1) {
                        colon = s.length() - 2;
                    }

                    if (s.startsWith("~")) {
                        // replace substitutes every tilde in the line, not only the leading one.
                        s = s.replace("~", homeDir);
                    }

                    File fontFile = new File(s.substring(0, colon));
                    if (fontFile.exists() && fontFile.isFile() && fontFile.canRead()) {
                        String fontPath = fontFile.getParent();
                        // TreeMap keys remove duplicate directories and iterate in sorted order.
                        // The nesting check below depends on that order.
                        paths.put(fontPath, fontPath);
                    } else {
                        Preconditions.log("Does not exists or have no access to font: " + fontFile.getPath());
                    }
                }

                s = in.readLine();
            }

            // Waits only after the output is read to the end, so the process cannot block on a
            // full output pipe.
            p.waitFor();
            String refDirPath = null;

            for (String actPath : paths.keySet()) {
                // Sorted order puts a directory before its subdirectories, so any path starting
                // with the last kept directory is skipped. This is a plain string prefix:
                // "/a/fonts2" is skipped after "/a/fonts". refDirPath is set before the exclusion
                // test, so children of an excluded directory are skipped as well.
                if (refDirPath == null || !actPath.startsWith(refDirPath)) {
                    refDirPath = actPath;
                    if (actPath.startsWith("~")) {
                        actPath = actPath.replace("~", homeDir);
                    }

                    String[] dirs = excludedDirs;
                    int dirCount = excludedDirs.length;
                    for (int index = 0; index < dirCount; index++) {
                        String excludedDir = dirs[index];
                        // Exclusion is also a plain string-prefix match.
                        if (actPath.startsWith(excludedDir)) {
                            actPath = null;
                            break;
                        }
                    }

                    if (actPath != null) {
                        fontDirs.add(actPath);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged. Directories added before the failure stay in fontDirs.
            Preconditions.log("Error during the font directory collecting: " + e.getMessage());
        }
    }

    private static String findFontConfigTool() {
        String path = System.getenv("PATH");
        String[] pathes = path.split(File.pathSeparator);
        String[] entries = pathes;
        int entryCount = pathes.length;

        for (int index = 0; index < entryCount; index++) {
            String testPath = entries[index];
            // The first PATH entry holding a file named fc-list wins. Only existence is checked.
            File toolFile = new File(testPath + File.separator + "fc-list");
            if (toolFile.exists()) {
                return toolFile.getAbsolutePath();
            }
        }

        return null;
    }
}
