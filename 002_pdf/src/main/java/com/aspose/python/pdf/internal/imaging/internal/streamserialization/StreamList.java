package com.aspose.python.pdf.internal.imaging.internal.streamserialization;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.imaging.internal.lists.OffsetList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Wrapper for list which caches value stream in a stream.
 * @param <T> The element type
 */
public class StreamList<T> implements IGenericList<T> {

    /**
     * Writes every element to the writer's stream immediately. The returned list then reads back
     * from that same stream.
     */
    public static <T> IGenericList<T> wrap(Class<T> elementType, IGenericList<T> list, BinaryWriter writer) {
        return new StreamList<T>(elementType, list, writer);
    }

    /**
     * Reads the layout at the reader's current position. Elements stay in the stream and are read
     * on access.
     */
    public static <T> IGenericList<T> open(Class<T> elementType, BinaryReader reader) {
        return new StreamList<T>(elementType, reader);
    }

    private final Class<T> elementClass;

    /**
     * Header at this offset: an int64 end offset, then an int64 pointer to the first element's
     * data, which is 0 when the list is empty.
     */
    private final long headerOffset;

    private final long endOffset;

    private final BinaryReader stream;

    /**
     * Data offsets of the elements in list order. Each element's next pointer sits 8 bytes before
     * its offset.
     */
    private final OffsetList offsets;

    private StreamList(Class<T> elementType, IGenericList<T> list, BinaryWriter writer) {
        this.elementClass = elementType;
        int count = list.size();
        this.offsets = new OffsetList();
        ByteStream cacheStream = writer.getBaseStream();
        this.headerOffset = cacheStream.getPosition();
        this.stream = new BinaryReader(cacheStream);
        // Placeholder for the end offset, patched once all elements are written.
        writer.writeInt64(0);
        long position = cacheStream.getPosition();
        writer.writeInt64(0);
        if (count > 0) {
            ReflectedType type = TypeChecks.typeOf(elementType);
            for (int i = 0; i < count; i++) {
                // Element data starts after its own 8-byte next pointer. With the header at 0 and
                // one 4-byte element: pointer at 16, data at 24–28, terminator at 28, end offset
                // 36.
                long targetPosition = cacheStream.getPosition() + 8;
                // Link the previous pointer, either the header slot or the previous frame's, to
                // this element.
                cacheStream.setPosition(position);
                writer.writeInt64(targetPosition);
                position = targetPosition - 8;
                cacheStream.setPosition(position);
                writer.writeInt64(0);
                offsets.add(targetPosition);
                ObjectTypes.writeObject(list.get_Item(i), type, writer);
                // Update next pointer:
                long nextPosition = cacheStream.getPosition() + 8;
                // Point this element past its data; the frame found there is the terminator.
                cacheStream.setPosition(targetPosition - 8);
                writer.writeInt64(nextPosition);
                cacheStream.setPosition(nextPosition - 8);
            }
            // Closing the stream:
            writer.writeInt64(0);
        }
        // The end offset lies after the trailing zero; for an empty list it is header + 16.
        endOffset = cacheStream.getPosition();
        // Returning to the first position and saving last offset:
        cacheStream.setPosition(headerOffset);
        writer.writeInt64(endOffset);
        // Leaves the stream positioned after the list, so the caller can keep writing.
        cacheStream.setPosition(endOffset);
    }

    private StreamList(Class<T> elementType, BinaryReader reader) {
        this.elementClass = elementType;
        ByteStream cacheStream = reader.getBaseStream();
        this.headerOffset = cacheStream.getPosition();
        this.endOffset = reader.readInt64();
        this.offsets = new OffsetList();
        this.stream = reader;

        // A frame counts as an element only if its own next pointer is non-zero. The zero-pointer
        // frame at the end is the terminator.
        long position = reader.readInt64();
        while (position > 0) {
            cacheStream.setPosition(position - 8);
            // Check if this is last frame:
            long nextPosition = reader.readInt64();
            if (nextPosition <= 0) {
                break;
            }
            offsets.add(position);
            position = nextPosition;
        }
        // Restore the position after the list, as the writing constructor leaves it.
        cacheStream.setPosition(endOffset);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int size() {
        return offsets.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isReadOnly() {
        // On a writable stream, mutations write into the same stream the elements are read from.
        return !stream.getBaseStream().canWrite();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final T get_Item(int index) {
        final long offset = offsets.get(index);
        ByteStream cacheStream = stream.getBaseStream();
        // The position is restored in finally, so other users of the shared stream keep their
        // place even if reading fails.
        long position = cacheStream.getPosition();
        cacheStream.setPosition(offset);
        try {
            @SuppressWarnings("unchecked")
            T obj = (T) ObjectTypes.readObject(TypeChecks.typeOf(elementClass), stream);
            return obj;
        } finally {
            cacheStream.setPosition(position);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void set_Item(int key, T value) {
        // Removing the item first
        removeAt(key);
        // Inserting new item:
        insertItem(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Enumerator<T> iterator() {
        // Each element is read from the stream when reached. The count is fixed when the iterator
        // is created.
        return CollectionSearcher.range(0, size()).select(new Functions.Func1<Integer, T>() {
            @Override
            public T invoke(Integer index) {
                return get_Item(index);
            }
        }).iterator();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public final boolean containsItem(T item) {
        boolean isFound = false;
        Iterator<T> enumerator = iterator();
        try {
            isFound = find(enumerator, item);
        } finally {
            if (TypeChecks.isType(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return isFound;
    }

    private static <T> boolean find(Iterator<T> enumerator, T item) {
        while (enumerator.hasNext()) {
            if (ObjectHelper.equals(enumerator.next(), item)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void copyToTArray(T[] array, int arrayIndex) {
        // Check if array is big enough
        if (array.length - arrayIndex < size()) {
            throw new ArgumentOutOfRangeException("There are not enough elements in the specified array to copy this collection");
        }
        Iterator<T> enumerator = iterator();
        try {
            while (enumerator.hasNext()) {
                T item = enumerator.next();
                array[arrayIndex++] = item;
            }
        } finally {
            if (TypeChecks.isType(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
    }

	/**
     * Determines the index of a specific item in the list.
     * @param item
     * @return The index of item if found in the list; otherwise, -1.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final int indexOfItem(T item) {
        int index = 0;
        Iterator<T> enumerator = iterator();
        try {
            while (enumerator.hasNext()) {
                T currentItem = enumerator.next();
                if (ObjectHelper.equals(currentItem, item)) {
                    return index;
                }
                index++;
            }
        } finally {
            if (TypeChecks.isType(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return -1;
    }

	/**
     * Adds an item to the list.
     * @param item
     */
    @Override
    public final void addItem(T item) {
        ByteStream cacheStream = stream.getBaseStream();
        BinaryWriter writer = new BinaryWriter(stream.getBaseStream());
        int count = size();
        // Preallocating next position, that is, place where new frame will be started;
        // NOTE: Each item in the list starts with Offset for next item, thus 0 marks for using header, and 'next' offset for items:
        long newOffset = cacheStream.getLength() + 8;
        // New frames always go at the stream's current length; bytes of removed or replaced
        // elements are never reused.
        if (count > 0) {
            // The last element's pointer, which pointed at the terminator, now points to the new
            // frame.
            cacheStream.setPosition(offsets.get(count - 1) - 8);
        } else {
            // Save offset next to header. Header should be initiated
            cacheStream.setPosition(headerOffset + 8);
        }
        // Update offset pointer:
        writer.writeInt64(newOffset);
        // Write given item:
        // Creating frame at specified position:
        cacheStream.setPosition(newOffset - 8);
        // Writing empty next pointer:
        writer.writeInt64(0);
        ObjectTypes.writeObject(item, TypeChecks.typeOf(elementClass), writer);
        // Writing closing next pointer:
        writer.writeInt64(0);
        // Position after the new terminator. The new frame points here, matching the layout the
        // reading constructor expects.
        long targetOffset = cacheStream.getPosition();
        // Point the new frame to the closing pointer:
        cacheStream.setPosition(newOffset - 8);
        writer.writeInt64(targetOffset);
        cacheStream.setPosition(targetOffset);
        offsets.add(newOffset);
    }

    /**
     * Removes all items from the list.
     */
    @Override
    public final void clear() {
        ByteStream cacheStream = stream.getBaseStream();
        BinaryWriter writer = new BinaryWriter(stream.getBaseStream());
        long currentPosition = cacheStream.getPosition();
        // Save offset at ahead of header:
        cacheStream.setPosition(headerOffset + 8);
        // Only the chain is cut; element bytes stay in the stream.
        writer.writeInt64(0);
        cacheStream.setPosition(currentPosition);
        // Remove all offsets:
        offsets.clear();
    }

    /**
     * Inserts an item to the cache list at the specified index.
     * @param index
     * @param item
     */
    @Override
    public final void insertItem(int index, T item) {
        // Any index outside 0..size-1, negative included, appends instead of inserting.
        if ((index >= 0) && (index < size())) {
            ByteStream cacheStream = stream.getBaseStream();
            BinaryWriter writer = new BinaryWriter(stream.getBaseStream());
            long newOffset = cacheStream.getLength() + 8;
            // Preallocating next position, that is, place where new frame will be started;
            // NOTE: Each item in the list starts with Offset for next item, thus 0 marks for using header, and 'next' offset for items:
            if (index > 0) {
                cacheStream.setPosition(offsets.get(index - 1) - 8);
            } else {
                cacheStream.setPosition(headerOffset + 8);
            }
            // The new frame points to the element it displaces, splicing it in without moving
            // existing data.
            long nextOffset = offsets.get(index);
            // Update offset pointer:
            writer.writeInt64(newOffset);
            // Write given item:
            // Creating frame at specified position:
            cacheStream.setPosition(newOffset - 8);
            // Writing initial next pointer:
            writer.writeInt64(nextOffset);
            // No terminator is written, because the chain continues into the displaced element.
            ObjectTypes.writeObject(item, TypeChecks.typeOf(elementClass), writer);
            // Insert offset to the new position:
            offsets.insert(index, newOffset);
        } else {
            addItem(item);
        }
    }

    /**
     * Removes the specified item from the cache list.
     * @param item Item to remove.
     */
    @Override
    public final boolean removeItem(T item) {
        // Only the first equal element is removed.
        int index = indexOfItem(item);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /**
     * Removes the cache list item at the specified index.
     * @param index
     */
    @Override
    public final void removeAt(int index) {
        if ((index >= 0) && (index < size())) {
            ByteStream cacheStream = stream.getBaseStream();
            BinaryWriter writer = new BinaryWriter(stream.getBaseStream());
            // Gets index of next item:
            cacheStream.setPosition(offsets.get(index) - 8);
            // The predecessor takes over the removed element's next pointer, unlinking it; its
            // bytes remain in the stream.
            long nextOffset = stream.readInt64();
            if (index > 0) {
                cacheStream.setPosition(offsets.get(index - 1) - 8);
            } else {
                // Save offset next to header. Header should be initiated!
                cacheStream.setPosition(headerOffset + 8);
            }
            // Update next offset pointer:
            writer.writeInt64(nextOffset);
            offsets.removeAt(index);
        } else {
            // Unlike insertItem, an out-of-range index is rejected here.
            throw new ArgumentOutOfRangeException();
        }
    }
    
    /**
     * Checks if the list is empty or not.
     */
    public boolean isEmpty() {
        return offsets.isEmpty();
    }
}
