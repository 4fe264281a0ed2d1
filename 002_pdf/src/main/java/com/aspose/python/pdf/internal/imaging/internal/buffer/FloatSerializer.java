/*
 * Converts floats to and from four bytes at a given stream offset using ByteOrders.converter. All
 * methods share one 4-byte scratch array, so they are synchronized on the serializer instance.
 * They also lock the object returned by getSyncRoot for the stream, so that setPosition and the
 * following read or write run as one step. readObject and writeObject box and unbox through the
 * Float variants.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;


import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

/**
 * Implements {@link ElementSerializer} for {@code float}.
 */
class FloatSerializer extends ElementSerializer
{
    /**
     * Buffer used to pass multi-byte data into stream.
     */
    private final byte[] buffer = new byte[4];

    public synchronized Float readFloatBoxed(ByteStream stream, long offset)
    {
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(offset);
            stream.read(buffer, 0, 4);
            return ByteOrders.converter.readFloat(buffer, 0);
        }
    }

    public synchronized float readFloat(ByteStream stream, long offset)
    {
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(offset);
            stream.read(buffer, 0, 4);
            return ByteOrders.converter.readFloat(buffer, 0);
        }
    }

    @Override
	public synchronized void readInto(ByteStream stream, long position, Object array, int offset, int count)
	{
		// The local array shadows the field, so this.buffer is the byte scratch and buffer is the
		// destination. Reads happen back to back from position, four bytes per float, filling
		// slots offset through offset + count - 1.
		float[] buffer = (float[]) array;
		synchronized (getSyncRoot(stream))
		{
			stream.setPosition(position);
			int i = 0;
			while (i < count)
			{
				stream.read(this.buffer, 0, 4);
				buffer[offset] = ByteOrders.converter.readFloat(this.buffer, 0);
				i++;
				offset++;
			}
		}
	}

    public synchronized void writeFloatBoxed(Float value, ByteStream stream, long offset)
    {
        // The value is converted before the stream lock is taken; the instance lock alone keeps
        // the scratch array stable until the write.
        ByteOrders.converter.putFloat((float) value, buffer, 0);
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(offset);
            stream.write(buffer, 0, 4);
        }
    }

    public synchronized void writeFloat(float value, ByteStream stream, long offset)
    {
        ByteOrders.converter.putFloat(value, buffer, 0);
        synchronized (getSyncRoot(stream))
        {
            stream.setPosition(offset);
            stream.write(buffer, 0, 4);
        }
    }

    @Override
	public synchronized void writeRange(Object buffer, long offset, long numItems, ByteStream stream, long position)
	{
		float[] buf = (float[]) buffer;
		// With no source array, the scratch is zeroed once and then written unchanged numItems
		// times, so every slot becomes four zero bytes.
		if (buf == null)
		{
			this.buffer[0] = 0;
			this.buffer[1] = 0;
			this.buffer[2] = 0;
			this.buffer[3] = 0;
		}

		synchronized (getSyncRoot(stream))
		{
			stream.setPosition(position);
			for (long i = 0; i < numItems; i++)
			{
				if (buf != null)
				{
					// offset indexes the source array and moves forward with each item, so items
					// offset through offset + numItems - 1 are written.
					ByteOrders.converter.putFloat(buf[(int) offset], this.buffer, 0);
				}

				stream.write(this.buffer, 0, 4);
				offset++;
			}
		}
	}

    @Override
    public int getElementSize()
    {
        return 4;
    }

    @Override
    public void writeObject(Object value, ByteStream stream, long offset)
    {
        writeFloatBoxed((Float) value, stream, offset);
    }

    @Override
    public Object readObject(ByteStream stream, long offset)
    {
        return readFloatBoxed(stream, offset);
    }
}
