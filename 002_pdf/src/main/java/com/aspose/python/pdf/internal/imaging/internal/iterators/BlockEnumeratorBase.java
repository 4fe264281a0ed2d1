/*
 * Walks a chunked array one element at a time, forward or backward, and caches the backing array
 * of the chunk that holds the current position. hasNext both tests for and moves to the next
 * element, and reloads the block only when the walk enters a new chunk. Subclasses read or write
 * that block at offset position % chunkSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.iterators;

import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;

/**
 * Base class for block enumerator.
 */
public abstract class BlockEnumeratorBase {

    protected final ArrayCopyHelper<?> array;

    protected final boolean readOnly;

    private final boolean reverse;

    /**
     * Index of the current element; -1 before the first forward step, and the array length before
     * the first reverse step.
     */
    protected long position;

    private Object cachedBlock;

    protected BlockEnumeratorBase(ArrayCopyHelper<?> array, boolean readOnly, boolean reverse) {
        this.array = array;
        this.readOnly = readOnly;
        this.reverse = reverse;
        reset();
    }

    public BlockEnumeratorBase(ArrayCopyHelper<?> array, long position, boolean readOnly, boolean reverse) {
        this.array = array;
        this.readOnly = readOnly;
        this.reverse = reverse;
        // Forward start 5 is stored as 4, so the first hasNext lands on 5; reverse keeps 5, so the
        // first hasNext moves to 4.
        this.position = reverse ? position : position - 1;
        loadBlock();
    }

    public final long getPosition() {
        return position;
    }

    protected final Object getCachedBlock() {
        return cachedBlock;
    }

    protected final void setCachedBlock(Object block) {
        this.cachedBlock = block;
    }

    public boolean hasNext() {
        if (reverse) {
            if (position <= 0) {
                return false;
            }

            position--;
            // Reloads on the first step from reset, at index 0, or on crossing down into a new
            // chunk: with chunkSize 4, stepping from 4 to 3 gives 3/4 = 0 against 4/4 = 1.
            if (position == 0 || cachedBlock == null || position / array.chunkSize != (position + 1) / array.chunkSize) {
                loadBlock();
            }

            return true;
        }
        else {

            if (position >= array.getLength() - 1)
                return false;

            position++;

            // Reloads at index 0 and on entering a new chunk: with chunkSize 4, stepping from 3 to
            // 4 gives 4/4 = 1 against 3/4 = 0.
            if (position == 0 || (position / array.chunkSize) != (position - 1) / array.chunkSize) {
                loadBlock();
            }

            return true;
        }
    }

    public final void reset() {
        position = reverse ? array.getLength() : -1;
        cachedBlock = null;
    }

    private void loadBlock() {
        // Outside [0, length) no block is cached, which subclasses treat as "use the default
        // value".
        if (position < 0 || position >= array.getLength()) {
            cachedBlock = null;
        }
        else {
            int idx = (int) (position / array.chunkSize);
            ArrayChunk chunk = array.chunks.getChunk(idx);

            // A read-only walk calls fillChunk on the chunk, and a writable walk calls flushChunk,
            // before its array is cached.
            if (readOnly) {
                array.chunks.fillChunk(chunk, idx);
            }
            else {
                array.chunks.flushChunk(chunk, idx);
            }

            cachedBlock = chunk.getArray();
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
