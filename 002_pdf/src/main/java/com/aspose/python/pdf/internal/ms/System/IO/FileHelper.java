package com.aspose.python.pdf.internal.ms.System.IO;

/**
 * Operations on files (the .NET File class).
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * True when path names an existing file (not a directory); null or empty gives false.
     */
    public static boolean exists(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        return new java.io.File(path).isFile();
    }
}
