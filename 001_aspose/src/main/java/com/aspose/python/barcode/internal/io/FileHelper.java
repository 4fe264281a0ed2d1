package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.DiskPathException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static file helpers. Each method that opens a reader, writer or stream closes it in a finally
 * block, except the open and create methods, whose callers own the returned object.
 */
public class FileHelper {
    /**
     * Appends text to a file using the system default encoding as the encoding.
     *
     * @param path Path of the file to append.
     * @param text Text to append.
     */
    public static void appendText(String path, String text) {
        // The writer is opened in append mode. The finally block closes it even when write throws.
        TextFileWriter writer = new TextFileWriter(path, true);
        try {
            writer.write(text);
        } finally {
            if (writer != null)
                writer.close();
        }
    }

    /**
     * Appends text to a file using the specified encoding.
     *
     * @param path     Path of the file to append.
     * @param text     Text to append.
     * @param encoding Encoding to use.
     */
    public static void appendText(String path, String text, Encoding encoding) {
        TextFileWriter writer = new TextFileWriter(path, true, encoding);
        try {
            writer.write(text);
        } finally {
            if (writer != null)
                writer.close();
        }
    }

    /**
     * Opens a text writer that appends to the specified file.
     *
     * @param path Path of the file to append.
     * @return A writer appending to the file.
     */
    public static TextFileWriter openAppendWriter(String path) {
        // Only null is checked here. The caller must close the returned writer.
        if (path == null)
            throw new ArgumentNullException("path");
        return new TextFileWriter(path, true);
    }

    /**
     * Replaces the contents of a file with the contents of another file and optionally
     * creates a backup of the original.
     *
     * @param source          The name of a file that replaces the file specified by destination.
     * @param destination     The name of the file being replaced
     * @param destinationBack The name of the backup file.
     */
    public static void replaceFile(String source, String destination,
                                   String destinationBack) {
        replaceFile(source, destination, destinationBack, false);
    }

    /**
     * Replaces the contents of a file with the contents of another file and optionally
     * creates a backup of the original.
     *
     * @param source             The name of a file that replaces the file specified by destination.
     * @param destination        The name of the file being replaced
     * @param destinationBack    The name of the backup file.
     * @param ignoreMetadataErrs not used.
     */
    public static void replaceFile(String source, String destination,
                                   String destinationBack, boolean ignoreMetadataErrs) {
        // Null checks come before whitespace checks, so each input error reports its own exception
        // type. destinationBack gets neither check.
        if (source == null)
            throw new ArgumentNullException("sourceFileName");
        if (destination == null)
            throw new ArgumentNullException("destinationFileName");

        if (StringHelper.trim(source).length() == 0)
            throw new ArgumentException("sourceFileName");
        if (StringHelper.trim(destination).length() == 0)
            throw new ArgumentException("destinationFileName");

        File src = new File(source);
        File dst = new File(destination);
        File dstBack = destinationBack == null ? null : new File(destinationBack);

        if (src.isDirectory())
            throw new IOException2(StringHelper.format("{0} is a directory", source));
        if (dst.isDirectory())
            throw new IOException2(StringHelper.format("{0} is a directory", destination));
        if (dstBack != null && dstBack.isDirectory())
            throw new IOException2(StringHelper.format("{0} is a directory", destinationBack));

        if (!src.exists())
            throw new FileNotFoundException2(StringHelper.format("{0} does not exist",
                    source), source);
        if (!dst.exists())
            throw new FileNotFoundException2(StringHelper.format("{0} does not exist",
                    destination), destination);

        // Absolute paths are compared, so a relative and an absolute spelling of the same file,
        // once resolved against the working directory, are caught.
        if (StringHelper.equalsString(src.getAbsolutePath(), dst.getAbsolutePath()))
            throw new IOException2(StringHelper.format(
                    "Source and destination arguments are the same file."));

        // The backup copy is taken before the destination is written, and the source is deleted
        // only after both copies return without throwing.
        if (dstBack != null)
            copyFile(destination, destinationBack);
        copyFile(source, destination, true);
        deleteFile(source);
    }

    /**
     * Copies an existing file to a new file without overwriting an existing one.
     *
     * @param src The file to copy.
     * @param dst The name of the destination file.
     */
    public static void copyFile(String src, String dst) {
        copyFile(src, dst, false);
    }

    /**
     * Copies an existing file to a new file.
     *
     * @param src        The file to copy.
     * @param dst        The name of the destination file.
     * @param overwrite  true if the destination file can be overwritten; otherwise, false.
     */
    public static void copyFile(String src, String dst, boolean overwrite) {
        // Each name is checked in the order null, then empty, then whitespace-only, and each case
        // has a different exception or message.
        if (src == null)
            throw new ArgumentNullException("sourceFileName");
        if (dst == null)
            throw new ArgumentNullException("destFileName");

        if (src.length() == 0)
            throw new ArgumentException("An empty file name is not valid.",
                    "sourceFileName");
        if (StringHelper.trim(src).length() == 0)
            throw new ArgumentException("The file name is not valid.");
        if (dst.length() == 0)
            throw new ArgumentException("An empty file name is not valid.",
                    "destFileName");
        if (StringHelper.trim(dst).length() == 0)
            throw new ArgumentException("The file name is not valid.");

        File src1 = new File(src);
        File dst1 = new File(dst);
        // check file exist and can be opened for read
        if (!src1.exists())
            throw new FileNotFoundException2("FileCopy: no such source file: " + src, src);
        if (!src1.isFile())
            throw new IOException2("FileCopy: can't copy directory: "
                    + src);
        if (!src1.canRead())
            throw new IOException2("FileCopy: source file is unreadable: "
                    + src);

        // This compares the strings exactly as given, before a directory destination is expanded
        // to a file name.
        if (src.equals(dst))
            throw new IOException2("Can't copy file to itsalf : " + src);
        // A directory destination receives the file under the source's own name. Copying "x/a.txt"
        // to "out" writes "out/a.txt".
        if (dst1.isDirectory())
            dst1 = new File(dst1, src1.getName());

        // check file exist and can be opened for write
        if (dst1.exists()) {
            if (!overwrite)
                throw new IOException2("Destination file alresdy exist :" +
                        dst1.getAbsolutePath());
        } else {
            // A bare file name has no parent, so the working directory is the one checked for
            // existence and write access.
            String dstParentName = dst1.getParent();
            if (dstParentName == null)
                dstParentName = System.getProperty("user.dir");
            File dstParent = new File(dstParentName);
            if (!dstParent.exists())
                throw new IOException2("FileCopy: destination directory" +
                        " doesn't exist: " + dstParentName);
            if (dstParent.isFile())
                throw new IOException2("FileCopy: destination is not a directory: "
                        + dstParentName);
            if (!dstParent.canWrite())
                throw new IOException2("FileCopy: destination directory is unwriteable: " + dstParentName);
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(src1);
            output = new FileOutputStream(dst1);
            // Copies in 4096-byte chunks and writes only the count actually read. read returns -1
            // at end of file.
            byte[] buf = new byte[4096];
            int i;
            while ((i = input.read(buf)) != -1)
                output.write(buf, 0, i);
        } catch (FileNotFoundException f) {
            throw new FileNotFoundException2(f.getMessage());
        } catch (IOException ex) {
            throw new IOException2(ex.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing input cannot stop output
            // from being closed. Close errors are swallowed.
            try {
                if (input != null)
                    input.close();
            } catch (IOException i) {
            }
            try {
                if (output != null)
                    output.close();
            } catch (IOException i) {
            }
        }
    }

    /**
     * Creates or truncate the file with the specified path.
     *
     * @param path The path and name of the file to create.
     * @return A new file.
     */
    @SuppressWarnings("resource")
    public static FileStream create(String path) {
        // FileMode.Create truncates an existing file to zero length.
        return new FileStream(path, FileMode.Create,
                FileAccess.ReadWrite);
    }

    /**
     * Creates or truncates a text file for writing.
     *
     * @param path The path and name of the file to create.
     * @return A new writer.
     */
    public static TextFileWriter createWriter(String path) {
        return new TextFileWriter(path, false);
    }

    /**
     * Deletes the specified file.
     *
     * @exception DiskPathException The directory of the file does not exist.
     * @exception IOException2 The file could not be deleted.
     */
    public static void deleteFile(String path) {
        // A missing parent directory is an error, but a missing file is not. A bare name has an
        // empty directory part and skips that check.
        if (path == null)
            throw new ArgumentNullException("path");
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException("path");
        }
        String dir = PathHelper.getDirectoryName(path);
        if (!StringHelper.isNullOrEmpty(dir) && !Directory.exists2(dir)) {
            throw new DiskPathException(StringHelper.format(
                    "Could not find a part of the path \"{0}\".", path));
        }
        File f = new File(path);
        // A directory at this path is left untouched without any error. Only a false return from
        // delete raises IOException2.
        if (f.isFile() && f.exists()) {
            if (!f.delete())
                throw new IOException2("File was not deleted: " + path);
        }
    }

    /**
     * Determines whether the specified file exists.
     *
     * @param path The path to check.
     * @return true if the caller has the required permissions and path contains
     *         the name of an existing file; otherwise, false.
     */
    public static boolean fileExists(String path) {
        // Never throws: null, empty, a directory path or a SecurityException all yield false.
        boolean bExists = false;
        if (path == null)
            return bExists;
        if (path.length() == 0)
            return bExists;
        File f = new File(path);
        try {
            return f.isFile() && f.exists();
        } catch (SecurityException s) {
            return false;
        }
    }

    /**
     * Moves a specified file to a new location, providing the option to specify a new file name.
     *
     * @param sourceFileName The file to move.
     * @param destFileName   The new path and name for the file.
     */
    public static void moveFile(String sourceFileName, String destFileName) {
        if (sourceFileName == null)
            throw new ArgumentNullException("sourceFileName");
        if (destFileName == null)
            throw new ArgumentNullException("destFileName");
        if (sourceFileName.length() == 0)
            throw new ArgumentException("An empty file name is not valid.",
                    "sourceFileName");
        if (StringHelper.trim(sourceFileName).length() == 0)
            throw new ArgumentException("The file name is not valid.");
        if (destFileName.length() == 0)
            throw new ArgumentException("An empty file name is not valid.",
                    "destFileName");
        if (StringHelper.trim(destFileName).length() == 0)
            throw new ArgumentException("The file name is not valid.");

        File src = new File(sourceFileName);
        File dst = new File(destFileName);

        if (!src.exists())
            throw new FileNotFoundException2("No such source file: " + sourceFileName, sourceFileName);
        if (!src.isFile())
            throw new IOException2("Can't move directory: " + sourceFileName);
        // An existing destination of any kind, file or directory, stops the move, so nothing is
        // ever overwritten.
        if (dst.exists())
            throw new IOException2("Such directory already exist: "
                    + dst.getAbsolutePath());

        int errCode = 0;
        // renameTo reports failure only by returning false. That becomes IOException2 with no
        // further detail.
        if (!src.renameTo(dst))
            throw new IOException2("File was not moved");
    }

    /**
     * Opens or create the file.
     *
     * @return A new file.
     */
    @SuppressWarnings("resource")
    public static FileStream open(String path, int mode) {
        // Append opens write-only, and every other mode opens read-write. FileShare.None shuts out
        // other handles while the stream is open.
        int access = mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite;
        return new FileStream(path, mode, access, FileShare.None);
    }

    @SuppressWarnings("resource")
    public static FileStream open(String path, int mode, int access) {
        return new FileStream(path, mode, access, FileShare.None);
    }

    @SuppressWarnings("resource")
    public static FileStream open(String path, int mode, int access,
                                  int share) {
        return new FileStream(path, mode, access, share);
    }

    /**
     * Opens an existing file for reading.
     *
     * @return A read-only file stream.
     */
    @SuppressWarnings("resource")
    public static FileStream openRead(String path) {
        // FileShare.Read lets other readers open the file concurrently.
        return new FileStream(path, FileMode.Open,
                FileAccess.Read, FileShare.Read);
    }

    /**
     * Opens a text file for reading.
     */
    public static TextFileReader openLines(String path) {
        return new TextFileReader(path);
    }

    /**
     * Opens or creates a file for writing.
     */
    @SuppressWarnings("resource")
    public static FileStream openWrite(String path) {
        return new FileStream(path, FileMode.OpenOrCreate, FileAccess.Write, FileShare.None);
    }

    /**
     * Opens a binary file, reads the contents of the file into a byte array and closes the file.
     */
    public static byte[] readAllBytes(String path) {
        FileStream fs = openRead(path);
        try {
            long size = fs.getLength();
            // Byte arrays are indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot
            // be returned from this method.
            if (size > Integer.MAX_VALUE)
                throw new IOException2("Reading more than 2GB with this call is not supported");

            int c;
            int len = 0;
            byte[] buf = new byte[(int) size];
            int size1 = (int) size;
            // Reads repeat until size1 bytes have arrived or read returns 0. A 10000-byte file
            // might arrive as 6000 and then 4000. Any shortfall left raises "Unexpected end of
            // stream".
            while ((size1 > 0) && (c = fs.read(buf, len, size1)) != 0) {
                len += c;
                size1 -= c;
            }
            if (size1 > 0)
                throw new IOException2("Unexpected end of stream");
            return buf;
        } finally {
            if (fs != null)
                fs.close();
        }
    }

    /**
     * Opens a text file, reads all the lines of the file, and then closes the file.
     */
    public static String[] readAllLines(String path) {
        TextFileReader reader = openLines(path);
        try {
            return readLines(reader);
        } finally {
            if (reader != null)
                reader.close();
        }
    }



    /**
    * Opens a text file, reads all the lines of the file, and then closes the file
    */

    public static String[] readAllLines(String path, Encoding enc) {
        TextFileReader reader = new TextFileReader(path, enc);
        try {
            return readLines(reader);
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    static String[] readLines(TextFileReader reader) {
        GenericList2<String> list = new GenericList2<String>();
        // Lines are collected in file order until the reader reports end of stream. An empty file
        // gives an empty array.
        while (!reader.isEndOfStream()) {
            list.add3(reader.readLine());
        }
        return list.toArray(new String[0]);
    }

    /**
     * Opens a text file, reads all lines of the file, and then closes the file.
     */
    public static String readAllText(String path) {
        TextFileReader reader = new TextFileReader(path);
        try {
            return reader.readToEnd();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * Opens a text file, reads all lines of the file, and then closes the file.
     */
    public static String readAllText(String path, Encoding encoding) {
        TextFileReader reader = new TextFileReader(path, encoding);
        try {
            return reader.readToEnd();
        } finally {
            if (reader != null)
                reader.close();
        }

    }

    /**
     * Opens or create a binary file, writes the contents of the array of bytes to the file and then closes the file.
     */
    public static void writeAllBytes(String path, byte[] contents) {
        // create truncates first, so an existing file ends up holding exactly contents.
        FileStream stream = create(path);
        try {
            stream.write(contents, 0, contents.length);
        } finally {
            if (stream != null)
                stream.close();
        }
    }

    /**
     * Opens or create a new file or overwrites an existing file, writes a collection of strings to the file, and then closes the file.
     */
    public static void writeAllLines(String path, String[] contents) {
        // Uses the single-argument writer, unlike the overload below, which passes false and an
        // explicit encoding.
        TextFileWriter writer = new TextFileWriter(path);
        try {
            writeLines(writer, contents);
        } finally {
            if (writer != null)
                writer.close();
        }
    }

    /**
     * Opens or create a new file or overwrites an existing file, writes a collection of strings to the file and then closes the file.
     */
    public static void writeAllLines(String path, String[] contents,
                                     Encoding encoding) {
        TextFileWriter writer = new TextFileWriter(path, false, encoding);
        try {
            writeLines(writer, contents);
        } finally {
            if (writer != null)
                writer.close();
        }
    }

    /**
     * Each element is written with writeLine, so every line, including the last, is followed by a
     * line terminator.
     */
    static void writeLines(TextFileWriter out, String[] text) {
        for (String line : text)
            out.writeLine(line);
    }

    /**
     * Opens or create a new file or overwrites an existing file, writes the specified string to the file and then closes the file.
     *
     * @param path     The file to write to.
     * @param contents The string to write to the file.
     */
    public static void writeAllText(String path, String contents) {
        // Defaults to UTF-8, whereas appendText without an encoding uses the system default.
        writeAllText(path, contents, Encoding.getUTF8());
    }

    /**
     * Creates a new file, writes the specified string to the file, and then closes the file. If the target file already exists, it is overwritten.
     */
    public static void writeAllText(String path, String contents,
                                    Encoding encoding) {
        TextFileWriter writer = new TextFileWriter(path, false, encoding);
        try {
            writer.write(contents);
        } finally {
            if (writer != null)
                writer.close();
        }
    }

}
