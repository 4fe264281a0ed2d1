/*
 * Reads and writes ints as four-byte records on a ByteStream, with the byte order set by
 * ByteOrders.converter. Single-value methods seek to the given position; readInto and writeRange
 * seek once and then transfer count records back to back. writeObject and readObject adapt the
 * untyped ElementSerializer calls to the Integer methods.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;


import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

public class Int32Serializer extends ElementSerializer
{
    /**
     * Each instance has its own four-byte scratch buffer. Each method fills and uses
     * it while holding the instance lock and the stream's sync root.
     */
    private final byte[] buffer = new byte[4];
    
    /**
     * Same as readInt except that the result is boxed, which is the form readObject returns.
     */
    public synchronized Integer readInteger(ByteStream stream, long position)
    {
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            stream.read(buffer, 0, 4);
            return ByteOrders.converter.readInt(buffer, 0);
        }
    }
    
    public synchronized int readInt(ByteStream stream, long position)
    {
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            stream.read(buffer, 0, 4);
            return ByteOrders.converter.readInt(buffer, 0);
        }
    }

    @Override
    public synchronized void readInto(ByteStream stream, long position, Object array, int offset, int count)
    {
        int[] ints = (int[])array;
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            // Seeks once and reads records in sequence, so the i-th value comes from position + 4
            // * i; with offset 2 and count 3, ints[2] to ints[4] are filled.
            for (int i = 0; i < count; ++i)
            {
                stream.read(buffer, 0, 4);
                ints[offset++] =  ByteOrders.converter.readInt(buffer, 0);
            }
        }
    }

    public synchronized void writeInteger(Integer value, ByteStream stream, long position)
    {
        // Encoding into the scratch buffer happens under the instance lock only; the stream's sync
        // root is held just for the seek and write.
        ByteOrders.converter.writeInt(value, buffer, 0);
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            stream.write(buffer, 0, 4);
        }
    }
    
    public synchronized void writeInt(int value, ByteStream stream, long position)
    {
        ByteOrders.converter.writeInt(value, buffer, 0);
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            stream.write(buffer, 0, 4);
        }
    }

    @Override
    public synchronized void writeRange(Object array, long index, long count, ByteStream stream, long position)
    {
        int[] ints = (int[])array;
        if (ints == null)
        {
            // A null array means count zero records: the buffer is zeroed once here and written
            // count times below.
            buffer[0] = 0;
            buffer[1] = 0;
            buffer[2] = 0;
            buffer[3] = 0;
        }
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(position);
            for(long i = 0; i < count; ++i, ++index)
            {
                if (ints != null)
                    ByteOrders.converter.writeInt(ints[(int)index], buffer, 0);
                stream.write(buffer, 0, 4);
            }
        }
    }

    @Override
    public int getElementSize()
    {
        return 4;
    }

    @Override
    public void writeObject(Object value, ByteStream stream, long position)
    {
        writeInteger((Integer)value, stream, position);
    }

    @Override
    public Object readObject(ByteStream stream, long position)
    {
        return readInteger(stream, position);
    }
}
