/*
 * Represents one file by the path it was given and the full path resolved from it, and performs
 * queries and operations on that file. Existence, length and directory checks build a java.io.File
 * from the full path on every call, so each result reflects the disk at that moment rather than a
 * cached state. All open variants feed into open(mode, access, share), which refuses a path that
 * is an existing directory and then builds a FileStream; the reader and writer helpers wrap that
 * stream. Create, delete, move, copy and replace go through StreamFactory, and moveTo is the only
 * method that changes the stored full path.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.fileio.LineReader;
import com.aspose.python.pdf.internal.fileio.LineWriter;

import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.io.File;

@MarkerAnnotation
public final class FileInfo extends FileSystemInfo {

    private boolean dirty;

    /**
     * Null is checked here so the exception names fileName; validatePath then also rejects an
     * empty or whitespace-only path before the full path is resolved.
     */
    public FileInfo(String path) {
        if (path == null) {
            throw new ArgumentNullException("fileName");
        }
        validatePath(path);
        this.path = path;
        this.fullPath = Path2.getFullPath(path);
    }

    public boolean exists2() {
        File file = new File(this.fullPath);
        return file.exists();
    }

    public String getName() {
        return Path2.getFileName(this.fullPath);
    }

    public long getLength() {
        // Fails with FileNotFoundException naming the path as given, not the resolved one, when
        // nothing exists there.
        if (!exists2())
            throw new FileNotFoundException(StringHelper.concat(new String[]{"Could not find file \"", this.path, "\"."}), this.path);
        File file = new File(fullPath);
        return file.length();
    }

    public String getDirectoryName() {
        return Path2.getDirectoryName(this.fullPath);
    }

    public DirectoryInfo getDirectory() {
        return new DirectoryInfo(getDirectoryName());
    }

    /**
     * Each reader and writer helper passes fixed numeric mode and access values to open and wraps
     * the resulting stream; the share value defaults to 0 through the two-argument overload.
     */
    public LineReader openRead() {
        return new LineReader(open(3, 1));
    }

    public LineWriter openWrite() {
        return new LineWriter(open(2, 2));
    }

    public LineWriter openAppend() {
        return new LineWriter(open(6, 2));
    }


    /**
     * Goes to StreamFactory directly, so the directory check in open is not applied here.
     */
    public FileStream create() {
        return StreamFactory.create(this.fullPath);
    }

    /**
     * Unlike the other helpers, this passes a share value of 1 instead of the default 0.
     */
    public FileStream openReadShared() {
        return open(3, 1, 1);
    }

    public FileStream openReadWrite() {
        return open(4, 3);
    }

    /**
     * Along the overload chain, access defaults to 3 and share to 0.
     */
    public FileStream open(int mode) {
        return open(mode, 3);
    }

    public FileStream open(int mode, int access) {
        return open(mode, access, 0);
    }

    /**
     * Only an existing directory is rejected here; a missing file is passed straight to
     * FileStream, whose handling of the mode decides the outcome.
     */
    public FileStream open(int mode, int access, int share) {
        File file = new File(this.fullPath);
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new FileNotFoundException(this.fullPath);
            }
        }
        return new FileStream(this.fullPath, mode, access, share);
    }

    public void delete() {
        StreamFactory.delete(this.fullPath);
    }


    public void moveTo(String destFileName) {
        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }
        // A destination that resolves to this file's full path returns without touching the
        // disk.
        if (StringHelper.areEqual(Path2.getFullPath(destFileName), getFullPath())) {
            return;
        }
        // Once the paths differ, the source must exist; the check runs before the move, so a
        // missing source never reaches StreamFactory.move.
        if (!StreamFactory.exists(this.fullPath))
            throw new FileNotFoundException();
        StreamFactory.move(this.fullPath, destFileName);
        // Only fullPath follows the file to its new location; path keeps the text given to the
        // constructor, which toString still returns.
        this.fullPath = Path2.getFullPath(destFileName);
    }


    public FileInfo copyTo(String destFileName) {
        return copyTo(destFileName, false);
    }

    public FileInfo copyTo(String destFileName, boolean overwrite) {
        FileInfo destFile;

        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }
        // An empty name and a whitespace-only name both fail, but only the empty one reports the
        // parameter name.
        if (destFileName.length() == 0)
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        if (StringHelper.trim(destFileName).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
        String destPath = Path2.getFullPath(destFileName);

        // With overwrite set, an existing destination is deleted before the copy; without it,
        // StreamFactory.copy meets any existing file as it is.
        if (overwrite && StreamFactory.exists(destPath)) {
            StreamFactory.delete(destPath);
        }

        StreamFactory.copy(this.fullPath, destPath);
        // The result is a new instance on the resolved destination path; this instance keeps
        // pointing at the source.
        destFile = new FileInfo(destPath);

        return destFile;
    }


    public String toString() {
        return this.path;
    }


    /**
     * Checks run in this order: source existence, destination name, destination existence, then
     * backup name, so nothing on disk changes until every check has passed. For example,
     * replace("b.txt", "b.bak") copies b.txt to b.bak, copies this file over b.txt, then deletes
     * this file.
     */
    public FileInfo replace(String destFileName, String destBackupFileName) {
        FileInfo destFile = null;

        if (!exists2()) {
            throw new FileNotFoundException();
        }

        if (destFileName == null) {
            throw new ArgumentNullException("destinationFileName");
        }

        if (destFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
        }

        String destPath = Path2.getFullPath(destFileName);
        if (!StreamFactory.exists(destPath)) {
            throw new FileNotFoundException();
        }

        if (destBackupFileName != null) {
            if (destBackupFileName.length() == 0) {
                throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
            }

            // The backup is taken from the destination before the next step writes this file over
            // it.
            StreamFactory.copyFile(destPath, Path2.getFullPath(destBackupFileName), true);
        }

        StreamFactory.copyFile(this.fullPath, destPath, true);
        // The source is deleted only after its copy to the destination returns, so a copy that
        // throws leaves the source in place.
        StreamFactory.delete(fullPath);
        destFile = new FileInfo(destPath);

        return destFile;
    }


    public FileInfo replace(String destFileName, String destBackupFileName, boolean ignoreMetadataErrors) {
        return replace(destFileName, destBackupFileName);
    }
}
