/*
 * Presents a region of a ByteStream as an indexed sequence of ints, each stored as four bytes at
 * baseOffset + 4 * i. Public constructors fix the count and fill the region up front, with zeros
 * or with values copied from another ISequence, after the private constructor has set up the
 * stream and codec. Every get and set checks the index against count, then Int32Codec converts
 * through ByteConverter inside a lock on its scratch array, adding the stream's sync root when the
 * stream implements SyncRootProvider.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;

/// Generic collection of 32-bit integers wrapping the stream.
public class Int32Sequence implements ISequence
{
    private final ByteStream stream;
    private final Int32Codec buffer;
    private final long baseOffset;
    /**
     * Assigned after the private constructor has run, so it cannot be final.
     */
    private long count;

    public Int32Sequence(long count, ByteStream stream, long baseOffset)
    {
        this(stream, baseOffset);
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        this.count = count;
        long pos = baseOffset;
        // i stays 0, so the region is filled with count zero-valued ints; count 3 at baseOffset
        // 100 writes bytes 100 to 111.
        int i = 0;
        while (count-- > 0)
        {
            this.buffer.writeValue(i, stream, pos);
            pos += this.buffer.getSize();
        }
    }

    public Int32Sequence(ISequence source, long offset, long count, ByteStream stream, long baseOffset)
    {
        this(stream, baseOffset);
        if (source == null)
            throw new ArgumentNullException("collection", "source collection is null.");
        // Only the lower bound of offset is checked; reading past the end of source is left to
        // source.getInt.
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset",
                "offset is less than the lower bound of specified collection.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        this.count = count;
        long pos = baseOffset;
        while (count-- > 0)
        {
            // offset is a long here, so the long overload of getInt is called on source.
            this.buffer.writeValue(source.getInt(offset++), stream, pos);
            pos += this.buffer.getSize();
        }
    }
    
    private Int32Sequence(ByteStream stream, long baseOffset)
    {
        this.stream = stream;
        this.buffer = new Int32Codec();
        this.baseOffset = baseOffset;
    }

    @Override
    public int size()
    {
        return (int)count;
    }

    @Override
    public long longSize()
    {
        return count;
    }

    public Integer getItem(int i)
    {
        return getInt(i);
    }

    @Override
    public void setItem(int i, Integer v)
    {
        setInt(i, v);
    }

    public Integer getItem(long i)
    {
        return getInt(i);
    }

    @Override
    public void setItem(long i, Integer v)
    {
        setInt(i, v);
    }

    public boolean isFixedSize()
    {
        return false;
    }

    @Override
    public Object getArray()
    {
        // Returns null because the values are held in the stream, not in an array.
        return null;
    }

    public ArrayBase getElementType()
    {
        return null;
    }

    @Override
    public final int getInt(int i)
    {
        checkIndex(i);
        // The (long) cast makes the multiply 64-bit: index 600,000,000 times 4 would overflow an
        // int, but here gives baseOffset + 2,400,000,000.
        return this.buffer.readValue(this.stream, this.baseOffset + (long)i * this.buffer.getSize());
    }

    @Override
    public final void setInt(int i, int value)
    {
        checkIndex(i);
        this.buffer.writeValue(value, this.stream, this.baseOffset + (long)i * this.buffer.getSize());
    }

    @Override
    public final int getInt(long i)
    {
        checkIndex(i);
        return this.buffer.readValue(this.stream, this.baseOffset + i * this.buffer.getSize());
    }

    @Override
    public final void setInt(long i, int value)
    {
        checkIndex(i);
        this.buffer.writeValue(value, this.stream, this.baseOffset + i * this.buffer.getSize());
    }

    private void checkIndex(long i)
    {
        if (i < 0)
            throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
        // The index must satisfy 0 <= i < count; with count 10, indexes 0 to 9 pass and 10 throws.
        if (i >= this.count)
            throw new ArgumentOutOfRangeException("index", "specified index is greater than the higher bound of this collection.");
    }
    
    public Object getObject(long i)
    {
        return getItem(i);
    }

    public Object getObject(int i)
    {
        return getItem(i);
    }

    private static class Int32Codec
    {
        private final int size;
        private final byte[] bytes;
        private final int defaultValue;

        public Int32Codec()
        {
            // Fixed four-byte width; getSize, the scratch array and the read-length check all use
            // it, so element i sits at baseOffset + 4 * i.
            this.size = 4;
            this.bytes = new byte[this.size];
            this.defaultValue = 0;
        }

        public final int getSize()
        {
            return this.size;
        }

        public final void writeValue(int value, ByteStream stream, long position)
        {
            // Holding the scratch lock across conversion and transfer stops another thread from
            // overwriting the bytes between putInt and the stream write.
            synchronized (this.bytes)
            {
                ByteConverter.putInt(value, this.bytes,0);

                if (TypeChecks.isInstance(stream, SyncRootProvider.class))
                {
                    synchronized (((SyncRootProvider)stream).getSyncRoot())
                    {
                        writeBytes(stream, position);
                    }
                }
                else
                {
                    writeBytes(stream, position);
                }
            }
        }

        public final int readValue(ByteStream stream, long position)
        {
            synchronized (this.bytes)
            {
                boolean ok;
                // The stream's own sync root is taken only when the stream implements
                // SyncRootProvider; other streams get only the scratch-array lock.
                if (TypeChecks.isInstance(stream, SyncRootProvider.class))
                {
                    synchronized (((SyncRootProvider)stream).getSyncRoot())
                    {
                        ok = readBytes(stream, position);
                    }
                }
                else
                {
                    ok = readBytes(stream, position);
                }
                // If fewer than four bytes come back, the result is 0 rather than a value built
                // from stale bytes.
                if (!ok)
                    return this.defaultValue;

                return ByteConverter.readInt(this.bytes,0);
            }
        }
        
        private void writeBytes(ByteStream stream, long position)
        {
            stream.setPosition(position);
            stream.write(this.bytes, 0, this.size);
        }

        private boolean readBytes(ByteStream stream, long position)
        {
            stream.setPosition(position);
            // True only when all size bytes were read; a stream ending two bytes after position
            // yields false.
            return stream.read(this.bytes, 0, this.size) == this.size;
        }
    }
}
