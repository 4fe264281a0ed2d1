package com.aspose.python.pdf.internal.ms.System.IO;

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
}
