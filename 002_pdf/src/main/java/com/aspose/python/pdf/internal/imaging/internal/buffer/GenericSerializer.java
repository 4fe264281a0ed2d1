/*
 * Serializes values of type T to and from a ByteStream as fixed-width records, with SizeOf giving
 * the width, ObjectConverter doing the encoding and DefaultValue supplying the value used when
 * data is missing. Single values go through writeObject and readObject; readInto and writeRange
 * loop over arrays, advancing the stream position by one record width per element. The instance
 * lock guards the shared scratch array, and the stream's sync root is held around each seek and
 * transfer.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;


import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization.ObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue;
import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

/**
 * Stores values of T as fixed-size records of SizeOf.sizeOf(cls) bytes. ObjectConverter encodes them
 * through a ByteBuffer over one scratch array, so every method touching that array is
 * synchronized.
 */
public class GenericSerializer<T> extends ElementSerializer<T>
{
    private final int size;
    private final byte[] buffer;
    private final ObjectConverter converter;
    private final ByteBuffer byteBuffer;
    private final ReflectedType typeInfo;
    private final T defaultValue;

    public GenericSerializer(Class<T> cls)
    {
        this.size = SizeOf.sizeOf(cls);
        this.buffer = new byte[this.size];
        this.converter = new ObjectConverter();
        this.typeInfo = TypeChecks.typeOf(cls);
        // The default stands in for records that cannot be fully read, and is what writeRange
        // writes when given no array.
        this.defaultValue = DefaultValue.forType(cls);
        this.byteBuffer = ByteBuffer.wrap(buffer);
    }

    @Override
    public final int getElementSize()
    {
        return this.size;
    }

    @Override
    public final synchronized void writeObject(T value, ByteStream stream, long position)
    {
        this.byteBuffer.position(0);
        this.converter.write(value, this.byteBuffer);

        // Encoding is finished before this block, so the stream's sync root is held only for the
        // seek and write.
        synchronized (getSyncRoot(stream))
        {
            writeBytes(stream, position);
        }
    }

    @Override
    public final synchronized T readObject(ByteStream stream, long position)
    {
        boolean ok;
        synchronized (getSyncRoot(stream))
        {
            ok = readBytes(stream, position);
        }
        // A short read means the scratch bytes do not hold a whole record, so the default is
        // returned instead of decoding them.
        if (!ok)
            return this.defaultValue;

        Object obj = TypeChecks.newInstance(typeInfo.getClassObject());

        this.byteBuffer.position(0);
        obj = this.converter.read(obj, this.byteBuffer);
        return (T)obj;
    }

    private void writeBytes(ByteStream stream, long position)
    {
        stream.setPosition(position);
        stream.write(this.buffer, 0, this.size);
    }

    private boolean readBytes(ByteStream stream, long position)
    {
        stream.setPosition(position);
        // Succeeds only when all size bytes arrive; a record cut off by the end of the stream
        // counts as a failure.
        return stream.read(this.buffer, 0, this.size) == this.size;
    }

    @Override
    public synchronized void readInto(ByteStream stream, long position, Object array, int offset, int count)
    {
        boolean valid = true;
        synchronized (getSyncRoot(stream))
        {
            for (int i = 0; i < count; ++i, position += this.size, ++offset)
            {
                // Once a read fails, valid stays false, so that element and every later one get
                // the default without touching the stream; with count 5 and a failure on the
                // third, the third to fifth elements are defaults.
                if (valid)
                    valid = readBytes(stream, position);

                if (!valid)
                {
                    Array.set(array, offset, this.defaultValue);
                }
                else
                {
                    Object element = TypeChecks.newInstance(this.typeInfo.getClassObject());
                    element = this.converter.read(element, ByteBuffer.wrap(this.buffer));
                    Array.set(array, offset, element);
                }
            }
        }
    }

    @Override
    public synchronized void writeRange(Object array, long index, long count, ByteStream stream, long position)
    {
        if (array == null)
        {
            // With no array the default value is encoded once here, and the loop below writes
            // those same scratch bytes count times.
            this.byteBuffer.position(0);
            this.converter.write(this.defaultValue, this.byteBuffer);
        }
        synchronized (getSyncRoot(stream))
        {
            if (array == null)
            {
                for (long j = 0; j < count; ++j, position += this.size)
                    writeBytes(stream, position);
            }
            else
                for (long j = 0; j < count; ++j, position += this.size, ++index)
                {
                    this.byteBuffer.position(0);
                    this.converter.write(Array.get(array, (int)index), this.byteBuffer);
                    writeBytes(stream, position);
                }
        }
    }
}
