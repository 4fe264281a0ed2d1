/*
 * Gives the imaging code one place for file work: the open and create methods build a FileStream
 * with a fixed or caller-chosen mode, access and share, and the remaining methods forward to
 * FileHelper. isTemporary checks whether a path sits in TempStreamManager's temp directory.
 * Several methods are aliases: openStream and open call openRead, and createFile and create call
 * openFile, while others repeat the same FileHelper call.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.fileio.FileAccess;
import com.aspose.python.pdf.internal.fileio.FileMode;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;

import java.io.File;

/**
 * The imaging code's file access: opens files as its FileStream and forwards the other file
 * operations (exists, delete, copy, move, read) to FileHelper.
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    public static boolean fileExists(String path) {
        return FileHelper.exists(path);
    }

    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    public static void deleteFile(String path) {
        FileHelper.delete(path);
    }

    public static void delete(String path) {
        FileHelper.delete(path);
    }

    public static void copyFile(String source, String destination, boolean overwrite) {
        FileHelper.copyFile(source, destination, overwrite);
    }

    public static void copy(String source, String destination) {
        // Unlike copyFile, this never overwrites: overwrite is fixed to false.
        FileHelper.copyFile(source, destination, false);
    }

    public static void move(String source, String destination) {
        FileHelper.move(source, destination);
    }

    public static byte[] readAllBytes(String path) {
        return FileHelper.readAllBytes(path);
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream openRead(String path) {
        // FileMode.OPEN needs an existing file, unlike CREATE in openFile.
        return new FileStream(path, FileMode.OPEN, FileAccess.READ);
    }

    public static FileStream openStream(String path) {
        return openRead(path);
    }

    public static FileStream open(String path) {
        return openRead(path);
    }

    /**
     * mode, access and share pass straight to FileStream as ints, with no check here.
     */
    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    /**
     * Creates (or truncates) the file and opens it for reading and writing.
     */
    public static FileStream openFile(String path) {
        return new FileStream(path, FileMode.CREATE, FileAccess.READ_WRITE);
    }

    public static FileStream openFile(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static FileStream createFile(String path) {
        return openFile(path);
    }

    public static FileStream create(String path) {
        return openFile(path);
    }

    public static FileStream create(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    /**
     * True when the file lies in the temporary directory where spilled image data is written.
     */
    public static boolean isTemporary(String path) {
        // A null path or a missing temp directory gives false instead of an error.
        String dir = TempStreamManager.getTempDirectory();
        if (path == null || dir == null) {
            return false;
        }
        // Only the direct parent counts: with temp directory /tmp/t, /tmp/t/a.bin gives true but
        // /tmp/t/sub/a.bin gives false. Both sides are made absolute but not canonical, so a path
        // spelled through '..' or a link does not match.
        File parent = new File(path).getAbsoluteFile().getParentFile();
        return parent != null && parent.equals(new File(dir).getAbsoluteFile());
    }
}
