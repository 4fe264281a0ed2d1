package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

/**
 * Operations on directories (the .NET Directory class).
 */
public final class Directory {
    private Directory() {
    }

    /**
     * The working directory of the process, as an absolute path.
     */
    public static String getCurrentDirectory() {
        return new java.io.File("").getAbsolutePath();
    }
    /**
     * The working directory as a file URL ending in '/', so that names resolve inside it.
     */
    public static com.aspose.python.pdf.internal.html.Url getCurrentDirectoryUrl() {
        return new com.aspose.python.pdf.internal.html.Url(new java.io.File(getCurrentDirectory()).toURI().toString().replaceFirst("/?$", "/"));
    }

    /**
     * True when path names an existing directory; null or empty gives false.
     */
    public static boolean exists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return new java.io.File(path).isDirectory();
    }

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public static void createDirectory(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        java.io.File dir = new java.io.File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create directory '" + path + "'.");
        }
    }

    /**
     * The full paths of the files directly in the directory, sorted by name.
     */
    public static String[] getFiles(String path) {
        return list(path, false);
    }

    /**
     * The full paths of the subdirectories directly in the directory, sorted by name.
     */
    public static String[] getDirectories(String path) {
        return list(path, true);
    }

    /**
     * The parent of the directory or file the path names; null when it has none (a root).
     */
    public static DirectoryInfo getParent(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        String parent = new java.io.File(path).getAbsoluteFile().getParent();
        return parent == null ? null : new DirectoryInfo(parent);
    }

    /**
     * The full paths of the subdirectories whose names match the pattern ('*' any run of
     * characters, '?' one character), sorted by name; searchOption 1 (AllDirectories) takes in
     * every level below, each directory followed by its own subdirectories, 0 only the top one.
     */
    public static String[] getDirectories(String path, String searchPattern, int searchOption) {
        if (searchPattern == null) {
            throw new ArgumentNullException2("searchPattern");
        }
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(
                ("\\Q" + searchPattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
        java.util.List<String> result = new java.util.ArrayList<String>();
        for (String dir : getDirectories(path)) {
            if (pattern.matcher(new java.io.File(dir).getName()).matches()) {
                result.add(dir);
            }
            if (searchOption == 1) {
                result.addAll(java.util.Arrays.asList(getDirectories(dir, searchPattern, 1)));
            }
        }
        return result.toArray(new String[0]);
    }

    private static String[] list(String path, boolean directories) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        java.io.File[] entries = new java.io.File(path).listFiles();
        if (entries == null) {
            throw new IOException("Can't list directory '" + path + "'.");
        }
        java.util.List<String> result = new java.util.ArrayList<String>();
        for (java.io.File entry : entries) {
            if (entry.isDirectory() == directories) {
                result.add(entry.getPath());
            }
        }
        java.util.Collections.sort(result);
        return result.toArray(new String[0]);
    }
}
