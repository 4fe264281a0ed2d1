package com.aspose.python.pdf.internal.ms.System.IO;

import java.io.File;

/**
 * A directory of the file system by its path (the .NET DirectoryInfo); nothing is cached, each
 * call reads the disk.
 */
public final class DirectoryInfo extends FileSystemInfo {
    public DirectoryInfo(String path) {
        this.path = path;
        this.displayName = path;
    }

    public boolean exists() {
        return Directory.exists(path);
    }

    /** The last part of the path. */
    public String getName() {
        return new File(path).getName();
    }

    /** The absolute path. */
    public String getFullName() {
        return new File(path).getAbsolutePath();
    }

    public void refresh() {
        // Nothing is cached.
    }
}
