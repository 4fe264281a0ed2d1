/*
 * Holds the state and behavior shared by file-system entries: the path as given, the resolved full
 * path and a disposed flag. Subclasses supply existence, name and deletion and set both paths,
 * while the extension and last-write time are derived here from the name and the full path.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import com.aspose.python.pdf.internal.ms.System.IO.Path2;

import java.io.File;
import java.util.Date;

@MarkerAnnotation
public abstract class FileSystemInfo {

    /**
     * Fallback result of getLastWriteTime when there is no full path or it does not name a regular
     * file.
     */
    private static final DateTime minTime = new DateTime(1601, 1, 1);

    protected String fullPath;
    protected String path;
    boolean disposed = false;

    /**
     * 获取一个值，该值指示指定为文件或目录的文件或目录是否存在。
     *
     * @return <b>true</b> 如果文件系统项存在；否则<b>false</b>。
     */
    public abstract boolean exists2();

    /**
     * 获取字符串，表示目录的名称。
     *
     * @return 字符串，该字符串将文件系统实体的名称作为字符串返回。
     */
    public abstract String getName();

    /**
     * 获取目录或文件的完整目录。
     *
     * @return String containing the full directory.
     */
    public String getFullPath() {
        return fullPath;
    }

    /**
     * 获取指定文件字符串的扩展名部分。
     *
     * @return 字符串，包含扩展名。
     */
    public String getExtension() {
        return Path2.getExtension(getName());
    }

    public abstract void delete();

    public void close() {
        dispose(true);
    }

    /**
     * fullPath stays null until a subclass sets it; getLastWriteTime checks for that case.
     */
    protected FileSystemInfo() {
        this.fullPath = null;
    }

    /**
     * Every call leaves disposed set to true; nothing else is released here.
     */
    void dispose(boolean disposing) {
        if (disposed && !disposing) return;
        disposed = true;
    }

    /**
     * Rejects null and whitespace-only paths; the trim is used only for the check, and the caller
     * keeps the untrimmed text.
     */
    protected void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }

    public DateTime getLastWriteTime() {
        // Starts from a copy of minTime; a directory, a missing path or a null full path yields
        // that minimum, while a regular file yields its modification time converted from epoch
        // milliseconds.
        DateTime dateTime = minTime.Clone();
        if (this.fullPath != null) {
            File file = new File(this.fullPath);
            if (file.isFile()) {
                long time = file.lastModified();
                dateTime = DateTime.fromDate(new Date(time));
            }
        }
        return dateTime;
    }
}
