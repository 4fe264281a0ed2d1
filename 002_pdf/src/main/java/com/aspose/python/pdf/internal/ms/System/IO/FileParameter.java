package com.aspose.python.pdf.internal.ms.System.IO;

import java.io.File;

/**
 * A file named by its path, as an input of an operation: whether it can be read and its size.
 */
public class FileParameter {
    private final File file;

    public FileParameter(String path) {
        this.file = path == null ? null : new File(path);
    }

    /** True when the path names an existing, readable regular file. */
    public boolean isValid() {
        return file != null && file.isFile() && file.canRead();
    }

    /** The size of the file in bytes; 0 when it is not valid. */
    public long getSize() {
        return isValid() ? file.length() : 0L;
    }
}
