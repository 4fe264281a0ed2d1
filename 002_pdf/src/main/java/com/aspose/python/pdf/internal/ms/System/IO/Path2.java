package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.io.File;

/**
 * Operations on path strings (the .NET Path class).
 */
public final class Path2 {
    public static final char DIRECTORY_SEPARATOR = File.separatorChar;
    public static final char ALT_DIRECTORY_SEPARATOR = '/';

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
    /**
     * Checks that the path can name a file: not null (ArgumentNullException2), not empty or blank
     * and without a NUL character (ArgumentException2).
     */
    public static void validate(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        if (path.trim().length() == 0 || path.indexOf('\0') >= 0) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("The path is not of a legal form.");
        }
    }

    /** A random name for a file or folder: eight letters or digits, a dot and three more (.NET GetRandomFileName). */
    public static String getRandomName() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        java.util.Random random = new java.security.SecureRandom();
        StringBuilder name = new StringBuilder(12);
        for (int i = 0; i < 11; i++) {
            if (i == 8) {
                name.append('.');
            }
            name.append(chars.charAt(random.nextInt(chars.length())));
        }
        return name.toString();
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\' || c == ':';
    }

    /**
     * The last part of path, after its last directory separator or volume colon.
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        for (int i = path.length() - 1; i >= 0; i--) {
            if (isSeparator(path.charAt(i))) {
                return path.substring(i + 1);
            }
        }
        return path;
    }

    /**
     * The extension of the file name with its dot (".pdf"), or "" when it has none or ends in a
     * dot; null for a null path.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The path up to its last directory separator (separators just before it dropped), or the
     * root when the file lies in one; "" when the path has no directory part and null for a root
     * or a null path.
     */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int i = path.length() - 1;
        while (i >= 0 && !isSeparator(path.charAt(i))) {
            i--;
        }
        if (i < 0) {
            return "";
        }
        int end = i;
        while (end > 0 && (path.charAt(end - 1) == '/' || path.charAt(end - 1) == '\\')) {
            end--;
        }
        if (end == 0 || path.charAt(i) == ':' || (end == 2 && path.charAt(1) == ':')) {
            // the directory part is a root: a root alone has no directory
            return i == path.length() - 1 ? null : path.substring(0, i + 1);
        }
        return path.substring(0, end);
    }

    /**
     * The absolute form of path, resolved against the working directory.
     */
    public static String getFullPath(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        return new File(path).getAbsolutePath();
    }

    /**
     * The directory for temporary files, ending in a separator.
     */
    public static String getTempPath() {
        String dir = System.getProperty("java.io.tmpdir");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static String getTempDirectory() {
        return getTempPath();
    }

    /**
     * Creates an empty file with a unique name in the temporary directory and returns its full
     * path.
     */
    public static String getTempFileName() {
        try {
            return File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public static String getAbsolutePath(String path) {
        return getFullPath(path);
    }

    public static String getFileNameOnly(String path) {
        return getFileName(path);
    }

    public static String getNameWithoutExtension(String path) {
        return getFileNameWithoutExtension(path);
    }

    /**
     * Whether path starts with a root: a directory separator or a drive ("C:").
     */
    public static boolean isPathRooted(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        char first = path.charAt(0);
        return first == '/' || first == '\\' || (path.length() >= 2 && path.charAt(1) == ':');
    }

    public static boolean isRooted(String path) {
        return isPathRooted(path);
    }
}
