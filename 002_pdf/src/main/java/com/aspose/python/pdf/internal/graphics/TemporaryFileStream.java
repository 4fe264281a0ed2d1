package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/// <summary>
/// Defines access to the file system which can be temporal or persistant.
/// </summary>
/// <seealso cref="T:OffsetStream" />
public final class TemporaryFileStream extends OffsetStream
{
	/// <summary>
	/// Indicates if the stream has been created explicitly.
	/// </summary>
	private final boolean created;
	/// <summary>
	/// The file path.
	/// </summary>
	private final String filePath;
	/// <summary>
	/// Indicates if the stream is pointing to a temporary file.
	/// </summary>
	private boolean temporal;
	/**
	 * The path is read once here and kept, so the file can still be found for deletion after the
	 * native stream is disposed.
	 */
	private TemporaryFileStream(com.aspose.python.pdf.internal.fileio.FileStream nativeStream, boolean created, boolean temporal, boolean seekable, boolean writable)
	{
		super(nativeStream, seekable, writable);
		this.created = created;
		this.temporal = temporal;
		this.filePath = nativeStream.getPath();
	}

	/// <summary>
	/// Gets or sets a value indicating whether this <see cref="T:TemporaryFileStream" /> is temporal.
	/// </summary>
	/// <value><c>true</c> if temporal; otherwise, <c>false</c>.</value>
	public boolean isTemporal()
	{
		verifyNotDisposed();

		return temporal;
	}

	/**
	 * Only a stream made through createInternal may change this flag. ensureCreated throws for
	 * opened files.
	 */
	public void setTemporal(boolean value)
	{
		verifyNotDisposed();
		ensureCreated();

		temporal = value;
	}

	/// <summary>
	/// Gets a value indicating whether this <see cref="T:TemporaryFileStream" /> has been explicitely created.
	/// </summary>
	/// <value><c>true</c> if created; otherwise, <c>false</c>.</value>
	public boolean isCreated()
	{
		verifyNotDisposed();

		return created;
	}

	/// <summary>
	/// Gets the full path of the current file.
	/// </summary>
	/// <value>The full path of the current file.</value>
	public String getFilePath()
	{
		verifyNotDisposed();

		return filePath;
	}

	public static com.aspose.python.pdf.internal.fileio.ByteStream to_Stream(TemporaryFileStream value)
	{
		com.aspose.python.pdf.internal.fileio.ByteStream result = null;
		if (value != null)
		{
			result = value.getBaseStream();
		}

		return result;
	}

	/**
	 * A null argument returns null. A base stream that is not a FileStream makes the cast throw
	 * ClassCastException.
	 */
	public static com.aspose.python.pdf.internal.fileio.FileStream to_FileStream(TemporaryFileStream value)
	{
		com.aspose.python.pdf.internal.fileio.FileStream result = null;
		if (value != null)
		{
			result = (com.aspose.python.pdf.internal.fileio.FileStream)value.getBaseStream();
		}

		return result;
	}

	public static TemporaryFileStream createFileStream(String fileLocation, boolean temporal)
	{
		return createInternal(fileLocation, temporal, false);
	}

	static TemporaryFileStream createInternal(String fileLocation, boolean temporal, boolean writeable)
	{
		// A null or empty path is rejected before any file is touched.
		if (StringHelper.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException("fileLocation");
		}

		// Marked as created, so disposing deletes the file when temporal is true. Seekable is
		// always true.
		return new TemporaryFileStream(
				StreamFactory.create(fileLocation, 2, 3, 3),
				true,
				temporal,
				true,
				writeable);
	}

	public static TemporaryFileStream openFileStream(String fileLocation)
	{
		return openInternal(fileLocation, false);
	}

	static TemporaryFileStream openInternal(String fileLocation, boolean writeable)
	{
		if (StringHelper.isNullOrEmpty(fileLocation))
		{
			throw new ArgumentNullException("fileLocation");
		}

		// Opened streams are neither created nor temporal, so disposing them never deletes the
		// file.
		return new TemporaryFileStream(
				StreamFactory.create(fileLocation, 3, 3, 3), 
				false, 
				false,
				true,
				writeable);
	}

	public static TemporaryFileStream openFileByPath(String filePath, boolean writeable)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentNullException("fileLocation");
		}

		return new TemporaryFileStream(
				StreamFactory.create(filePath, 3, 3, 3),
				false,
				false,
				true,
				writeable);
	}

	@Override
	protected void afterStreamDisposed()
	{
		// Only a file that this class created and that is still temporal gets deleted.
		if (created && temporal)
		{
			java.io.File file = new java.io.File(filePath);
			if (file.isFile() && file.exists())
			{
				// If immediate deletion fails, the file is scheduled for removal when the JVM
				// exits.
				if (!file.delete())
				{
					file.deleteOnExit();
				}
			}

			// Cleared so a repeated dispose does not try to delete the file again.
			temporal = false;
		}

		// Base cleanup runs after the deletion attempt.
		super.afterStreamDisposed();
	}

	@Override
	void beforeSaveInternal(com.aspose.python.pdf.internal.fileio.ByteStream destinationStream)
	{
		// Refuse to save into the same file this stream is backed by
		com.aspose.python.pdf.internal.fileio.FileStream fileStream = TypeChecks.<com.aspose.python.pdf.internal.fileio.FileStream>as(destinationStream, com.aspose.python.pdf.internal.fileio.FileStream.class);
		// Paths are compared as lowercase strings only, with no normalization of relative or
		// differently spelled paths.
		if (fileStream != null && StringHelper.equals(StringHelper.toLowerInvariant(fileStream.getPath()), StringHelper.toLowerInvariant(filePath)))
		{
			throw new com.aspose.python.pdf.internal.imageexceptions.ImageException("Saving to the same stream is not allowed.");
		}

		super.beforeSaveInternal(destinationStream);
	}

	private void ensureCreated()
	{
		// Guards the temporal setter. Streams opened from an existing file cannot change ownership
		// of that file.
		if (!created)
		{
			throw new com.aspose.python.pdf.internal.imageexceptions.ImageException("The stream was not created explicitly and cannot be marked as temporal or persistent.");
		}
	}
}
