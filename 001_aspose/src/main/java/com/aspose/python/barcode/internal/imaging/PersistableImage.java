/*
 * Base for images that are saved to a stream: it holds the image's current StreamContainer and
 * routes save, saveTo, saveAs and saveAsChecked into the subclass's saveData. Each target stream
 * becomes a SharedStream, either by retaining an existing one or by resolving it through
 * StreamRegistry. The SharedStream is locked on its value while writing and handed back with store
 * afterwards. When the target is the image's own stream and canFlush is false, beforeWrite runs
 * first with the stream position restored, and saving back into that stream goes through an
 * in-memory buffer. enterOperation and exitOperation track running operations with two
 * AutoResetEvents.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.Console;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.CorruptException;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileInfo;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.threading.AutoResetEvent;

public abstract class PersistableImage extends DisposableBase
{
	/**
	 * This is the wait limit passed to both waitOne calls in enterOperation; reaching it only logs
	 * a message, and the operation proceeds.
	 */
	protected int operationTimeout = 5000;
	private StreamContainer stream;
	/**
	 * Holds the save position, which notifyListeners hands to the default listener through a
	 * one-element array and then updates from that array.
	 */
	long savedPosition;
	private boolean initialized = false;
	static Object staticLock;
	final AutoResetEvent mutuallyExclusiveOperationIsNotRunningEvent = new AutoResetEvent(true);
	final AutoResetEvent nonMutuallyExclusiveOperationIsNotRunningEvent = new AutoResetEvent(true);
	boolean operationRunning = false;
	int operationCount = 0;
	Object syncObject = new Object();
	protected Object lockObject = new Object();
	boolean exclusiveMode = false;

	static
	{
		staticLock = new Object();
	}

	static abstract class SaveListener extends IdentifiedObject
	{

		public abstract void onSave(long[] position, ByteStream stream);

		/**
		 * Runs onSave on the async runner, then stores the position array as the task's first
		 * argument so completeSave can read back the value onSave left in it.
		 */
		public final AsyncResult beginSave(final long[] position, final ByteStream stream, final AsyncCallback callback, final Object asyncState)
		{
			return AsyncRunner.begin(new TaskAction(this, callback, asyncState)
			{
				@Override
				public void run()
				{
					SaveListener.this.onSave(position, stream);
					SaveListener.this.setArguments(new Object[] { position});
				}
			});
		}

		public final void completeSave(final long[] position, final AsyncResult asyncResult)
		{
			AsyncRunner.end(this, asyncResult);
			// Copies the first element of that stored array into the caller's array; for example,
			// if onSave moved position[0] from 0 to 4096, the caller's position[0] becomes 4096.
			position[0] = ((long[])getArgument(0))[0];
		}
	}

	static SaveListener defaultListener;
	/**
	 * defaultListener has no initializer of its own, so the assignment made while this list is
	 * built is not overwritten; it is set once when the class initializes.
	 */
	static final NamedItemList<SaveListener> listenerHolder = new NamedItemList<SaveListener>()
	{

		{
			// Broadcasts every save notification to the listeners held in this list
			defaultListener = new ListenerBroadcaster(this);
		}
	};

	protected PersistableImage()
	{
	}

	public final com.aspose.python.barcode.internal.imaging.StreamContainer getStream()
	{
		return stream;
	}

	public final void setStream(com.aspose.python.barcode.internal.imaging.StreamContainer value)
	{
		// Throws ArgumentNullException
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// The finally assigns the new container even when onStreamChanging or the release of the
		// old stream throws.
		try
		{
			onStreamChanging(value);

			((StreamRegistry) StreamRegistry.getInstance()).releaseStream(stream);
		}
		finally
		{
			stream = value;
		}
	}

	public abstract boolean canFlush();

	final String getFileLocation()
	{
		String fileLocation = StringHelper.empty;
		if (NumberUtil.isInstance(stream , FileBackedStream.class))
		{
			fileLocation = NumberUtil.asType(stream , FileBackedStream.class).getFileLocation();
		}
		return fileLocation;
	}

	final boolean isInitialized()
	{
		return initialized;
	}

	final void setInitialized(boolean initialized)
	{
		this.initialized = initialized;
	}

	public abstract void beforeWrite();

	public void save()
	{
		// Throws CorruptException
		// Throws ImageException
		// Throws ObjectDisposedException
		checkNotDisposed();
		if (stream == null)
		{
			throw new ImageException("Cannot perform save operation when underlying stream is not defined.");
		}

		// Passing true truncates the stream before the new bytes are written, so the saved image
		// replaces the old content.
		copyToStream(true);
	}

	/**
	 * Each branch leaves linkedStream holding exactly one reference. An existing SharedStream is
	 * addReference'd, and any other stream is wrapped by the registry. The finally releases that
	 * one reference.
	 */
	public final void saveTo(ByteStream stream)
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		SharedStream linkedStream = null;
		try
		{
			SharedStream[] value = { linkedStream };
			if (SharedStream.tryGetShared(stream, value))
			{
				linkedStream = value[0];
				linkedStream.retain();
			}
			else
			{
				linkedStream = linkedStream = value[0];
				linkedStream = StreamRegistry.getInstance().resolveDefault(stream);
			}

			synchronized (linkedStream.getValue())
			{
				// beforeWrite runs only when the target is this image's own base stream and
				// canFlush is false; the position is saved and restored around it so that saveData
				// starts where the caller left the stream.
				if (this.stream != null && linkedStream == this.stream.getBaseStream() && !canFlush())
				{
					long initialPos = linkedStream.getPosition();
					beforeWrite();

					// return to stream to initial position.
					linkedStream.setPosition(initialPos);
				}

				saveData(linkedStream);

				// Only this public path notifies listeners; saveToInternal writes the same data
				// without doing so.
				notifyListeners(linkedStream);
			}
		}
		finally
		{
			StreamRegistry.getInstance().store(linkedStream);
		}
	}

	final void saveToInternal(ByteStream stream)
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		SharedStream linkedStream = null;
		try
		{
			SharedStream[] rClass = { linkedStream };
			if (SharedStream.tryGetShared(stream, rClass))
			{
				linkedStream = rClass[0];
				linkedStream.retain();
			}
			else
			{
				linkedStream = rClass[0];
				linkedStream = StreamRegistry.getInstance().resolveDefault(stream);
			}

			synchronized (linkedStream.getValue())
			{
				SharedStream[] rClass1 = { null };

				// Unlike saveTo, this resolves the own stream through tryGetShared and compares it
				// as a SharedStream; when it cannot be resolved, beforeWrite is skipped.
				if (SharedStream.tryGetShared(this.stream, rClass1) && this.stream != null && linkedStream == rClass1[0] && !canFlush())
				{
					long initialPos = linkedStream.getPosition();
					beforeWrite();

					// return to stream to initial position.
					linkedStream.setPosition(initialPos);
				}

				saveData(linkedStream);
			}
		}
		finally
		{
			StreamRegistry.getInstance().store(linkedStream);
		}
	}

	protected abstract void saveData(ByteStream stream);

	protected void notifyListeners(ByteStream stream)
	{
		// Listeners are notified only while the image is not initialized; the one-element array
		// lets the broadcaster move savedPosition forward.
		if (!isInitialized() && defaultListener != null)
		{
			long[] position = { savedPosition };
			defaultListener.onSave(position, stream);
			savedPosition = position[0];
		}
	}

	public final void saveAs(String fileLocation)
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		// Saving onto the file that backs the current stream rewrites it in place through
		// copyToStream instead of creating the file anew.
		if (this.isSameFile(fileLocation))
		{
			copyToStream(true);
		}
		else
		{
			FileStream stream = FileHelper.create(fileLocation);
			try
			{
				saveTo(stream);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
	}

	public void saveAsChecked(String fileLocation, boolean overwrite)
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		if (isSameFile(fileLocation))
		{
			// For the image's own file, overwrite chooses whether the container is truncated
			// before the image bytes are written.
			copyToStream(overwrite);
		}
		else
		{
			// A fresh file is created when overwriting is allowed or no file exists yet; otherwise
			// the existing file is opened with different open flags and written through saveTo.
			if (overwrite || !FileHelper.fileExists(fileLocation))
			{
				FileStream stream = FileHelper.create(fileLocation);
				try
				{
					saveTo(stream);
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
			else
			{
				FileStream stream = FileHelper.open(fileLocation, 3, 2, 2);
				try
				{
					saveTo(stream);
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
		}
	}

	@Override
	protected void releaseManagedResources()
	{
		((StreamRegistry) StreamRegistry.getInstance()).releaseStream(stream);
		super.releaseManagedResources();
	}

	protected void onStreamChanging(com.aspose.python.barcode.internal.imaging.StreamContainer stream)
	{
	}

	/**
	 * This passes false, so it does not set exclusiveMode; unlockExclusive exits with the same
	 * flag, and the two must be called in pairs.
	 */
	public final void lockExclusive()
	{
		enterOperation(false);
	}

	protected final void unlockExclusive()
	{
		exitOperation(false);
	}

	final void enterOperation(boolean isExclusive)
	{
		// In exclusive mode the waits are skipped. A wait that times out only writes a console
		// line, so the operation continues without the event having been signalled.
		if (!this.exclusiveMode && !this.nonMutuallyExclusiveOperationIsNotRunningEvent.waitOne(this.operationTimeout, false))
		{
			Console.writeLine("Timeout is reached for NonMutuallyExclusiveOperationIsNotRunningEvent");
		}

		// Re-signals the event that the wait consumed, so later callers of enterOperation can pass
		// this first wait.
		this.nonMutuallyExclusiveOperationIsNotRunningEvent.set();

		// The first operation marks itself running and resets the mutual-exclusion event; a later
		// one waits for exitOperation to set it again.
		if (!this.operationRunning)
		{
			this.operationRunning = true;
			this.mutuallyExclusiveOperationIsNotRunningEvent.resetIfNeeded();
		}
		else
		{
			if (!this.exclusiveMode && !this.mutuallyExclusiveOperationIsNotRunningEvent.waitOne(this.operationTimeout, false))
			{
				Console.writeLine("Timeout is reached for MutuallyExclusiveOperationIsNotRunningEvent");
			}

			this.operationRunning = true;
		}

		if (isExclusive && !this.exclusiveMode)
		{
			this.exclusiveMode = true;
		}
	}

	final void exitOperation(boolean isExclusive)
	{
		// Only an exclusive exit clears exclusiveMode; every exit clears operationRunning and
		// signals the event that waiting operations block on.
		if (isExclusive)
		{
			this.exclusiveMode = false;
		}

		this.operationRunning = false;
		this.mutuallyExclusiveOperationIsNotRunningEvent.set();
	}

	private void copyToStream(boolean truncate)
	{
		synchronized (stream.getValue())
		{
			ByteBuffer2 buffer = new ByteBuffer2();
			try
			{
				long initialPos;
				if (!canFlush())
				{
					initialPos = stream.getBaseStream().getPosition();

					beforeWrite();

					// return to stream to initial position.
					stream.getBaseStream().setPosition(initialPos);
				}

				saveTo(buffer);

				if (truncate)
				{
					stream.setLength(0);
					stream.flush();
				}
				else
				{
					// Without truncation the container is repositioned with seek, and the buffer's
					// bytes are written from that position.
					stream.seek(0, 2);
				}

				// Copies in 1 MiB chunks, so a 2.5 MiB buffer goes out as 1048576, 1048576 and
				// 524288 bytes; a short read from the buffer throws CorruptException.
				final int chunkSize = 1024 * 1024;
				long size = buffer.getLength();
				byte[] bytes = new byte[chunkSize];
				int bytesCopied = 0;
				buffer.setPosition(0);
				while (size > 0)
				{
					final int numberToCopy = (int)MathHelper.min(size, chunkSize);
					buffer.setPosition(bytesCopied);
					int read = buffer.read(bytes, 0, numberToCopy);
					if (read != numberToCopy)
					{
						throw new CorruptException(StringHelper.format("Failed to read {0} bytes from stream. Only {1} were read", new Object[] { numberToCopy, read }));
					}

					stream.write(bytes, 0, read);

					size -= read;
					bytesCopied += read;
				}
			}
			finally
			{
				if (buffer != null)
				{
					buffer.dispose();
				}
			}
		}
	}

	private boolean isSameFile(String aPath)
	{
		boolean areSame = false;
		if (stream != null)
		{
			synchronized (stream.getValue())
			{
				if (NumberUtil.isInstance(stream , FileBackedStream.class))
				{
					FileInfo fileA = new FileInfo(NumberUtil.asType(stream , FileBackedStream.class).getFileLocation());
					FileInfo fileB = new FileInfo(aPath);
					// Paths are compared by full name with exact string equality, and a stream
					// that is not file-backed never matches.
					areSame = StringHelper.equalsString(fileA.getFullName(), fileB.getFullName());
				}
			}
		}
		return areSame;
	}

	/**
	 * True only when the argument resolves to the very same SharedStream instance as this image's
	 * stream.
	 */
	final boolean isCurrentStream(ByteStream stream)
	{
		// Throws ObjectDisposedException
		checkNotDisposed();
		SharedStream linkedStream = null;
		boolean isSame = false;
		try
		{
			SharedStream[] value = { linkedStream };
			if (SharedStream.tryGetShared(stream, value))
			{
				linkedStream = value[0];
				linkedStream.retain();
			}
			else
			{
				linkedStream = linkedStream = value[0];
				linkedStream = StreamRegistry.getInstance().resolveDefault(stream);
			}

			synchronized (linkedStream.getValue())
			{
				SharedStream[] rClass = { null };

				if (SharedStream.tryGetShared(this.stream, rClass))
				{
					isSame = linkedStream == rClass[0];
				}
			}
		}
		finally
		{
			StreamRegistry.getInstance().store(linkedStream);
		}
		return isSame;
	}
}
