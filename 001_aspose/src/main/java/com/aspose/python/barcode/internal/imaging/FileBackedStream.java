/*
 * Wraps a FileStream in a StreamContainer and remembers the file's path, whether this class
 * created or opened the file, and whether it is temporary. A temporary file that was created here
 * is deleted when the container closes. Opened files cannot be marked temporary, and copying from
 * a stream over the same path is refused. The property getters throw once the container is
 * disposed.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;

public final class FileBackedStream extends StreamContainer
{
	/**
	 * This is true only for containers built by createInternal; openInternal always passes false.
	 */
	private final boolean explicitlyCreated;
	private final String fileLocation;
	private boolean temporal;

	private FileBackedStream(FileStream baseStream, boolean createdExlicitly, boolean temporal, boolean ownsStream)
	{
		this(baseStream, createdExlicitly, temporal, ownsStream, false);
	}

	private FileBackedStream(FileStream baseStream, boolean createdExlicitly, boolean temporal, boolean ownsStream, boolean disposed)
	{
		super(baseStream, ownsStream, disposed);
		explicitlyCreated = createdExlicitly;
		this.temporal = temporal;
		// The path is captured once at construction; afterClose and onCopyStart use this copy
		// rather than asking the stream again.
		fileLocation = baseStream.getPath();
	}

	public final boolean isTemporal()
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		return temporal;
	}

	public final void setTemporal(boolean value)
	{
		// Throws ObjectDisposedException
		// Throws ImageException
		checkNotDisposed();

		requireExplicit();
		temporal = value;
	}

	public final boolean isCreatedExplicitly()
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		return explicitlyCreated;
	}

	public final String getFileLocation()
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		return fileLocation;
	}

	public static ByteStream toStream(com.aspose.python.barcode.internal.imaging.FileBackedStream container)
	{
		ByteStream baseStream = null;
		// Both helpers return null for a null container instead of throwing.
		if (container != null)
		{
			baseStream = container.getBaseStream();
		}
		return baseStream;
	}

	public static FileStream toFileStream(com.aspose.python.barcode.internal.imaging.FileBackedStream container)
	{
		FileStream fileStream = null;
		if (container != null)
		{
			fileStream = (FileStream)container.getBaseStream();
		}
		return fileStream;
	}

	public static FileBackedStream create(String fileLocation, boolean isTemporal)
	{
		return createInternal(fileLocation, isTemporal, false);
	}

	static FileBackedStream createInternal(String fileLocation, boolean isTemporal, boolean disposed)
	{
		if (StringHelper.isNullOrEmpty(fileLocation))
		{
			throw (new ArgumentNullException("fileLocation"));
		}
		// Creates the file on disk and marks the container as explicitly created and as owning its
		// stream, so it may later be switched between temporary and persistent.
		return new FileBackedStream(FileHelper.create(fileLocation), true, isTemporal, true, disposed);
	}

	public static FileBackedStream open(String fileLocation)
	{
		return openInternal(fileLocation, false);
	}

	static FileBackedStream openInternal(String fileLocation, boolean disposed)
	{
		if (StringHelper.isNullOrEmpty(fileLocation))
		{
			throw (new ArgumentNullException("fileLocation"));
		}
		// Opened files are neither explicitly created nor temporary, so afterClose never deletes
		// them and setTemporal throws for them.
		return new FileBackedStream(FileHelper.open(fileLocation, 3, 3, 3), false, false, true, disposed);
	}

	@Override
	protected void afterClose()
	{
		// Deletion happens only once: temporal is cleared afterwards, so a second close leaves the
		// file alone. The base close logic in super.afterClose runs after the deletion.
		if (explicitlyCreated && temporal)
		{
			FileHelper.deleteFile(fileLocation);
			temporal = false;
		}

		super.afterClose();
	}

	@Override
	protected void onCopyStart(ByteStream source)
	{
		// Throws ImageException
		// Prevent copying if its the same stream
		FileStream fs = NumberUtil.asType(source, FileStream.class);
		// Both paths are lowercased before comparison, so a source whose path differs only in
		// letter case counts as the same file and the copy is refused.
		if (fs != null && StringHelper.equalsString(StringHelper.toLowerCase(fs.getPath()), StringHelper.toLowerCase(fileLocation)))
		{
			throw new ImageException("Saving to the same stream is not allowed.");
		}

		super.onCopyStart(source);
	}

	private void requireExplicit()
	{
		if (!explicitlyCreated)
		{
			throw new ImageException("The stream was not created explicitly and cannot be marked as temporal or persistent.");
		}
	}
}
