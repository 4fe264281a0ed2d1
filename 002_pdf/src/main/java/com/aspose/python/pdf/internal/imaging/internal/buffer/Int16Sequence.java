/*
 * Presents a region of a ByteStream as an indexed sequence of shorts, element i living at
 * baseOffset plus i times the codec's element width. The public constructors fix the count and
 * write every element up front, either zeros or values copied from another IShortSequence, after
 * the private constructor sets up the stream and codec. Each get and set checks the index against
 * count, then the nested Int16Codec converts through ByteConverter inside a lock on its scratch
 * array, also taking the stream's sync root when the stream implements SyncRootProvider.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.sync.SyncRootProvider;

/// Generic collection of 16-bit integers wrapping the stream.
public class Int16Sequence implements IShortSequence
{
    private final ByteStream stream;
    private final Int16Codec buffer;
    private final long baseOffset;
    /**
     * Not final because each public constructor assigns it after the private constructor has run.
     */
    private long count;
    
    public Int16Sequence(long count, ByteStream stream, long baseOffset)
    {
        this(stream, baseOffset);
        // Zero is accepted and gives an empty sequence with nothing written.
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "count value must be positive");
        this.count = count;
        long pos = baseOffset;
        // i is never changed, so every slot in the region is initialised to zero.
        short i = 0;
        while (count-- > 0)
        {
            buffer.writeValue(i, stream, pos);
            pos += buffer.getSize();
        }
    }

    public Int16Sequence(IShortSequence source, int offset, int count, ByteStream stream, long baseOffset)
    {
        this(stream, baseOffset);
        if (source == null)
            throw new ArgumentNullException("collection", "source collection is null.");
        // Only the lower bound of offset is checked here; reads past the end of source are left to
        // source.getShort.
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset",
                "offset is less than the lower bound of specified collection.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        this.count = count;
        long pos = baseOffset;
        while (count-- > 0)
        {
            // Copies source[offset], source[offset + 1], and so on into consecutive slots starting
            // at baseOffset.
            buffer.writeValue(source.getShort(offset++), stream, pos);
            pos += buffer.getSize();
        }
    }
    
    private Int16Sequence(ByteStream stream, long baseOffset)
    {
        this.stream = stream;
        this.buffer = new Int16Codec();
        this.baseOffset = baseOffset;
    }

    @Override
    public final int size()
    {
        // Narrows the long count to int; longSize returns it unchanged.
        return (int)count;
    }

    @Override
    public final long longSize()
    {
        return count;
    }

    public Short getItem(int i)
    {
        return getShort(i);
    }

    @Override
    public void setItem(int i, Short v)
    {
        setShort(i, v);
    }

    public Short getItem(long i)
    {
        return getShort(i);
    }

    @Override
    public void setItem(long i, Short v)
    {
        setShort(i, v);
    }

    public boolean isFixedSize()
    {
        return false;
    }

    @SuppressWarnings("unchecked")
    public <ArrayType> ArrayType getBuffer()
    {
        // No backing array exists, since the elements live only in the stream.
        return null;
    }

    public ArrayBase getElementType()
    {
        return null;
    }

    @Override
    public final short getShort(int i)
    {
        checkIndex(i);
        // Casting i to long before multiplying keeps the offset product in 64-bit arithmetic, so a
        // large index cannot wrap around as an int would.
        return this.buffer.readValue(this.stream, this.baseOffset + (long)i * this.buffer.getSize());
    }

    @Override
    public final void setShort(int i, short value)
    {
        checkIndex(i);
        this.buffer.writeValue(value, this.stream, this.baseOffset + (long)i * this.buffer.getSize());
    }

    @Override
    public final short getShort(long i)
    {
        checkIndex(i);
        return this.buffer.readValue(this.stream, this.baseOffset + i * this.buffer.getSize());
    }

    @Override
    public final void setShort(long i, short value)
    {
        checkIndex(i);
        this.buffer.writeValue(value, this.stream, this.baseOffset + i * this.buffer.getSize());
    }

    private void checkIndex(long i)
    {
        // Valid indexes run from 0 to count - 1; with count 10, index 10 throws the upper-bound
        // error.
        if (i < 0)
            throw new ArgumentOutOfRangeException("index", "specified index is less than the lower bound of this collection.");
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

    /**
     * Converts one short through a scratch array sized by TypeChecks.sizeOf. Locking that array
     * serialises conversion and transfer across threads.
     */
    private static class Int16Codec
    {
        private final int size;
        private final byte[] bytes;
        private final short defaultValue;

        public Int16Codec()
        {
            // Element width comes from TypeChecks.sizeOf. getSize, the scratch array and the
            // read-length check all follow this one value.
            this.size = TypeChecks.sizeOf(7);
            this.bytes = new byte[this.size];
            this.defaultValue = 0;
        }

        public final int getSize()
        {
            return this.size;
        }

        public final void writeValue(short value, ByteStream stream, long position)
        {
            // The scratch-array lock is taken first and the stream's sync root second, so
            // conversion and transfer of one value finish before another thread can reuse the
            // bytes.
            synchronized (this.bytes)
            {
                ByteConverter.putShort(value, this.bytes,0);

                // Streams that do not implement SyncRootProvider are written with no stream-level
                // lock, only the scratch-array lock.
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

        public final short readValue(ByteStream stream, long position)
        {
            synchronized (this.bytes)
            {
                boolean ok;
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
                // A short read returns 0 instead of decoding partly filled bytes.
                if (!ok)
                    return this.defaultValue;

                return ByteConverter.readShort(this.bytes,0);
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
            return stream.read(this.bytes, 0, this.size) == this.size;
        }
    }
}
