/*
 * Stores pages of arbitrary objects by serializing each page into a memory buffer and appending it
 * to the storage at a running offset. Equal non-default elements are written once: a page holds
 * one index per element into a list of unique items, with NO_INDEX for default values. writePage
 * builds the buffer, reserves space through the holder's exclusive call when the chunk lacks room,
 * records the size on the chunk and copies the bytes. readPage maps the chunk's recorded offset
 * and size and rebuilds the array after checking the stored header against the chunk. setLength
 * does nothing here, and reserveSpace only enlarges the storage.
 */
package com.aspose.python.pdf.internal.imaging.internal.paging;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.streams.BufferStream;
import com.aspose.python.pdf.internal.imaging.internal.streams.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.options.SurrogateRegistry;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.imaging.internal.serialization.ObjectHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization.ObjectSerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ErrorException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;

public class SerializedPageAccessor<T> extends PageAccessor {
    private Class elementType;
    private static final int NO_INDEX = -1;
    private final ObjectSerializer serializer;
    /**
     * Extra bytes added beyond a page's size whenever the storage must be extended, so later pages
     * can fit without another resize.
     */
    private final long growth;
    /**
     * End of the space handed out so far; each reservation starts here and moves it forward by the
     * page's size.
     */
    private long offset;

    private final Actions.Action3<FileStorage, ArrayChunk, BufferStream> writeCallback = new Actions.Action3<FileStorage, ArrayChunk, BufferStream>() {
        @Override
        public void invoke(FileStorage storage, ArrayChunk chunk, BufferStream stream) {
            writeBytes(storage, chunk, stream);
        }
    };
    private final Actions.Action3<FileStorage, ArrayChunk, BufferStream> reserveCallback = new Actions.Action3<FileStorage, ArrayChunk, BufferStream>() {
        @Override
        public void invoke(FileStorage storage, ArrayChunk chunk, BufferStream stream) {
            reserveSpace(storage, chunk, stream);
        }
    };
    private final Actions.Action3<FileStorage, Integer, ArrayChunk> readCallback = new Actions.Action3<FileStorage, Integer, ArrayChunk>() {
        @Override
        public void invoke(FileStorage storage, Integer integer, ArrayChunk chunk) {
            loadPage(storage, integer, chunk);
        }
    };

    public SerializedPageAccessor(Class elementType, FileStorage storage, SurrogateRegistry surrogates, long growth) {
        super(storage);
        this.elementType = elementType;
        // The registry's selector becomes the serializer, so it must be present.
        if (surrogates.getSelector() == null) {
            throw new ArgumentNullException("serializationOptions",
                    "formatter is null in specified serialization options.");
        }

        this.growth = growth;
        this.serializer = surrogates.getSelector();
        // When surrogate entries exist, each one with a non-null handler is registered for its key
        // type in a new registry, which then initializes the serializer; otherwise the serializer
        // is initialized with a null context.
        if (surrogates.getSurrogateEntries() != null && surrogates.getSurrogateEntries().size() > 0) {
            ObjectSerializerRegistry surrogateSelector = new ObjectSerializerRegistry();
            StreamingContext context = new StreamingContext(255);
            Iterator iterator = surrogates.getSurrogateEntries().iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair entry = (KeyValuePair) iterator.next();
                    if (entry.getValue() == null) {
                        continue;
                    }
                    surrogateSelector.register(TypeChecks.describe((Class) entry.getKey()), context, (ObjectHandler) entry.getValue());

                }
            } finally {
                // The iterator is disposed if it implements Disposable, even when registration
                // throws.
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            this.serializer.init(surrogateSelector);
        } else {
            this.serializer.init((ReadContext) null);
        }

        this.offset = 0L;
    }

    // Page layout: page index (int), total byte size (long), element count (int),
    // one index per element into the unique items (or NO_INDEX), then the serialized unique items.
    @Override
    public void writePage(int pageIndex, ArrayChunk chunk) {
        BufferStream stream = new BufferStream();
        try {
            Object[] array = (Object[]) (Object[]) chunk.getArray();
            stream.setLength(12L + 4L * array.length);
            BinaryWriter writer = new BinaryWriter(stream);
            writer.writeInt32(pageIndex);
            // Skips the eight bytes of the total size, which is known only after the items are
            // serialized and is filled in below.
            stream.seek(8L, 1);
            Object[] items = (Object[]) (Object[]) chunk.getArray();
            writer.writeInt32(items.length);
            int idx = 0;
            // Elements equal to the type's default are not stored and are read back as that
            // default.
            T defaultEl = (T) DefaultValue.forType(elementType);
            PairList<T, Integer> tIntegerPairList = new PairList<T, Integer>();
            ObjectList<T> uniques = new ObjectList<T>();
            int uniqueCount = 0;
            // Example: elements a, default, a, b are written as indexes 0, NO_INDEX, 0, 1,
            // followed by the serialized items a and b.
            for (int i = 0; i < array.length; ++i) {
                T el = (T) items[i];
                if (ObjectHelper.areEqual(el, defaultEl)) {
                    writer.writeInt32(NO_INDEX);
                    continue;
                }
                int[] found = {idx};
                // tryGetIndex reports through the one-element array whether el was seen before and
                // its unique index. A new element takes the next unique number, so indexes run
                // from 0 without gaps.
                boolean known = tIntegerPairList.tryGetIndex(el, found);
                idx = found[0];
                if (known) {
                    writer.writeInt32(idx);
                } else {
                    writer.writeInt32(uniqueCount);
                    tIntegerPairList.add(el, uniqueCount);
                    uniques.addItem(el);
                    uniqueCount++;
                }
            }
            Iterator iterator = uniques.iterator();

            try {
                while (iterator.hasNext()) {
                    T item = (T) iterator.next();
                    // Unique items are serialized in first-seen order, which matches their
                    // indexes.
                    this.serializer.write(stream, item);
                }
            } finally {
                if (TypeChecks.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // Returns to offset 4, just after the page index, to write the final buffer length
            // into the size field.
            stream.seek(4L, 0);
            writer.writeInt64(stream.getLength());
            // A chunk gets new space when it has none yet or when its previous region is smaller
            // than this page; a page that still fits is rewritten in place.
            if (!chunk.isAllocated() || chunk.getSize() < stream.getLength()) {
                cache.invokeExclusive(reserveCallback, chunk, stream);
            }

            // The chunk's size is updated before the copy so that reads map exactly the bytes
            // written.
            chunk.setSize(stream.getLength());
            cache.invoke(writeCallback, chunk, stream);
        } finally {
            stream.dispose();
        }
    }

    @Override
    public void readPage(int pageIndex, ArrayChunk chunk) {
        // Reading relies on the offset and size that an earlier writePage recorded on the chunk.
        cache.invoke(readCallback, pageIndex, chunk);
    }

    @Override
    public void setLength(long length) {
    }

    private void reserveSpace(FileStorage storage, ArrayChunk chunk, BufferStream stream) {
        chunk.setOffset(offset);
        // Example: a storage length of 100, offset 80 and a 50-byte page leave 20 bytes, so the
        // storage becomes 150 plus growth bytes, and offset then moves to 130. A region given up
        // by a rewritten page is not reused.
        if ((storage.getLength() - offset) < stream.getLength()) {
            storage.setLength(storage.getLength() + stream.getLength() + growth);
        }

        this.offset += stream.getLength();
    }

    private void writeBytes(FileStorage storage, ArrayChunk chunk, BufferStream stream) {
        // Maps exactly the page's byte count at the chunk's offset and copies the whole buffer
        // from its start.
        final ByteBuffer buff = mapRegion(storage, chunk.getOffset(), stream.getLength(), FileChannel.MapMode.READ_WRITE);
        stream.getBuffer().position(0);
        buff.put(stream.getBuffer());
    }

    private void loadPage(final FileStorage storage, final int pageIndex, final ArrayChunk chunk) {
        final ByteBuffer buff = mapRegion(storage, chunk.getOffset(), chunk.getSize(), FileChannel.MapMode.READ_ONLY);
        ByteStream stream = new ByteBufferStream(buff, chunk.getSize());
        try {
            // The stream is disposed even when the page fails validation.
            deserializePage(stream, chunk, pageIndex);
        } finally {
            stream.dispose();
        }
    }

    private void deserializePage(ByteStream stream, ArrayChunk chunk, int pageIndex) {
        BinaryReader reader = new BinaryReader(stream);
        // The header fields are checked in the order they were written: page index, byte size,
        // then element count. Any mismatch is reported as damaged storage.
        if (reader.readInt32() != pageIndex) {
            throw ErrorException.wrap(new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(
                    "Unexpected buffer page index was read from file storage. Maybe this storage was damaged."));
        } else if (reader.readInt64() != chunk.getSize()) {
            throw ErrorException.wrap(new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(
                    "Unexpected buffer byte size was read from file storage. Maybe this storage was damaged."));
        } else {
            int count = reader.readInt32();
            T[] items = (T[]) (T[]) chunk.getArray();
            if (count != items.length) {
                throw ErrorException.wrap(new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception(
                        "Unexpected buffer size was read from file storage. Maybe this storage was damaged."));
            } else {
                int maxIdx = NO_INDEX;
                int[] indexes = new int[count];
                for (int i = 0; i < count; ++i) {
                    indexes[i] = reader.readInt32();
                    // The highest index tells how many unique items follow, since they were
                    // numbered from 0. If every element was default, it stays NO_INDEX and no
                    // items are read.
                    if (maxIdx < indexes[i]) maxIdx = indexes[i];
                }

                T[] uniques = (T[]) (T[]) Array.newInstance(this.elementType, maxIdx + 1);
                for (int i = 0; i < uniques.length; ++i) {
                    uniques[i] = (T) this.serializer.read(stream);
                }

                T defaultEl = (T) DefaultValue.forType(this.elementType);
                for (int i = 0; i < items.length; ++i) {
                    int idx = indexes[i];
                    // NO_INDEX slots get the type's default, and the rest share the deserialized
                    // unique instance, so equal elements come back as one object.
                    if (idx == NO_INDEX) {
                        items[i] = defaultEl;
                    } else {
                        T el = uniques[idx];
                        items[i] = el;
                    }
                }

            }
        }
    }

}
