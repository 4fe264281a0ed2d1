package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.EqualityComparer;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.pipeline.ValueSupplier;
import com.aspose.python.barcode.internal.stream.BufferedStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe sharable stream.
 *
 */
public class SharedStream extends ByteStream implements ValueSupplier {
	/**
	 * The buffer size for internal copying of bytes
	 * between streams via temporary buffer.
	 */
	public static final int BUFFER_SIZE = 4096;

	/**
	 * Creates a new instance of {@link SharedStream} and
	 * specifies the source stream for the current stream.
	 *
	 * @param stream
	 *            The internal stream for <tt>this</tt> wrapper.
	 * @throws ArgumentNullException
	 */
	public SharedStream(final ByteStream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// The reference count starts at 1 for the creator. StreamRegistry.resolve releases it to 0
		// and retains it back to 1, so a cached wrapper counts only its resolvers.
		this.stream = stream;
	}

	/**
	 * Synchronization object.
	 */
	private final Object syncLock = new Object();
	/**
	 * Number of references to the current stream.
	 */
	private AtomicInteger refCount = new AtomicInteger(1);

	/**
	 * Gets a number of references to the current stream.
	 *
	 * @return The current number of references.
	 */
	public final int getRefCount() {
		return refCount.get();
	}

	@Override
	public final Object getValue() {
		// Nested wrappers all lock on the innermost wrapper's syncLock. A ValueSupplier source
		// supplies its own root; otherwise this instance's lock is used. Disposal and recovery on
		// every layer therefore serialize on one object.
		return SharedStream.getSyncRootOr(stream, syncLock);
	}

	@Override
	public long getPosition() {
		checkNotDisposed();
		// If the source was disposed underneath this wrapper, tryRecover may reopen it and the
		// call is retried on the new stream. When recovery fails, the original
		// ObjectDisposedException propagates. The other delegating methods follow the same
		// pattern.
		try {
			return stream.getPosition();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			return this.getPosition();
		}
	}

	@Override
	public void setPosition(final long value) {
		checkNotDisposed();
		try {
			stream.setPosition(value);
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			this.setPosition(value);
		}
	}

	@Override
	public long getLength() {
		checkNotDisposed();
		try {
			return stream.getLength();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			return this.getLength();
		}
	}

	@Override
	public boolean canRead() {
		checkNotDisposed();
		try {
			return stream.canRead();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			return this.canRead();
		}
	}

	@Override
	public boolean canSeek() {
		checkNotDisposed();
		try {
			return stream.canSeek();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			return this.canSeek();
		}
	}

	@Override
	public boolean canWrite() {
		checkNotDisposed();
		try {
			return stream.canWrite();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			return this.canWrite();
		}
	}

	/**
	 * Source stream. It can be either a {@link SharedStream}, or just a regular
	 * non-sharable stream.
	 */
	private ByteStream stream;

	/**
	 * Disposed state.
	 */
	private boolean disposed;

	/**
	 * Gets a source stream.
	 *
	 * @return A actual value of the {@link #stream}.
	 */
	public ByteStream getStream() {
		return stream;
	}

	/**
	 * Gets a disposed state of the current object.
	 *
	 * @return <tt>true</tt> if the current {@link SharedStream} has been
	 *         disposed; <tt>false</tt> otherwise.
	 * @see #disposed
	 */
	public final boolean isDisposed() {
		return disposed;
	}

	/**
	 * Increases a number of references to the current stream.
	 *
	 * @return A new number of references.
	 */
	public int retain() {
		// Each retain must be matched by a release, normally through StreamRegistry.store. The
		// source is closed only once the count falls to 0 or below.
		return refCount.incrementAndGet();
	}

	/**
	 * Decreases a number of references to the current stream.
	 *
	 * @return A new number of references.
	 */
	public int release() {
		// The count may reach 0 or go negative. Nothing here closes the stream; disposeStream does
		// that.
		return refCount.decrementAndGet();
	}

	/**
	 * Gets a usable synchronization object of the current stream: if the given
	 * stream is shared, then this method returns a synchronization root of the
	 * wrapped stream; otherwise returns a new {@code Object}.
	 *
	 * @param stream
	 *            The source stream.
	 * @return A synchronization root of the given stream if it is
	 *         {@link SharedStream}; a new {@code Object} otherwise.
	 * @see SharedStream#getSyncRootOr(ByteStream, Object)
	 */
	public static Object getSyncRoot(final ByteStream stream) {
		// Without a shared source, each call returns a fresh Object, so two callers on a plain
		// stream never lock on the same object.
		return SharedStream.getSyncRootOr(stream, new Object());
	}

	/**
	 * Gets a usable synchronization object of the current stream: if the given
	 * stream is shared, then this method returns a synchronization root of the
	 * wrapped stream; otherwise returns the given synchronization object.
	 *
	 * @param stream
	 *            The source stream.
	 * @param syncRoot
	 *            A synchronization object that doesn't imply sharing support of the
	 *            given stream.
	 * @return A synchronization root of the given stream if it is
	 *         {@link SharedStream}; the given synchronization object otherwise.
	 */
	public static Object getSyncRootOr(final ByteStream stream, final Object syncRoot) {
		// Any ValueSupplier counts as shared, not only SharedStream; its getValue result becomes
		// the root.
		final ValueSupplier nestedStream = NumberUtil.tryCast(stream, ValueSupplier.class);
		return nestedStream != null ? nestedStream.getValue() : syncRoot;
	}

	/**
	 * Disposes and closes the given stream.
	 *
	 * @see #disposeCore(boolean)
	 */
	@Override
	public final void close() {
		// When the wrapper is already marked disposed, close returns quietly because disposeCore
		// checks the flag itself.
		disposeCore(true);
	}

	@Override
	public void flush() {
		checkNotDisposed();
		try {
			stream.flush();
		} catch (final ObjectDisposedException code) {
			if (!tryRecover()) {
				throw code;
			}
			this.flush();
		}
	}

	/**
	 * Writes all the bytes represented by the given {@code byte} array.
	 *
	 * @param bytes
	 *            An array of bytes.
	 */
	public void writeBytes(final byte[] bytes) {
		checkNotDisposed();
		try {
			// A null array fails before anything is written and is not retried.
			if (bytes == null) {
				throw new ArgumentNullException("bytes");
			}
			stream.write(bytes, 0, bytes.length);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			writeBytes(bytes);
		}
	}

	@Override
	public void writeByte(final byte value) {
		checkNotDisposed();
		try {
			stream.writeByte(value);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			this.writeByte(value);
		}
	}

	/**
	 * Reads a number of bytes as is stored in the given {@code byte} array.
	 *
	 * @param bytes
	 *            An array of bytes.
	 * @return The number of bytes are read from the stream and placed into the
	 *         given array.
	 */
	public int readBytes(final byte[] bytes) {
		checkNotDisposed();
		try {
			if (bytes == null) {
				throw new ArgumentNullException("bytes");
			}
			return stream.read(bytes, 0, bytes.length);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			return readBytes(bytes);
		}
	}

	/**
	 * Reads all bytes are stored in the stream and returns them.
	 *
	 * @return An array of all bytes represented by the {@link #stream}.
	 * @see #readRange(long, long)
	 */
	public byte[] readAll() {
		checkNotDisposed();
		// An empty stream gives an empty array, because readRange requires position 0 to be below
		// the length.
		if (getLength() == 0) {
			return new byte[0];
		}
		return readRange(0L, getLength());
	}

	/**
	 * Reads a range of bytes started from the given position.
	 *
	 * @param position
	 *            The starting position of the read bytes.
	 * @param bytesCount
	 *            The number of reading bytes.
	 * @return An array of bytes are stored in the stream (started from the given
	 *         position). Pay attention - a new array is created each time when this
	 *         method is called.
	 * @throws ArgumentOutOfRangeException
	 *             The reading bytes are out nested boundaries or invalid for this
	 *             stream.
	 * @throws ArgumentException
	 *             The given position and a number of reading bytes are invalid for
	 *             this stream, or they are going out of the source stream bound.
	 */
	public byte[] readRange(final long position, long bytesCount) {
		checkNotDisposed();
		final long requestedCount = bytesCount;
		try {
			// Valid ranges are 0 <= position < length and position + bytesCount <= length.
			// Example: length 10, position 8, bytesCount 3 gives 11 > 10 and is rejected. With
			// bytesCount 0 the call passes and yields an empty array.
			if ((position >= getLength()) || (position < 0)) {
				throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
			} else if (bytesCount > getLength()) {
				throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
			} else if (((position + bytesCount) > getLength()) && (bytesCount > 0)) {
				throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
			}

			// Move to the desired position through seeking.
			if (stream.canSeek()) {
				setPosition(position);
			} else if (getPosition() != position) {
				// Without seeking, reading can only start where the stream already is, so any
				// other position is an error.
				throw new ImageException(
						"Cannot seek to the desired position. The stream does not support seeking.");
			}

			final byte[] bytes = new byte[(int) bytesCount];
			long bytesWritten = 0;
			final byte[] buffer = new byte[SharedStream.BUFFER_SIZE];
			// Reads in chunks of at most BUFFER_SIZE bytes; 10000 bytes are read as 4096, 4096 and
			// 1808. A short read is treated as failure rather than retried.
			while (bytesCount > 0) {
				final int batchCount = (int) MathHelper.min(buffer.length, bytesCount);
				final int readBytes = stream.read(buffer, 0, batchCount);
				if (readBytes != batchCount) {
					throw new ImageException(StringHelper.concatAll(new String[] {
							"Copy operation cannot complete. Cannot read ", DigitFormat.format(batchCount), " bytes." }));
				}

				// bytesWritten is the offset within the result array, not within the stream.
				System.arraycopy(buffer, 0, bytes, (int) bytesWritten, batchCount);
				bytesWritten += batchCount;
				bytesCount -= batchCount;
			}

			return bytes;
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			return readRange(position, requestedCount);
		}
	}

	@Override
	public int read(final byte[] buffer, final int offset, final int count) {
		checkNotDisposed();
		try {
			return stream.read(buffer, offset, count);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			return this.read(buffer, offset, count);
		}
	}

	@Override
	public int readByte() {
		checkNotDisposed();
		try {
			return stream.readByte();
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			return this.readByte();
		}
	}

	@Override
	public long seek(final long offset, final int origin) {
		checkNotDisposed();
		try {
			return stream.seek(offset, origin);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			return this.seek(offset, origin);
		}
	}

	@Override
	public void setLength(final long value) {
		checkNotDisposed();
		try {
			stream.setLength(value);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			this.setLength(value);
		}
	}

	@Override
	public void write(final byte[] buffer, final int offset, final int count) {
		checkNotDisposed();
		try {
			stream.write(buffer, offset, count);
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			this.write(buffer, offset, count);
		}
	}

	public void copyTo(final ByteStream destinationStream) {
		// Copies from the current position, not from 0, with the whole length as the byte budget.
		// It stops earlier when the source reports end of data.
		copyStreamTo(destinationStream, SharedStream.BUFFER_SIZE, getLength());
	}

	@Override
	public AsyncResult beginRead(final byte[] buffer, final int offset, final int count, final AsyncCallback callback,
			final Object state) {
		checkNotDisposed();
		// Asynchronous calls delegate directly and get no disposal recovery.
		return stream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public AsyncResult beginWrite(final byte[] buffer, final int offset, final int count, final AsyncCallback callback,
			final Object state) {
		checkNotDisposed();
		return stream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(final AsyncResult asyncResult) {
		checkNotDisposed();
		return stream.endRead(asyncResult);
	}

	@Override
	public void endWrite(final AsyncResult asyncResult) {
		checkNotDisposed();
		stream.endWrite(asyncResult);
	}

	@Override
	public void dispose() {
		// Once the wrapper is marked disposed, dispose throws ObjectDisposedException, whereas
		// close returns quietly.
		checkNotDisposed();
		close();
	}

	/**
	 * Unwraps stream containers and buffered streams until a {@link SharedStream}
	 * is found.
	 */
	public static boolean tryGetShared(final Object streamContainer, final SharedStream[] sharedStream) {
		// Walks only StreamContainer and BufferedStream layers. Any other type or a null link ends
		// the search unsuccessfully, with the output slot set to null.
		Object innerStream = streamContainer;
		while (innerStream != null) {
			if (NumberUtil.isInstance(innerStream, StreamContainer.class)) {
				innerStream = NumberUtil.tryCast(innerStream, StreamContainer.class).getBaseStream();
			} else if (NumberUtil.isInstance(innerStream, BufferedStream.class)) {
				innerStream = NumberUtil.tryCast(innerStream, BufferedStream.class).getInner();
			} else if (NumberUtil.isInstance(innerStream, SharedStream.class)) {
				// Called on a SharedStream, the input itself is returned at once.
				sharedStream[0] = (SharedStream) innerStream;
				return true;
			} else {
				innerStream = null;
			}
		}
		sharedStream[0] = null;
		return false;
	}

	/**
	 * Tries to reopen the underlying file stream after it has been disposed.
	 */
	private boolean tryRecover() {
		boolean recovered = false;
		// Runs under the shared root, so recoveries started from any layer of one wrapper chain
		// serialize.
		synchronized (getValue()) {
			SharedStream[] sharedStream = new SharedStream[] { null };
			// Passing this returns this, so the checks below inspect this wrapper's own source.
			final boolean gotShared = SharedStream.tryGetShared(this, sharedStream);
			sharedStream[0] = sharedStream[0];
			recovered = Boolean.valueOf(false);
			if (gotShared) {
				// A direct FileStream source is replaced by a new stream opened on the same path.
				FileStream fileStream = NumberUtil.tryCast(sharedStream[0].getStream(), FileStream.class);
				if (fileStream != null) {
					stream = FileHelper.open(fileStream.getPath(), 3, 1, 1);
					recovered = true;
				} else if (NumberUtil.isInstance(sharedStream[0].getStream(), BufferedStream.class)) {
					sharedStream[0] = sharedStream[0];
					final boolean gotShared2 = SharedStream.tryGetShared(sharedStream[0].getStream(),
							sharedStream);
					sharedStream[0] = sharedStream[0];
					if (gotShared2) {
						fileStream = NumberUtil.tryCast(sharedStream[0].getStream(), FileStream.class);
						sharedStream[0] = sharedStream[0];
						if (fileStream != null) {
							stream = FileHelper.open(fileStream.getPath(), 3, 1, 1);
							recovered = true;
						}
					}
				}
			}

		}
		// Stays false for any other source, so the caller rethrows.
		return recovered;
	}

	/**
	 * Copies the current stream to another stream. This method employ of extra
	 * buffering. You can specify a size of the buffer to optimize the operation and
	 * decrease a memory usage.
	 *
	 * @param destinationStream
	 *            The destination stream for the current stream.
	 * @param bufferSize
	 *            Size of an extra buffer for I/O operations.
	 * @throws ArgumentNullException
	 * @throws ArgumentOutOfRangeException
	 */
	private void copyStreamTo(final ByteStream destinationStream, final int bufferSize, long bytesCount) {
		checkNotDisposed();
		long resumePosition = -1;
		try {
			if (destinationStream == null) {
				throw new ArgumentNullException("destinationStream");
			}
			// A wrapper around the same source object counts as the same stream.
			if ((destinationStream == stream) || ((NumberUtil.isInstance(destinationStream, SharedStream.class))
					&& (((SharedStream) destinationStream).getStream() == stream))) {
				throw new ImageException("Saving to the same stream is not allowed.");
			}
			if (bufferSize <= 0) {
				throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
			}

			// The buffer is no larger than needed: length 100 with bufferSize 4096 gives a
			// 100-byte buffer. With bytesCount 0 it is empty and nothing is copied.
			final byte[] buffer = new byte[(int) MathHelper.min(bufferSize, bytesCount)];
			int readBytes = 0;
			if (stream.canSeek()) {
				resumePosition = stream.getPosition();
			}
			// Ends when the budget is spent or read returns 0 or less, so a source shorter than
			// the budget copies what it has without error.
			while ((bytesCount > 0) && ((readBytes = stream.read(buffer, 0, (int) MathHelper.min(buffer.length, bytesCount))) > 0)) {
				destinationStream.write(buffer, 0, readBytes);
				bytesCount -= readBytes;
				if (resumePosition >= 0) {
					resumePosition += readBytes;
				}
			}
		} catch (final ObjectDisposedException cove) {
			if (!tryRecover()) {
				throw cove;
			}
			// bytesCount has already been reduced by the bytes written, and the reopened source
			// is moved past them, so the retry copies only the remainder.
			if (resumePosition >= 0) {
				setPosition(resumePosition);
			}
			copyStreamTo(destinationStream, bufferSize, bytesCount);
		}
	}

	/**
	 * Disposes and closes the given stream.
	 *
	 * @param isDisposing
	 *            Determines whether the wrapped stream should be released as well.
	 */
	@Override
	protected void disposeCore(final boolean isDisposing) {
		// The flag becomes true only when no references remain; until then close releases one
		// reference and the wrapper stays usable. Setting it in finally updates it even if
		// onDispose or disposeStream throws.
		synchronized (getValue()) {
			if (!disposed) {
				try {
					onDispose();
					if (isDisposing) {
						disposeStream();
					}
				} finally {
					disposed = (refCount.get() <= 0);
				}
			}
		}
	}

	/**
	 * Hook for subclasses, called under the shared lock before the source is released.
	 */
	protected void onDispose() {
	}

	protected void disposeStream() {
		synchronized (getValue()) {
			// store must run first, because it performs the release that can bring refCount to 0.
			// It decrements the cached wrapper for this source, which is this instance when it
			// came from StreamRegistry.resolve.
			StreamRegistry.getInstance().store(this);
			// On a first disposal isDisposed is still false here, because disposeCore sets the
			// flag only afterwards.
			if ((stream != null) && !isDisposed() && (refCount.get() <= 0)) {
				stream.close();
				stream = null;
			}
		}
	}

	/**
	 * Checks whether this stream is disposed.
	 *
	 * @throws ObjectDisposedException
	 */
	protected final void checkNotDisposed() {
		if (isDisposed()) {
			throw new ObjectDisposedException(TypeHelper.typeOf(this).getName());
		}
	}

	/**
	 * Stream key.
	 */
	static class StreamKey extends EqualityComparer
			implements Hashable<SharedStream.StreamKey> {

		private final ByteStream stream;
		private String key;

		/**
		 * The key is the file path for a FileStream and null otherwise.
		 */
		public StreamKey(final ByteStream stream) {
			super();
			if (stream == null) {
				throw new ArgumentNullException("stream");
			}
			this.stream = stream;
			// Two separate FileStream objects on the same path therefore map to one cache entry.
			final FileStream fs = NumberUtil.tryCast(stream, FileStream.class);
			if (fs != null) {
				key = fs.getPath();
			}
		}

		public final String getKey() {
			return key;
		}

		public final ByteStream getStream() {
			return stream;
		}

		public boolean keysEqual(final StreamKey key1, final StreamKey key2) {
			final boolean nullKey1 = key1 == null;
			final boolean nullKey2 = key2 == null;
			if (nullKey1 && nullKey2) {
				return true;
			}

			if (nullKey1 | nullKey2) {
				return false;
			}

			if (StringHelper.isNullOrEmpty(key1.key) || StringHelper.isNullOrEmpty(key2.key)) {
				return key1.stream.equals(key2.stream);
			}

			return StringHelper.equalsString(key1.key, key2.key);
		}

		public final boolean matchesKey(final StreamKey comparedKey) {
			if (comparedKey == null) {
				return false;
			}

			// If either side lacks a path, the stream objects' equals decides.
			if (StringHelper.isNullOrEmpty(key) || StringHelper.isNullOrEmpty(comparedKey.key)) {
				return stream.equals(comparedKey.stream);
			}

			return StringHelper.equalsString(key, comparedKey.key);
		}

		@Override
		public boolean equals(final Object o) {
			// Verify if null.
			if (o == null) {
				return false;
			}

			final StreamKey streamKey = NumberUtil.tryCast(o, StreamKey.class);
			if (streamKey == null) {
				return false;
			}
			return matchesKey(streamKey);
		}

		public int hashOfStream(final StreamKey key) {
			if (!StringHelper.isNullOrEmpty(key.key)) {
				return key.key.hashCode();
			}
			return key.stream.hashCode();
		}

		@Override
		public int hashCode() {
			// Keys with equal paths hash alike even when the stream objects differ; keys without a
			// path use the stream's hash.
			if (!StringHelper.isNullOrEmpty(key)) {
				return key.hashCode();
			}
			return stream.hashCode();
		}

		/**
		 * Compares two stream keys.
		 *
		 * @param key1
		 *            The first stream key.
		 * @param key2
		 *            The second stream key.
		 * @return <tt>true</tt> if both keys are equivalent; <tt>false</tt> otherwise.
		 */
		public static boolean isSameKey(final StreamKey key1, final StreamKey key2) {
			if ((key1 == null) || (key2 == null)) {
				return TypeHelper.equalsOrSame(key1, key2);
			}

			return key1.matchesKey(key2);
		}

		/**
		 * Compares two stream keys for difference.
		 *
		 * @param key1
		 *            The first stream key.
		 * @param key2
		 *            The second stream key.
		 * @return <tt>true</tt> if both keys are different; <tt>false</tt> otherwise.
		 */
		public static boolean isDifferentKey(final StreamKey key1, final StreamKey key2) {
			if ((key1 == null) || (key2 == null)) {
				return !TypeHelper.equalsOrSame(key1, key2);
			}

			return !key1.matchesKey(key2);
		}

		public int hashOrZero(final StreamKey object) {
			if (object == null) {
				return 0;
			}
			return object.hashCode();
		}

		public boolean equalsNullSafe(final StreamKey object, final StreamKey object2) {
			if (object == null) {
				// A null first key equals only null. A null second key with a non-null first is
				// unequal through matchesKey.
				return object2 == null;
			}
			return object.matchesKey(object2);
		}

		@Override
		public boolean valuesEqual(final Object object, final Object object2) {
			// Arguments that are not StreamKey fail with ClassCastException.
			return equalsNullSafe((StreamKey) object, (StreamKey) object2);
		}

		@Override
		public int hashOf(final Object object) {
			return hashOrZero((StreamKey) object);
		}
	}
}
