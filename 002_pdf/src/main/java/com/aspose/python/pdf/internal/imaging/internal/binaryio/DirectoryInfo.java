package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A directory of the file system, by its full path. Listing and creating read the disk at call
 * time; nothing is cached.
 */
public final class DirectoryInfo extends FileSystemInfo {

    public DirectoryInfo(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        validatePath(path);
        this.path = path;
        this.fullPath = Path2.getFullPath(path);
    }

    public boolean exists2() {
        return new File(this.fullPath).isDirectory();
    }

    public boolean exists() {
        return exists2();
    }

    public String getName() {
        return new File(this.fullPath).getName();
    }

    /**
     * Creates the directory and any missing parents; an existing directory is left as it is.
     */
    public void create() {
        File directory = new File(this.fullPath);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(
                    "Could not create the directory \"" + this.path + "\".");
        }
    }

    /**
     * Sets the hidden attribute where the file system has one (DOS attributes); elsewhere hidden
     * is a matter of the name and nothing changes.
     */
    public void setHidden(boolean hidden) {
        try {
            Files.setAttribute(new File(this.fullPath).toPath(), "dos:hidden", hidden);
        } catch (UnsupportedOperationException | IOException ex) {
            // No DOS attribute view on this file system.
        }
    }

    /**
     * The files directly in this directory.
     */
    public FileInfo[] getFiles() {
        File[] entries = new File(this.fullPath).listFiles(File::isFile);
        FileInfo[] files = new FileInfo[entries == null ? 0 : entries.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = new FileInfo(entries[i].getPath());
        }
        return files;
    }

    /**
     * The directories directly in this directory.
     */
    public DirectoryInfo[] getDirectories() {
        File[] entries = new File(this.fullPath).listFiles(File::isDirectory);
        DirectoryInfo[] directories = new DirectoryInfo[entries == null ? 0 : entries.length];
        for (int i = 0; i < directories.length; i++) {
            directories[i] = new DirectoryInfo(entries[i].getPath());
        }
        return directories;
    }

    /**
     * Deletes the directory, which must be empty.
     */
    public void delete() {
        File directory = new File(this.fullPath);
        if (!directory.delete()) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(
                    "Could not delete the directory \"" + this.path + "\".");
        }
    }
}
