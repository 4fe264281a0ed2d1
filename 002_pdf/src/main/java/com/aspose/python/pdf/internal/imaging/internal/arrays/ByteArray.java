/*
 * Byte array over ByteArrayStorage that also serves as a PixelBuffer. Single bytes are read and
 * written by int or long index, and whole ranges move to or from a ByteStream one storage chunk at
 * a time via getRange. Copies between arrays take one of three routes: storage-to-storage when the
 * other side unwraps to an ArrayBase, a byte loop through PixelBuffer for other non-views, or a
 * hand-off to storage when the other side is a view. deepClone builds a same-length array with the
 * same context and fills it through copyTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.arrays;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;
import com.aspose.python.pdf.internal.imaging.internal.storage.ByteArrayStorage;
import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ByteArray
        extends ArrayBase
        implements PixelBuffer, ArrayLike<Byte> {
    /**
     * The same object as the inherited storage, kept under its concrete type so the byte accessors
     * avoid a cast on every call.
     */
    private final ByteArrayStorage byteStorage;
    private static final String lengthName = "length";

    public ByteArray(final long length) {
        this(length, (byte) 0);
    }

    public ByteArray(final long length, final byte fill) {
        this(length, Byte.valueOf(fill), ImageOptions.createDefault());
    }

    public ByteArray(final long length, final ImageOptions context) {
        this(length, Byte.valueOf((byte) 0), context);
    }

    /**
     * Every other constructor ends here. The cast below holds because the storage given to super
     * is created in this call as a ByteArrayStorage.
     */
    public ByteArray(final long length, final Byte fill, final ImageOptions context) {
        super(
                context != null ? context : ImageOptions.createDefault(),
                new ByteArrayStorage(
                        length,
                        context,
                        fill
                )
        );

        byteStorage = (ByteArrayStorage) storage;
    }

    public Byte getValue(final int index) {
        return getByte(index);
    }

    @Override
    public void setItem(final int index, final Byte value) {
        // The Byte is unboxed for setByte, so a null value throws NullPointerException.
        setByte(index, value);
    }

    public Byte getValue(final long index) {
        return getByteAt(index);
    }

    @Override
    public void setItem(long index, Byte value) {
        setByteAt(index, value);
    }

    /**
     * Returns false, which sends other arrays' copy methods into their storage or element-loop
     * branches rather than the view branch.
     */
    @Override
    public boolean isView() {
        return false;
    }

    @Override
    public <ArrayType> ArrayType unwrap() {
        // noinspection unchecked
        return (ArrayType) this;
    }

    /**
     * Returns this array itself. Copy methods read the storage field of the result.
     */
    @Override
    public ArrayBase getBase() {
        return this;
    }

    @Override
    public <ArrayType> ArrayType getArray() {
        // The bytes live in array storage, not in one plain byte[].
        return null;
    }

    @Override
    public final byte getByte(int index) {
        return byteStorage.getByte(index);
    }

    @Override
    public final void setByte(int index, byte value) {
        byteStorage.setByte(index, value);
    }

    @Override
    public final byte getByteAt(long index) {
        return byteStorage.getByteAt(index);
    }

    @Override
    public final void setByteAt(long index, byte value) {
        byteStorage.setByteAt(index, value);
    }

    @Override
    public final void copyTo(final ByteStream destStream) {
        // Writes the whole array, from index 0 for getLongLength() bytes.
        copyTo(destStream, 0L, getLongLength());
    }

    @Override
    public final void copyTo(final ByteStream destStream, long offset, long count) {
        // Read-only chunks are enough because bytes are only read out. Each chunk's backing byte[]
        // is written from its own offset for its own length: if storage splits 10 bytes into
        // chunks of 6 and 4, two write calls are made.
        final Iterator iterator = getRange(offset, count, true).iterator();
        try {
            while (iterator.hasNext()) {
                final ArrayChunk block = (ArrayChunk) iterator.next();
                destStream.write((byte[]) block.getArray(), (int) block.offset, (int) block.length);
            }
        } finally {
            // The iterator is disposed even when a write throws, provided it is Disposable.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public final int readInto(final ByteStream sourceStream, long offset, long count) {
        // Counts the bytes actually read across all chunks, so the result can be less than count.
        int result = 0;
        // Writable chunks are requested so the stream reads straight into the storage's own
        // arrays.
        final Iterator iterator = getRange(offset, count, false).iterator();
        try {
            while (iterator.hasNext()) {
                final ArrayChunk block = (ArrayChunk) iterator.next();
                final int sourceCount = sourceStream.read((byte[]) block.getArray(), (int) block.offset, (int) block.length);
                // With chunks of 6 and 4 and a stream holding 7 bytes, the first read returns 6
                // and the second returns 1. The loop then stops with result 7.
                result += sourceCount;
                // a short read means the stream is exhausted
                if (sourceCount < block.length) {
                    break;
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    @Override
    public final void copyTo(final long selfIndex, final ArrayLike<?> destArray, final long destIndex, final long length) {
        // All arguments are checked before any byte moves, so a rejected call leaves the
        // destination untouched. For example, selfIndex 5 with length 6 on a 10-byte array fails
        // because 11 > 10.
        if (destArray == null) {
            throw new ArgumentNullException("destArray", "destination array is null.");
        }
        if (selfIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (destIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "destination index is less than the lower bound of destination array.");
        }
        if (length < 0L) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (selfIndex + length > this.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        if (destIndex + length > destArray.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from destination index to the end of destination array.");
        }
        // A non-view destination that unwraps to an ArrayBase gets a storage-to-storage copy. Any
        // other non-view destination must implement PixelBuffer for the cast below, and is filled
        // one byte at a time.
        if (!destArray.isView()) {
            if (destArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(this.storage, selfIndex, destArray.getBase().storage, destIndex, length);
            } else {
                final PixelBuffer destBuffer = (PixelBuffer) destArray;
                long sourceIndex = selfIndex;
                long targetIndex = destIndex;
                // Counts length down to zero while both indexes step up, so bytes move in
                // ascending order. selfIndex 2, destIndex 0 and length 3 copies bytes 2, 3, 4 into
                // 0, 1, 2.
                for (long i = length; i-- > 0; ) {
                    destBuffer.setByteAt(targetIndex++, this.getByteAt(sourceIndex++));
                }
            }
        } else {
            // For a view, the unwrapped object is passed to this array's storage, which performs
            // the copy.
            this.storage.copyTo(selfIndex, destArray.<Object>unwrap(), destIndex, length);
        }
    }

    @Override
    public final void copyFrom(final long selfIndex, final ArrayLike<?> sourceArray, final long sourceIndex, final long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray", "source array is null.");
        }
        if (selfIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "self index is less than the lower bound of current array.");
        }
        if (sourceIndex < 0L) {
            throw new ArgumentOutOfRangeException("selfIndex", "source index is less than the lower bound of source array.");
        }
        if (length < 0L) {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }
        if (selfIndex + length > this.getLongLength()) {
            throw new ArgumentException("length", "length is greater than the number of elements from self index to the end of current array.");
        }
        final long sourceLength = sourceArray.getLongLength();
        if (sourceIndex + length > sourceLength) {
            throw new ArgumentException("length", "length is greater than the number of elements from source index to the end of source array.");
        }

        if (!sourceArray.isView()) {
            if (sourceArray.unwrap() instanceof ArrayBase) {
                ArrayCopyHelper.copy(sourceArray.getBase().storage, sourceIndex, this.storage, selfIndex, length);
            } else {
                final PixelBuffer sourceBuffer = (PixelBuffer) sourceArray;
                long destIndex = selfIndex;
                // Reads the source at sourceIndex + i and writes this array at selfIndex + i, in
                // ascending order.
                for (long i = 0; i < length; i++) {
                    this.setByteAt(destIndex++, sourceBuffer.getByteAt(sourceIndex + i));
                }
            }
        } else {
            // A view source is unwrapped and the storage copies from it directly.
            this.storage.copyFrom(selfIndex, sourceArray.<Object>unwrap(), sourceIndex, length);
        }
    }

    @Override
    public final Object deepClone() {
        // The clone starts zero-filled with the same length and context, then receives every byte
        // through the full-length copyTo.
        final ByteArray newArray = new ByteArray(this.getLongLength(), context);
        this.copyTo(newArray);
        return newArray;
    }

    public void resize(final long length) {
        // Passes the new length to storage, which handles the change.
        this.storage.resize(length);
    }

    @Override
    public Byte getItem(final long index) {
        // Boxes the byte read by getByteAt.
        return getValue(index);
    }

    @Override
    public Byte getItem(final int index) {
        return getValue(index);
    }
}
