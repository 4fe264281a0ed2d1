/*
 * Hands out temporary byte streams, each backed by an in-memory ImageStream or by a uniquely named
 * file in the temp directory. Every live stream sits in one static list, and memory and disk usage
 * are summed from it on each call and checked against maxMemory and maxDisk, where 0 means no
 * limit. allocate picks the store from the global mode, falls back from memory to disk when the
 * allocator or the memory limit refuses, and wraps the result in an OffsetStream. Writes and
 * resizes of a ManagedStream first pass through ensureCapacity, which with allowSpill set can move
 * an in-memory stream onto disk.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class TempStreamManager
{
	private TempStreamManager()
	{
	}
	
	/**
	 * Registers two named modes with EnumBase; allocate also accepts a third value, 2, which has
	 * no constant here.
	 */
	private static final class StorageMode extends com.aspose.python.pdf.internal.ms.System.EnumBase
	{
		static final int IN_MEMORY = 0;
		static final int ON_DISK = 1;

		static
		{
			com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder(StorageMode.class, Integer.class)
			{

				{
					addConstant("InMemory", 0l);
					addConstant("OnDisk", 1l);
				}
			});
		}
	}

	/**
	 * allocate adds each stream it creates, and dispose removes it; the usage totals are
	 * recomputed by walking this list.
	 */
	private static final ObjectList<ManagedStream> streams = new ObjectList<>();
	private static int maxMemory;
	private static int maxDisk;
	/**
	 * Starts at 0, IN_MEMORY, until setMode or reset changes it.
	 */
	private static int mode;
	private static String tempDirectory = com.aspose.python.pdf.internal.ms.System.IO.Path2.getTempPath();
	private static boolean allowSpill;

	/**
	 * Forwards stream calls to a replaceable backing store and records its own size and mode, so
	 * the manager can total usage and move the data to disk without the caller's reference
	 * changing.
	 */
	private static final class ManagedStream extends ByteStream
	{
		private int mode;
		/**
		 * The size counted toward usage; it changes only after a successful write or setLength,
		 * and ensureCapacity measures growth against it.
		 */
		private long size;
		private boolean disposed;
		
		private ByteStream backing;

		ManagedStream(ByteStream backing, int mode)
		{
			this.backing = backing;
			this.mode = mode;
			// getLength reads from backing, so backing must be assigned before this line.
			this.size = getLength();
		}

		int getMode()
		{
			return mode;
		}

		long getSize()
		{
			return size;
		}

		public long getLength()
		{
			return backing.getLength();
		}

		public boolean canRead()
		{
			return backing.canRead();
		}

		public boolean canSeek()
		{
			return backing.canSeek();
		}

		public boolean canWrite()
		{
			return backing.canWrite();
		}

		public long getPosition()
		{
			return backing.getPosition();
		}

		public void setPosition(long value)
		{
			backing.setPosition(value);
		}
		
		public final boolean isDisposed()
		{
			return disposed;
		}

		void swapBacking(ByteStream stream, int m)
		{
			// The old backing is closed before the swap, so the caller must have copied its data
			// out first.
			backing.dispose();

			backing = stream;
			mode = m;
		}

		public void write(byte buffer[], int offset, int count)
		{
			// Invalid arguments count as zero growth, so no capacity is reserved and the backing
			// write decides how to fail.
			int checkedCount = ((buffer == null) || (offset < 0) || (count < 0) || (offset + count > buffer.length)) ? 0 : count;
			
			// Writing 10 bytes at position 95 of a 100-byte stream gives 105; writing them at
			// position 0 leaves 100.
			long newSize = MathUtils.max(getPosition() + checkedCount, getLength());
			// The check runs before the write, so a spill to disk happens before the bytes land
			// and the backing may already be replaced by the next line.
			ensureCapacity(this, newSize);

			backing.write(buffer, offset, count);

			// Updated only after the backing write returns, so a write that throws leaves the old
			// count.
			this.size = newSize;
		}

		public void writeByte(byte value)
		{
			long newSize = MathUtils.max(getPosition() + 1, getLength());
			ensureCapacity(this, newSize);

			backing.writeByte(value);

			this.size = newSize;
		}

		public void flush()
		{
			backing.flush();
		}

		public int read(byte[] buffer, int offset, int count)
		{
			return backing.read(buffer, offset, count);
		}

		public long seek(long offset, int origin)
		{
			return backing.seek(offset, origin);
		}

		public void setLength(long value)
		{
			if (value != backing.getLength())
			{
				ensureCapacity(this, value);
				backing.setLength(value);
				this.size = value;
			}
		}

		protected void dispose(boolean disposing)
		{
			// The finally block removes the stream from the list even if closing the backing
			// throws.
			if (disposing)
			{
				try
				{
					disposeBacking();
				}
				finally
				{
					removeStream(this);
				}
			}

			super.dispose(disposing);
		}

		private void disposeBacking()
		{
			backing.dispose();
			disposed = true;
		}
	}

	public static boolean isAllowSpill()
	{
		return allowSpill;
	}
	
	public static void setAllowSpill(boolean value)
	{
		allowSpill = value;
	}
	
	public static String getTempDirectory()
	{
		return tempDirectory;
	}
	
	public static void setTempDirectory(String value)
	{
		if (value == null)
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("value");
		}
		if (!com.aspose.python.pdf.internal.ms.System.IO.Directory.exists(value))
		{
			throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.DirectoryNotFoundException(StringHelper.format("The specified directory '{0}' does not exist.", new Object[] { value }));
		}
		tempDirectory = value;
	}

	public static long getMemoryUsage()
	{
		// Disposed streams still in the list are logged but are still counted.
		long usage = 0;

		for (ManagedStream stream : streams)
		{
			if (stream.isDisposed())
			{
				Logger.getAnonymousLogger().log(Level.WARNING, "CacheStream is disposed");
			}
			
			if (stream.getMode() == StorageMode.IN_MEMORY)
			{
				usage += stream.getSize();
			}
		}

		return usage;
	}

	public static long getDiskUsage()
	{
		long usage = 0;

		for (ManagedStream stream : streams)
		{
			if (stream.getMode() == StorageMode.ON_DISK)
			{
				usage += stream.getSize();
			}
		}

		return usage;
	}

	public static int getMaxMemory()
	{
		return maxMemory;
	}
	
	public static void setMaxMemory(int value)
	{
		maxMemory = value;
	}

	public static int getMaxDisk()
	{
		return maxDisk;
	}
	
	public static void setMaxDisk(int value)
	{
		maxDisk = value;
	}

	public static int getMode()
	{
		return mode;
	}
	
	public static void setMode(int value)
	{
		mode = value;
	}

	/**
	 * Existing streams are left as they are; only the settings return to their defaults.
	 */
	public static void reset()
	{
		maxMemory = 0;
		maxDisk = 0;
		mode = StorageMode.IN_MEMORY;
		tempDirectory = com.aspose.python.pdf.internal.ms.System.IO.Path2.getTempPath();
		allowSpill = false;
	}

	public static OffsetStream allocate(long size)
	{
		// mode is an int, so this call resolves to the private int overload and the global mode
		// becomes the target store.
		return allocate(size, mode);
	}

	/**
	 * reserve affects only the allocator check: with size 1000 and reserve 500 the allocator must
	 * accept 1500, or mode 0 goes straight to disk and mode 2 throws; other modes skip the check.
	 */
	public static OffsetStream allocate(final long size, long reserve)
	{
		// mode 2 keeps streams strictly in memory, without falling back to disk
		if ((mode == StorageMode.IN_MEMORY) || (mode == 2))
		{
			if (ArrayAllocator.forCapacity(0).canAllocate(size + reserve))
			{
				return allocate(size);
			}

			if (mode == StorageMode.IN_MEMORY)
			{
				return allocate(size, StorageMode.ON_DISK);
			}

			throw new java.lang.OutOfMemoryError(StringHelper.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[] { size }));
		}

		return allocate(size);
	}

	private static OffsetStream allocate(final long size, final int targetMode)
	{
		ManagedStream result = null;
		
		// Modes 2 and IN_MEMORY both try memory first, and the stream is recorded as IN_MEMORY in
		// either case.
		if ((targetMode == 2) || (targetMode == StorageMode.IN_MEMORY))
		{
			// With maxMemory 1000 and 800 in use, a request for 200 passes and one for 300 does
			// not.
			if ((maxMemory == 0) || ((getMemoryUsage() + size) <= maxMemory))
			{
				try
				{
					result = new ManagedStream(new ImageStream(), StorageMode.IN_MEMORY);
					result.setLength(size);
					streams.addItem(result);
				}
				catch (Throwable e)
				{
					// In mode 0 the failure is swallowed and result stays null, so the disk branch
					// below runs; mode 2 rethrows, wrapping checked throwables in
					// OutOfMemoryError.
					if (result != null)
					{
						result.dispose();
						result = null;
					}

					if (targetMode == 2)
					{
						if (e instanceof RuntimeException)
						{
							throw (RuntimeException)e;
						}
						if (e instanceof Error)
						{
							throw (Error)e;
						}
						
						throw new java.lang.OutOfMemoryError(e.getMessage());
					}
				}
			}
			else
			{
				if (targetMode == 2)
				{
					throw new java.lang.OutOfMemoryError(StringHelper.format("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[] { size }));
				}
			}
		}

		// The only path for mode 1, and the fallback for mode 0 when memory gave no stream.
		if ((result == null) && ((targetMode == StorageMode.ON_DISK) || (targetMode == StorageMode.IN_MEMORY)))
		{
			ByteStream backing = createDiskStream(size);

			try
			{
				result = new ManagedStream(backing, StorageMode.ON_DISK);
				streams.addItem(result);
			}
			catch (Throwable e)
			{
				if (result != null)
				{
					result.dispose();
				}

				backing.dispose();
				
				if (e instanceof RuntimeException)
				{
					throw (RuntimeException)e;
				}
				if (e instanceof Error)
				{
					throw (Error)e;
				}
				
				throw new java.lang.OutOfMemoryError(e.getMessage());
			}
		}

		return new OffsetStream(result, true);
	}

	private static ByteStream createDiskStream(long length)
	{
		ByteStream result = null;		
		// Uses the same rule as the memory limit, with 0 meaning unlimited; even a disk refusal is
		// reported as OutOfMemoryError.
		if ((maxDisk == 0) || ((getDiskUsage() + length) <= maxDisk))
		{
			try
			{
				String fileName;

				// Generates new random names until one does not already exist in the temp
				// directory.
				while (true)
				{
					fileName = Path2.combine(tempDirectory, StringHelper.concat(new String[] { Guid.newGuid().toString(), ".tmp" }));
					if (!StreamFactory.fileExists(fileName))
					{
						break;
					}
				}
				result = StreamFactory.openFile(fileName);
				// The file is sized up front, so the new stream's length is size.
				result.setLength(length);
			}
			catch (RuntimeException e)
			{
				if (result != null)
				{
					result.dispose();
				}

				throw e;
			}
		}
		else
		{
			throw new java.lang.OutOfMemoryError(StringHelper.format("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[] { length }));
		}

		return result;
	}

	private static void removeStream(ManagedStream stream)
	{
		streams.removeItem(stream);
	}

	private static void ensureCapacity(final ManagedStream cacheStream, final long requiredLength)
	{
		// Growth beyond the counted size; keeping or shrinking the length gives a delta of 0 or
		// less and skips every check.
		long delta = requiredLength - cacheStream.getSize();

		// Without allowSpill, growth is never checked against the limits; they apply only when a
		// stream is allocated.
		if (allowSpill && (delta > 0))
		{
			if (cacheStream.getMode() == StorageMode.IN_MEMORY)
			{
				if ((maxMemory != 0) && ((getMemoryUsage() + delta) > maxMemory))
				{
					// The whole current content moves to disk, so the disk limit must fit the full
					// length plus delta, not only delta.
					if ((maxDisk != 0) && ((getDiskUsage() + cacheStream.getLength() + delta) > maxDisk))
					{
						throw new java.lang.OutOfMemoryError(StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[] { delta }));
					}
					ByteStream newStream = createDiskStream(cacheStream.getLength());

					boolean disposeNew = true;

					try
					{
						// The position is saved, the copy starts from offset 0, and the same
						// position is then set on the new backing, so the pending write continues
						// at the same offset.
						long position = cacheStream.getPosition();
						cacheStream.seek(0, 0);

						copyStream(cacheStream, newStream);

						newStream.setPosition(0);

						// The swap happens only after a full copy; if copying throws, the finally
						// block deletes the new file and the stream stays in memory. From here on
						// its size counts toward disk usage.
						cacheStream.swapBacking(newStream, StorageMode.ON_DISK);
						newStream.setPosition(position);

						disposeNew = false;
					}
					finally
					{
						if (disposeNew)
						{
							newStream.dispose();
						}
					}
				}
			}
			else if ((maxDisk != 0) && ((getDiskUsage() + delta) > maxDisk))
			{
				throw new java.lang.OutOfMemoryError(StringHelper.format("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[] { delta }));
			}
		}
	}

	private static void copyStream(ByteStream source, ByteStream destination)
	{
		copyStream(source, destination, 8192, source.getLength());
	}

	private static void copyStream(ByteStream source, ByteStream destination, int bufferSize, long copyLength)
	{
		// Sized at min(bufferSize, copyLength), so 20000 bytes are copied in chunks of 8192, 8192
		// and 3616, and a length of 0 makes an empty buffer that skips the loop.
		byte[] buffer = new byte[(int)MathUtils.min(bufferSize, copyLength)];
		int n;

		// Stops once the requested length is copied or when a read returns 0 or less.
		while ((copyLength > 0) && ((n = source.read(buffer, 0, MathUtils.min(buffer.length, (int)copyLength))) > 0))
		{
			destination.write(buffer, 0, n);
			copyLength -= n;
		}
	}
}
