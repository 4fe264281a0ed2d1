/*
 * Wraps java.io.File, java.nio.file and FileStream in static helpers named after .NET's File
 * class. A checked java.io.IOException from an NIO call is rethrown as the library's unchecked
 * IOException, with the cause kept. A missing file surfaces as FileNotFoundException in
 * readAllBytes, move and copyFile. Every NIO path passes through toPath, which rejects null.
 */
package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.fileio.FileAccess;
import com.aspose.python.pdf.internal.fileio.FileMode;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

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
        // isFile is false for a directory and for a path that can't be checked.
        return new File(path).isFile();
    }
    /**
     * Creates or truncates the file and opens it for reading and writing.
     */
    public static FileStream create(String path) {
        return new FileStream(path, FileMode.CREATE, FileAccess.READ_WRITE);
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream open(String path) {
        return openRead(path);
    }

    public static FileStream open(String path, int mode) {
        return new FileStream(path, mode);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static FileStream openRead(String path) {
        return new FileStream(path, FileMode.OPEN, FileAccess.READ);
    }

    /**
     * Deletes the file; a missing file is no error.
     */
    public static void delete(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        File file = new File(path);
        // A directory or a missing path skips the delete. Only a file that exists and can't be
        // removed throws.
        if (file.isFile() && !file.delete()) {
            throw new IOException("Can't delete file '" + path + "'.");
        }
    }

    public static byte[] readAllBytes(String path) {
        try {
            return Files.readAllBytes(toPath(path));
        } catch (NoSuchFileException e) {
            throw new FileNotFoundException("Can't find file: " + path + ".", path);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static void writeAllBytes(String path, byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        try {
            // Files.write with no options creates the file or truncates an existing one.
            Files.write(toPath(path), bytes);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The text of the file, in the encoding its byte order mark names (UTF-8 without one).
     */
    public static String readAllText(String path) {
        byte[] bytes = readAllBytes(path);
        // The three-byte UTF-8 mark is checked before the two-byte marks, and its bytes are
        // skipped: EF BB BF 41 reads as "A".
        if (bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
            return new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
        }
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
            // FF FE marks UTF-16LE and is skipped: FF FE 41 00 reads as "A".
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
        }
        if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        }
        // Without a mark the whole array is read as UTF-8, and invalid sequences become U+FFFD.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes the text as UTF-8 without a byte order mark, replacing the file.
     */
    public static void writeAllText(String path, String contents) {
        // Null contents writes an empty file rather than throwing.
        writeAllBytes(path, contents == null ? new byte[0] : contents.getBytes(StandardCharsets.UTF_8));
    }

    public static void move(String sourceFileName, String destFileName) {
        // exists is false for a directory or for null, so both throw FileNotFoundException before
        // any move.
        if (!exists(sourceFileName)) {
            throw new FileNotFoundException("Can't find file: " + sourceFileName + ".", sourceFileName);
        }
        try {
            // With no copy options, an existing destination makes Files.move fail, and that
            // surfaces as IOException.
            Files.move(toPath(sourceFileName), toPath(destFileName));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Copies the file; an existing destination is replaced only when overwrite is set.
     */
    public static void copyFile(String sourceFileName, String destFileName, boolean overwrite) {
        if (!exists(sourceFileName)) {
            throw new FileNotFoundException("Can't find file: " + sourceFileName + ".", sourceFileName);
        }
        try {
            if (overwrite) {
                // REPLACE_EXISTING overwrites a destination file. Without it, an existing
                // destination throws FileAlreadyExistsException, which is rethrown as IOException.
                Files.copy(toPath(sourceFileName), toPath(destFileName), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(toPath(sourceFileName), toPath(destFileName));
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static java.nio.file.Path toPath(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        // Paths.get throws InvalidPathException for a string the file system can't parse. It is
        // unchecked and is not rethrown as IOException.
        return Paths.get(path);
    }
}
