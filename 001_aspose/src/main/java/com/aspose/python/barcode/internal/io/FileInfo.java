/*
 * Represents one file by the path it was given and the absolute path that PathHelper resolves from
 * it. Queries and operations go to disk on each call instead of caching file state. Every opening
 * method goes through openAccess or openStream into a FileStream, passing numeric mode and access
 * codes whose behaviour FileStream defines. Copy, move, delete and replace go through FileHelper,
 * and moveTo is the only method that changes fullPath after construction.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;

import java.io.File;

@Immutable
public final class FileInfo
    extends FileSystemInfo
{

    private boolean readOnly;

    /**
     * fileName must be non-null and not blank. path keeps it verbatim for toString, while fullPath
     * holds the resolved absolute form that every disk operation in this class uses.
     */
    public FileInfo(String fileName)
    {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        validatePath(fileName);
        path = fileName;
        fullPath = PathHelper.getFullPath(fileName);
    }

    @Override
    public boolean exists3()
    {
        return new File(fullPath).exists();
    }

    /**
     * The resolved absolute path.
     */
    public String getFullName()
    {
        return fullPath;
    }

    @Override
    public String getName()
    {
        return PathHelper.getFileName(fullPath);
    }

    /**
     * When the file is missing, the FileNotFoundException2 message quotes the original path, not
     * the resolved one.
     */
    public long getLength()
    {
        if (!exists3())
        {
            throw new FileNotFoundException2(StringHelper.concatAll(new String[]{"Could not find file \"", path, "\"."}), path);
        }
        return new File(fullPath).length();
    }

    public String getDirectoryName()
    {
        return PathHelper.getDirectoryName(fullPath);
    }

    public DirectoryInfo getDirectory() {
        return new DirectoryInfo(getDirectoryName());
    }

    /**
     * Mode 3 with access 1 makes FileStream require an existing file and open it read-only.
     */
    public TextFileReader openText()
    {
        return new TextFileReader(openAccess(3, 1));
    }

    /**
     * Mode 2 with access 2 deletes an existing file before a write-only handle opens the path.
     */
    public TextFileWriter  createText()
    {
        return new TextFileWriter(openAccess(2, 2));
    }

    /**
     * Mode 6 with access 2 is write-only and positioned at the current end of the file. FileStream
     * rejects mode 6 with any other access.
     */
    public TextFileWriter appendText()
    {
        return new TextFileWriter(openAccess(6, 2));
    }


    /**
     * Mode 4 with access 3 is read/write. Mode 4 neither deletes an existing file nor throws when
     * the file is missing.
     */
    public FileStream open()
    {
        return openAccess(4, 3);
    }

    public FileStream openReadShared()
    {
        return openStream(3, 1, 1);
    }

    /**
     * Mode 4 with access 2 is write-only, with the same handling of existing and missing files as
     * open().
     */
    public FileStream openOrCreate()
    {
        return openAccess(4, 2);
    }

    /**
     * Always asks for read/write access (code 3), so mode 6 fails here because FileStream accepts
     * mode 6 only with write-only access.
     */
    public FileStream openMode(/*FileMode*/int mode)
    {
        return openAccess(mode, 3);
    }

    public FileStream openAccess(/*FileMode*/int mode, /*FileAccess*/int access)
    {
        return openStream(mode, access, 0);
    }

    /**
     * An existing directory at fullPath is rejected up front. Everything else, including
     * validation of the mode and access codes, is left to the FileStream constructor.
     */
    public FileStream openStream(int mode, int access, int share)
    {
        File fl = new File(fullPath);
        if (fl.exists() && fl.isDirectory()) {
            throw new FileNotFoundException2(fullPath);
        }
        return new FileStream(fullPath, mode, access, share);
    }

    @Override
    public void delete()
    {
        FileHelper.deleteFile(fullPath);
    }


    /**
     * If the destination resolves to this file it is a no-op. Otherwise the source must exist, and
     * after the move only fullPath is updated, so later exists3, open and delete calls act on the
     * destination.
     */
    public void moveTo(String uri)
    {
        if (uri == null)
        {
            throw new ArgumentNullException("destFileName");
        }
        // A destination that resolves to this file's full path returns without touching the disk.
        if (StringHelper.equalsString(PathHelper.getFullPath(uri), getFullPath()))
        {
            return;
        }
        if (!FileHelper.fileExists(fullPath))
        {
            throw new FileNotFoundException2();
        }
        FileHelper.moveFile(fullPath, uri);
        this.fullPath = PathHelper.getFullPath(uri);
    }

    public FileInfo copyTo(String uri)
    {
        return copyTo(uri, false);
    }

    /**
     * Null, empty and blank names are each rejected before the destination is resolved to an
     * absolute path. With replace true an existing destination is deleted first. The result is a
     * new FileInfo for the copy, and this object still refers to the source.
     */
    public FileInfo copyTo(String uri, boolean replace)
    {
        if (uri == null)
        {
            throw new ArgumentNullException("destFileName");
        }
        if (uri.length() == 0)
        {
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        }
        if (StringHelper.trim(uri).length() == 0)
        {
            throw new ArgumentException("An empty file name is not valid.");
        }
        uri = PathHelper.getFullPath(uri);
        if (replace && FileHelper.fileExists(uri))
        {
            FileHelper.deleteFile(uri);
        }
        FileHelper.copyFile(fullPath, uri);
        return new FileInfo(uri);
    }


    @Override
    public String toString()
    {
        return path;
    }

    /**
     * Both this file and the destination must exist. If a backup name is given, the destination is
     * first copied over it, then this file's content overwrites the destination. This file is
     * deleted last, and the returned FileInfo points at the destination.
     */
    public FileInfo replace(String anyFileName, String anyFileBackupName)
    {
        Object fileInfo2 = null;
        if (!exists3())
        {
            throw new FileNotFoundException2();
        }
        if (anyFileName == null)
        {
            throw new ArgumentNullException("destinationFileName");
        }
        if (anyFileName.length() == 0)
        {
            throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
        }
        anyFileName = PathHelper.getFullPath(anyFileName);
        if (!FileHelper.fileExists(anyFileName))
        {
            throw new FileNotFoundException2();
        }
        if (anyFileBackupName != null)
        {
            if (anyFileBackupName.length() == 0)
            {
                throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
            }
            anyFileBackupName = PathHelper.getFullPath(anyFileBackupName);
            FileHelper.copyFile(anyFileName, anyFileBackupName, true);
        }
        FileHelper.copyFile(fullPath, anyFileName, true);
        FileHelper.deleteFile(fullPath);
        return new FileInfo(anyFileName);
    }

    /**
     * Delegates to the two-argument form.
     */
    public FileInfo replace(String anyFileName, String anyFileBackupName, boolean ignoreMetadataErrors)
    {
        return replace(anyFileName, anyFileBackupName);
    }

}
