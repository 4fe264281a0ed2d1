package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.io.File;

/**
 * Operations on path strings (the .NET Path class).
 */
public final class Path2 {
    public static final char DIRECTORY_SEPARATOR = File.separatorChar;

    private Path2() {
    }

    /**
     * Joins two paths with one separator between them. When the second path is rooted it is
     * returned as it is; an empty path leaves the other unchanged.
     */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new ArgumentNullException2(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || new File(path2).isAbsolute() || path2.charAt(0) == '/' || path2.charAt(0) == '\\') {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (last == '/' || last == '\\' || last == ':') {
            return path1 + path2;
        }
        return path1 + DIRECTORY_SEPARATOR + path2;
    }
}
