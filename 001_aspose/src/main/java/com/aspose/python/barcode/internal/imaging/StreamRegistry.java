package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Resolver;

/**
 * Implementation of the default stream handler for regular {@link ByteStream}
 * streams.
 *
 */
public class StreamRegistry implements Resolver {
	/**
	 * Singleton instance.
	 */
	private static Resolver instance;

	protected StreamRegistry() {
		// Only for derived classes.
	}

	/**
	 * Created on first call. Every SharedStream disposal stores through this instance.
	 */
	public static Resolver getInstance() {
		synchronized (StreamRegistry.class) {
			Resolver inst = instance;
			if (inst == null) {
				inst = instance = new StreamRegistry();
			}
			return inst;
		}

	}

	/**
	 * Stream map for caching.
	 */
	private HashDictionary<SharedStream.StreamKey, SharedStream> cache = new HashDictionary<SharedStream.StreamKey, SharedStream>();
	/**
	 * Locking for operations in {@link #cache}.
	 */
	private Object lock = new Object();

	/**
	 * Resolves the given stream for the specific stream type.
	 *
	 * @param stream
	 *            The source stream to resolve.
	 * @return The {@link SharedStream} stream for the given stream.
	 * @throws ArgumentNullException
	 *             The given stream is <tt>null</tt>.
	 */
	@Override
	public final SharedStream resolveDefault(final ByteStream stream) {
		return resolve(stream, false);
	}

	/**
	 * Resolves the given stream for the specific image codec type.
	 *
	 * @param stream
	 *            The source stream to resolve.
	 * @param closeDuplicate
	 *            Optional. Determines whether the duplicate use-cases should be
	 *            closed. Default is <tt>false</tt>.
	 * @return The {@link SharedStream} stream for the given stream.
	 * @throws ArgumentNullException
	 *             The given stream is <tt>null</tt>.
	 */
	@Override
	public final SharedStream resolve(final ByteStream stream, final boolean closeDuplicate) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		synchronized (lock) {
			// Keys match by file path for FileStream sources, so a second FileStream on an already
			// cached path resolves to the existing wrapper.
			final SharedStream.StreamKey currentKey = new SharedStream.StreamKey(stream);
			SharedStream sharedStream = null;
			SharedStream[] sharedStream2 = new SharedStream[] { sharedStream };
			final boolean notFound = !cache.tryGetValue(currentKey, sharedStream2);
			sharedStream = sharedStream2[0];
			if (notFound) {
				sharedStream = new SharedStream(stream);
				// A new wrapper starts at 1; releasing here and retaining below leaves it at 1
				// after the first resolve. Each further resolve adds one, so three resolves of one
				// path give 3.
				sharedStream.release();
				cache.add(currentKey, sharedStream);
			}
			// When the cached wrapper holds a different stream object, the passed stream is
			// redundant and closeDuplicate closes it.
			if (!stream.equals(sharedStream.getStream()) && closeDuplicate) {
				stream.close();
			}
			sharedStream.retain();
			return sharedStream;
		}
	}

	/**
	 * Tries to get a cached sharable stream.
	 *
	 * @param stream
	 *            The original stream.
	 * @param sharedStream
	 *            Resolved sharable stream, if any.
	 * @return <tt>true</tt> if the given stream was already in the cache;
	 *         <tt>false</tt> otherwise.
	 * @throws ArgumentNullException
	 *             The given stream is <tt>null</tt>.
	 */
	public final boolean tryGetCached(final ByteStream stream, final SharedStream[] sharedStream) {
		// Verify parameters.
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		synchronized (lock) {
			boolean result = Boolean.valueOf(false);

			// Use the original stream to retrieve the associated shared stream.
			final SharedStream.StreamKey key = new SharedStream.StreamKey(stream);
			final SharedStream[] sharedStream2 = new SharedStream[] { sharedStream[0] };
			// Lookup only; the reference count is left unchanged.
			result = cache.tryGetValue(key, sharedStream2);
			sharedStream[0] = sharedStream2[0];
			return result;
		}
	}

	/**
	 * Stores internal resources that are assigned to the given stream.
	 *
	 * @param sharedStream
	 *            Source stream associated with the stored resources.
	 * @throws ArgumentNullException
	 *             The given stream is <tt>null</tt>.
	 */
	@Override
	public final void store(final SharedStream sharedStream) {
		// Verify the stream.
		if (sharedStream == null) {
			throw new ArgumentNullException("syncStream");
		}

		synchronized (lock) {
			boolean result = false;
			// Release the shared stream.
			final ByteStream stream = sharedStream.getStream();
			// The lookup uses the wrapper's source, so the released reference belongs to the
			// cached wrapper for that source, which need not be the argument. An uncached source
			// is ignored.
			final SharedStream.StreamKey key = new SharedStream.StreamKey(stream);
			SharedStream shared = null;
			final SharedStream[] sharedStream2 = new SharedStream[] { shared };
			result = cache.tryGetValue(key, sharedStream2);
			shared = (sharedStream2[0]);
			if (result) {
				shared.release();
				// The entry is dropped at 0, so the next resolve creates a new wrapper.
				if (shared.getRefCount() <= 0) {
					cache.removeKey(key);
				}
			}

		}
	}

	/**
	 * Releases resources of the given image container, possibly with the
	 * corresponding {@link SharedStream} object; and then disposes the image
	 * container.
	 *
	 * @param container
	 *            An image that should be disposed.
	 */
	public final void releaseStream(final StreamContainer container) {
		// Disposed container does not have any outstanding resources.
		if ((container == null) || container.isDisposed()) {
			return;
		}
		// A container that owns its stream is only disposed. Otherwise one reference of the
		// SharedStream found inside it is released before the container is disposed.
		synchronized (container.getValue()) {
			// First, release actual resources of the stream.
			if (!container.getOwnsStream()) {
				final SharedStream[] stream = new SharedStream[] { null };
				final boolean tryGetShared = SharedStream.tryGetShared(container, stream);
				final SharedStream sharedStream = stream[0];
				if (tryGetShared) {
					StreamRegistry.getInstance().store(sharedStream);
				}
			}

			// Second, dispose the image container.
			container.dispose();

			{
				final SharedStream streamWrapper = null;
			}
		}
	}
}
