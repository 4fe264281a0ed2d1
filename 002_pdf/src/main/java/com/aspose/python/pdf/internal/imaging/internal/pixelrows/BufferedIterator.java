/*
 * Walks the array chunks that cover the tile iterator's skip and length range, and publishes one
 * buffer per chunk as the tile iterator's current segment. Subclasses decide how a chunk becomes a
 * segment (createBuffer) and how it is given back (releaseBuffer). While a chunk is current, this
 * class holds a monitor on that chunk's sync root. Each advance gives back the previous buffer and
 * lock before taking the next, and reset or disposal releases the lock.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;


import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.lifecycle.ReleaseNotifier;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.threading.Monitor;

public abstract class BufferedIterator<T> extends TileStrategy<T> {
	private final Enumerator<ArrayChunk> sourceIterator;
	private final ArrayBase pixelSource;
	/**
	 * True while a chunk is current, meaning its buffer and lock must be released on the next
	 * advance.
	 */
	private boolean started;
	private Object currentResource;

	protected BufferedIterator(ArrayBase array, TileIterator<T> tileIterator) {
		super(tileIterator);
		pixelSource = array;
		sourceIterator =  array.getRange(tileIterator.skip, tileIterator.length, tileIterator.ownsBuffer).iterator();
	}

	@Override
	public final boolean advance() {
		// The buffer is released before the lock, so any write-back in releaseBuffer still runs
		// under the chunk's monitor.
		if (started) {
			releaseBuffer(sourceIterator.next());
			releaseResource();
			// The released notification is sent after each chunk, but only for sources that are
			// not fixed size.
			if (!this.pixelSource.isFixedSize())
				ReleaseNotifier.notifyReleased();
		}
		// At the end this becomes false, so later calls neither release a second time nor report a
		// chunk.
		started = sourceIterator.hasNext();
		if (started) {
			// The lock is taken before createBuffer, so the subclass reads the chunk's array while
			// holding the monitor.
			holdResource(sourceIterator.next().getSyncRoot());
			tileIterator.setCurrent(createBuffer(sourceIterator.next()));
		}
		return started;
	}

	@Override
	public void reset() {
		releaseResource();
		started = false;
		tileIterator.setCurrent(null);
		sourceIterator.reset();
	}

	@Override
	protected void releaseManagedResources() {
		sourceIterator.dispose();
		super.releaseManagedResources();
	}

	@Override
	protected void releaseUnmanagedResources() {
		releaseResource();
		super.releaseUnmanagedResources();
	}

	protected abstract ArraySegment<T> createBuffer(ArrayChunk source);

	protected abstract void releaseBuffer(ArrayChunk source);

	/**
	 * currentResource is set only after Monitor.enter returns, so releaseResource exits only a
	 * monitor that was actually entered. A second release does nothing.
	 */
	private void holdResource(Object value) {
		Monitor.enter(value);
		currentResource = value;
	}

	private void releaseResource() {
		if (currentResource != null) {
			Monitor.exit(currentResource);
			currentResource = null;
		}
	}
}
