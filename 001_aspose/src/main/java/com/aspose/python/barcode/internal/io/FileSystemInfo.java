/*
 * Base for file-system entries holding a resolved fullPath and the caller's path. fullPath stays
 * null until a subclass constructor assigns it, as FileInfo does after validatePath. getExtension
 * builds on the subclass's getName, and getLastWriteTime reads the disk on each call.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.io.File;
import java.util.Date;

@Immutable
public abstract class FileSystemInfo
{


    /**
     * Fallback returned by getLastWriteTime when there is no regular file to read.
     */
    private static final DateTimeValue epoch = new DateTimeValue(1601, 1, 1);

    protected String fullPath;

    protected String path;

    /**
     * setRefreshed leaves it true in every case, so it never goes back to false.
     */
    boolean refreshed = false;


    public abstract boolean exists3();


    public abstract String getName();

    public String getFullPath()
    {
        return fullPath;
    }


    public String getExtension()
    {
        return PathHelper.getExtension(getName());
    }


    public abstract void delete();

    public void refresh()
    {
        setRefreshed(true);
    }

    protected FileSystemInfo()
    {
        fullPath = null;
    }

    /*internal*/ void setRefreshed(boolean force)
    {
        if (refreshed && !force)
        {
            return;
        }
        refreshed = true;
    }

    /**
     * Rejects null with ArgumentNullException, and a name that is empty after StringHelper.trim,
     * such as "   ", with ArgumentException.
     */
    protected void validatePath(String path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }
        if (StringHelper.trim(path).length() == 0)
        {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }

    public DateTimeValue getLastWriteTime()
    {
        // Starts from a copy of epoch, so a null path, a directory or a missing file all yield
        // 1601-01-01. Only a regular file replaces it with its lastModified time.
        DateTimeValue result = epoch.copy();
        if (fullPath != null) {
            File f = new File(fullPath);
            if (f.isFile()) {
                long ms = f.lastModified();
                result = DateTimeValue.fromDate(new Date(ms));
            }
        }
        return result;
    }
}
