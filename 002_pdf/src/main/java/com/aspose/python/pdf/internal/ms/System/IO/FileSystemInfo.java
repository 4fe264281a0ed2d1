package com.aspose.python.pdf.internal.ms.System.IO;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.DateTime;

import java.io.File;
import java.util.Date;

/**
 * Provides the base class for file system information objects.
 */
@Serializable2
public abstract class FileSystemInfo
{
	/**
	 * Fallback value, converted to local time, that getLastWriteTime returns when there is no path
	 * or the path is not a regular file.
	 */
	private static DateTime epochDate = new DateTime(1601, 1, 1);
	/*
	 * Fields
	 */

	protected String path;
	protected String displayName;
	boolean disposed = false;

	/**
	 Gets a value indicating whether the file exists.
	*/
	public abstract boolean exists();

	/**
	 Gets the name of the file.
	*/
	public abstract String getName();

	public String getPath()
	{
		return path;
	}

	/**
	 Returns the path as a fully qualified name.
	*/
	public String getNormalizedName()
	{
		// This resolves getName(), not the stored path.
		return Path2.getFullPath(getName());
	}

	/**
	 Refreshes the information, if information is expected to change.
	*/
	public abstract void refresh();

	public void close()
	{
		setDisposed(true);
	}

	/**
	 Initializes a new instance of the FileSystemInfo class.
	*/
	protected FileSystemInfo()
	{
		path = null;
	}

	/**
	 * Every call leaves disposed true; the only early return is when it is already true.
	 */
	void setDisposed(boolean disposing)
	{
		if (disposed && !disposing)
			return;

		disposed = true;
	}

	protected void checkPath(String path)
	{
		if (path == null) {
			throw new ArgumentNullException2("path");
		}
		// Whitespace-only names are rejected as well as empty ones.
		if (StringHelper.trim(path).length() == 0) {
			throw new ArgumentException2("An empty file name is not valid.");
		}
	}

	public DateTime getLastWriteTime()
	{
		DateTime lastWriteTime = epochDate.toLocalTime();
		if (path != null) {
			File file = new File(path);

			// Directories and missing paths keep the fallback date.
			if (file.isFile()) {
				long lastModified = file.lastModified();
				lastWriteTime = DateTime.fromDate(new Date(lastModified));
			}
		}
		return lastWriteTime;
	}
}
