package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.io.File;

/**
 * Operations on path strings of this platform.
 */
public final class PathHelper {
    public static final char separatorChar = File.separatorChar;

    private PathHelper() {
    }

    /**
     * Joins two paths with one separator; a rooted second path stands alone.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new ArgumentNullException(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || new File(path2).isAbsolute()) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (last == separatorChar || last == '/') {
            return path1 + path2;
        }
        return path1 + separatorChar + path2;
    }

    /**
     * The directory part of a path, or null for a root or a path without one.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        return new File(path).getParent();
    }

    /**
     * The name after the last separator.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = Math.max(path.lastIndexOf(separatorChar), path.lastIndexOf('/'));
        return path.substring(index + 1);
    }

    /**
     * The extension of the file name including its dot, or "" when it has none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    /**
     * The absolute, normalized form of a path.
     */
    public static String getFullPath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (path.trim().length() == 0) {
            throw new ArgumentException("The path is not of a legal form.");
        }
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /**
     * The directory for temporary files, ending with a separator.
     */
    public static String getTempPath() {
        String dir = System.getProperty("java.io.tmpdir");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }
}
