package com.aspose.python.pdf.internal.imaging.internal.storage;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage of the typed arrays: a long array split into chunks of chunkSize elements, each a
 * plain Java array (byte[], short[], int[], float[], double[] or an element-typed array), so that
 * no single allocation outgrows the buffer size of the image options. A chunk's array is made on
 * its first fill or flush, holding the default value, and elements beyond the length always read
 * as the default value. The storage copies between storages, Java arrays and other arrays in
 * runs of whole chunk parts.
 */
public abstract class ArrayCopyHelper<T> implements Disposable {
    /** Elements per chunk. */
    public final int chunkSize;

    /** The chunks, index 0 first. */
    public final ChunkList chunks = new ChunkList();

    private final Class<?> componentType;
    private final Object defaultValue;
    private long length;
    private long capacity = Long.MAX_VALUE;
    private boolean fixedSize;

    /**
     * @param length The number of elements.
     * @param context The options whose buffer size (in bytes) bounds a chunk; null for the default.
     * @param componentType The component type of the chunk arrays.
     * @param elementBytes The size of one element in bytes.
     * @param defaultValue The value of every element not written yet (boxed).
     */
    protected ArrayCopyHelper(long length, ImageOptions context, Class<?> componentType, int elementBytes, Object defaultValue) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        int bufferSize = context != null && context.getBufferSize() > 0 ? context.getBufferSize() : ImageOptions.DEFAULT_BUFFER_SIZE;
        this.chunkSize = Math.max(1, bufferSize / elementBytes);
        this.componentType = componentType;
        this.defaultValue = defaultValue;
        this.length = length;
        chunks.ensure(length);
    }

    public final long getLength() {
        return length;
    }

    public final Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * The number of elements the storage may keep in memory (the pixel buffers set the required
     * length, or Long.MAX_VALUE for a buffer that falls back to disk). Paging chunks beyond it out to
     * a file (the paging package) is not joined yet, so every chunk stays in memory.
     */
    public final long getCapacity() {
        return capacity;
    }

    public final void setCapacity(long value) {
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "capacity is less than zero.");
        }
        this.capacity = value;
    }

    public final boolean isFixedSize() {
        return fixedSize;
    }

    public final void setFixedSize(boolean value) {
        this.fixedSize = value;
    }

    /**
     * Changes the length. Elements cut off are reset to the default value, so they read as the
     * default if the array grows again.
     */
    public final void resize(long newLength) {
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (newLength < length) {
            chunks.trim(newLength);
            for (long i = newLength; i < length && i < (long) chunks.size() * chunkSize; i++) {
                Object chunk = chunks.get((int) (i / chunkSize)).getArray();
                if (chunk != null) {
                    Array.set(chunk, (int) (i % chunkSize), defaultValue);
                }
            }
        }
        chunks.ensure(newLength);
        length = newLength;
    }

    /** Releases the chunks. */
    @Override
    public void dispose() {
        chunks.items.clear();
        length = 0;
    }

    /** The array of the chunk that holds the element at index, made when it is not yet. */
    protected final Object chunkOf(long index) {
        if (index < 0 || index >= length) {
            throw new ArgumentOutOfRangeException("index", "index is outside the bounds of the array.");
        }
        int idx = (int) (index / chunkSize);
        ArrayChunk chunk = chunks.getChunk(idx);
        chunks.fillChunk(chunk, idx);
        return chunk.getArray();
    }

    /** The position of the element at index in its chunk's array. */
    protected final int slotOf(long index) {
        return (int) (index % chunkSize);
    }

    /** The element at index, boxed. */
    public final Object getValue(long index) {
        return Array.get(chunkOf(index), slotOf(index));
    }

    /** Sets the element at index from a boxed value. */
    public final void setValue(long index, Object value) {
        Array.set(chunkOf(index), slotOf(index), value);
    }

    /**
     * The runs that cover count elements from offset, one per chunk touched, in order. The
     * enumerator moves on in hasNext and returns the current run in next.
     *
     * @param readOnly Whether the runs are only read (else they are written as well).
     */
    public final IEnumerable<ArrayChunk> getRange(final long offset, final long count, final boolean readOnly) {
        if (offset < 0 || count < 0 || offset + count > length) {
            throw new ArgumentOutOfRangeException("count", "the range is outside the bounds of the array.");
        }
        return new IEnumerable<ArrayChunk>() {
            @Override
            public Enumerator<ArrayChunk> iterator() {
                return new RangeEnumerator(offset, count, readOnly);
            }
        };
    }

    /**
     * Copies length elements from source at sourceIndex to destination at destIndex; the two may
     * be the same storage, with overlapping ranges.
     */
    public static void copy(ArrayCopyHelper<?> source, long sourceIndex, ArrayCopyHelper<?> destination, long destIndex, long length) {
        if (source == destination && sourceIndex < destIndex && destIndex < sourceIndex + length) {
            // An overlapping move to higher indexes goes through a copy of the source range.
            Object temp = Array.newInstance(source.componentType, (int) length);
            source.copyTo(sourceIndex, temp, 0, length);
            destination.copyFrom(destIndex, temp, 0, length);
            return;
        }
        if (source.componentType == destination.componentType) {
            Enumerator<ArrayChunk> runs = source.getRange(sourceIndex, length, true).iterator();
            long target = destIndex;
            while (runs.hasNext()) {
                ArrayChunk run = runs.next();
                destination.copyFrom(target, run.getArray(), run.offset, run.length);
                target += run.length;
            }
        } else {
            for (long i = 0; i < length; i++) {
                destination.setValue(destIndex + i, source.getValue(sourceIndex + i));
            }
        }
    }

    /**
     * Copies length elements from selfIndex into destination, a Java array or an array of this
     * library (ArrayLike), at destIndex.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void copyTo(long selfIndex, Object destination, long destIndex, long length) {
        if (destination != null && destination.getClass().isArray()) {
            Enumerator<ArrayChunk> runs = getRange(selfIndex, length, true).iterator();
            long target = destIndex;
            while (runs.hasNext()) {
                ArrayChunk run = runs.next();
                System.arraycopy(run.getArray(), (int) run.offset, destination, (int) target, (int) run.length);
                target += run.length;
            }
        } else {
            ArrayLike dest = (ArrayLike) destination;
            for (long i = 0; i < length; i++) {
                dest.setItem(destIndex + i, getValue(selfIndex + i));
            }
        }
    }

    /**
     * Copies length elements from source, a Java array or an array of this library (ArrayLike), at
     * sourceIndex into this storage at selfIndex.
     */
    @SuppressWarnings("rawtypes")
    public final void copyFrom(long selfIndex, Object source, long sourceIndex, long length) {
        if (source != null && source.getClass().isArray()) {
            Enumerator<ArrayChunk> runs = getRange(selfIndex, length, false).iterator();
            long from = sourceIndex;
            while (runs.hasNext()) {
                ArrayChunk run = runs.next();
                System.arraycopy(source, (int) from, run.getArray(), (int) run.offset, (int) run.length);
                from += run.length;
            }
        } else {
            ArrayLike src = (ArrayLike) source;
            for (long i = 0; i < length; i++) {
                setValue(selfIndex + i, src.getItem(sourceIndex + i));
            }
        }
    }

    /**
     * The chunks of the storage. A chunk's array is made on its first fill or flush.
     */
    public final class ChunkList {
        private final List<ArrayChunk> items = new ArrayList<ArrayChunk>();

        public int size() {
            return items.size();
        }

        /** The chunk at idx (the whole chunk); its array is null until it is filled or flushed. */
        public ArrayChunk getChunk(int idx) {
            return items.get(idx);
        }

        ArrayChunk get(int idx) {
            return items.get(idx);
        }

        /** Makes the chunk's array, holding the default value, when it has none, for reading. */
        public void fillChunk(ArrayChunk chunk, int idx) {
            if (chunk.getArray() == null) {
                Object array = Array.newInstance(componentType, chunkSize);
                if (!isZero(defaultValue)) {
                    for (int i = 0; i < chunkSize; i++) {
                        Array.set(array, i, defaultValue);
                    }
                }
                chunk.setArray(array);
            }
        }

        /** Makes the chunk's array when it has none, for writing. */
        public void flushChunk(ArrayChunk chunk, int idx) {
            fillChunk(chunk, idx);
        }

        void ensure(long elements) {
            while ((long) items.size() * chunkSize < elements) {
                items.add(new ArrayChunk(null, 0, chunkSize));
            }
        }

        void trim(long elements) {
            long needed = (elements + chunkSize - 1) / chunkSize;
            while (items.size() > needed) {
                items.remove(items.size() - 1);
            }
        }
    }

    private static boolean isZero(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Number) {
            // A negative zero is not the zero a new array holds.
            double number = ((Number) value).doubleValue();
            return number == 0 && 1 / number > 0;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return false;
    }

    /**
     * Walks the runs of a range: hasNext moves to the next run, next returns the current one.
     */
    private final class RangeEnumerator implements Enumerator<ArrayChunk> {
        private final long start;
        private final long end;
        private final boolean readOnly;
        private long position;
        private ArrayChunk current;

        RangeEnumerator(long start, long count, boolean readOnly) {
            this.start = start;
            this.end = start + count;
            this.readOnly = readOnly;
            reset();
        }

        @Override
        public boolean hasNext() {
            if (position >= end) {
                current = null;
                return false;
            }
            int idx = (int) (position / chunkSize);
            ArrayChunk chunk = chunks.getChunk(idx);
            if (readOnly) {
                chunks.fillChunk(chunk, idx);
            } else {
                chunks.flushChunk(chunk, idx);
            }
            long inChunk = position % chunkSize;
            long count = Math.min(chunkSize - inChunk, end - position);
            current = new ArrayChunk(chunk.getArray(), inChunk, count);
            position += count;
            return true;
        }

        @Override
        public ArrayChunk next() {
            return current;
        }

        @Override
        public void reset() {
            position = start;
            current = null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dispose() {
            current = null;
        }
    }
}
