package com.aspose.python.pdf.internal.imaging.internal.gif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.ColorPalette2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Utility class that implements the GIF IO generic algorithms.
 */
public final class GifIo {

    private static final byte BLOCK_TERMINATOR = 0x00;

    private static final int BYTES_PER_COLOR = 3;

    /**
     * Reads the palette from the specified stream.
     *
     * @param stream the stream.
     * @param palSize Size of the pal.
     *
     * @return the loaded palette.
     */
    public static ColorPalette3 readPalette(OffsetStream stream, int palSize)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // A palette needs at least one entry.
        if (palSize <= 0)
        {
            throw new NotSupportedException("palSize");
        }
        // Three bytes per entry, red, green and blue; 256 entries need 768 bytes.
        int buffArrCunt = BYTES_PER_COLOR * palSize;
        int[] argb = new int[palSize];
        byte[] buffer = new byte[buffArrCunt];

        // Try to load all the needed color bytes
        if (buffArrCunt != stream.read(buffer))
        {
            // A single read must deliver every byte; a short read fails here.
            throw new ImageProcessingException(
                                             "Cannot load palette. Not enough bytes to read from the stream.");
        }

        // Every entry is made fully opaque, since the file stores no alpha.
        int collor = 0xFF000000;
        for (int i = 0; i < palSize; i++)
        {
            // Adding 256 before masking gives the same result as masking alone: a byte of -1
            // becomes 255.
            argb[i] = collor | ((256 + buffer[i * 3]) & 0xFF) << 16
                    | ((256 + buffer[i * 3 + 1]) & 0xFF) << 8
                    | (256 + buffer[i * 3 + 2]) & 0xFF;
        }

        return new ColorPalette2(argb);
    }

    /**
     * Writes the palette to specified stream.
     *
     * @param stream the stream.
     * @param palette the palette.
     */
    public static void writePalette(OffsetStream stream, ColorPalette3 palette)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        if (palette == null)
        {
            throw new ArgumentNullException("palette");
        }

        // Alpha is dropped. Each entry is written as three bytes in red, green, blue order, with
        // no count or padding.
        int[] argb = palette.getArgb32Entries();

        //value in range from -128 to 127, 1 byte data, palette
        //should be transmitted as a sequence of unsigned 3x8 bits numbers.
        byte[] buffer = new byte[argb.length * 3];
        int index = 0;
        for(int i = 0; i < argb.length; i++)
        {
            int value = argb[i];
            byte r = (byte)((value >> 16) & 0xff);
            byte g = (byte)((value >> 8) & 0xff);
            byte b = (byte)((value) & 0xff);
            buffer[index++] = r;
            buffer[index++] = g;
            buffer[index++] = b;
        }

        stream.write(buffer);
    }

    /**
     * Reads the specified number of bytes from the stream.
     *
     * @param streamContainer the stream.
     * @param count the count.
     *
     * @return Loaded bytes collection.
     */
    public static byte[] readBytes(OffsetStream streamContainer, int count)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        byte[] buff = new byte[count];
        // The whole count must arrive in a single read.
        if (streamContainer.read(buff) != count)
        {
            throw new ImageProcessingException(
                                             "Cannot load data. There is not enough bytes to read from stream.");
        }

        return buff;
    }

    /**
     * Writes data collection to the stream.
     *
     * @param values Bytes to save into stream.
     * @param streamContainer The stream to save data to.
     */
    public static void writeSubBlocks(byte[] values, OffsetStream streamContainer)
    {
        // Writes go to the base stream directly.
        writeSubBlocks(values, streamContainer.getBaseStream());
    }

    /**
     * Writes data collection to the stream as sub-blocks of up to 255 bytes,
     * followed by the block terminator.
     *
     * @param values the values.
     * @param stream the stream.
     */
    public static void writeSubBlocks(byte[] values, ByteStream stream)
    {
        // A null or empty array writes only the terminator.
        if(values != null)
        {
            int count;
            // For example, 600 bytes become blocks of 255, 255 and 90, each after its length byte.
            for (int start = 0; start < values.length; start += count)
            {
                count = MathUtils.min(255, values.length - start);
                stream.writeByte((byte)count);
                stream.write(values, start, count);
            }
        }
        stream.writeByte(BLOCK_TERMINATOR);
    }

    public static byte[] readSubBlocks(OffsetStream stream)
    {
        return readSubBlocks(stream.getBaseStream());
    }

    public static byte[] readSubBlocks(ByteStream stream)
    {
        // Two passes. The first walks the length bytes to total the size; the second seeks back
        // and reads the data into one array.
        long offset = stream.getPosition();
        int count = 0;
        int blockSize = stream.readByte();

        while (blockSize != BLOCK_TERMINATOR)
        {
            if (blockSize == -1)
            {
                // End of stream in the first pass yields a one-byte array holding zero instead of
                // an error.
                return new byte[] { 0x00 };
            }

            count += blockSize;
            // Skips the data, relative to the current position, to reach the next length byte.
            stream.seek(blockSize, 1); // move to the next size

            blockSize = stream.readByte();
        }

        byte[] res = new byte[count];
        int done = 0;
        stream.seek(offset, 0);

        while (done < res.length)
        {
            blockSize = stream.readByte();
            if (blockSize <= 0 || blockSize > res.length - done)
            {
                throw new ImageProcessingException(
                                                 "Cannot load application data. There is not enough bytes to read from stream.");
            }

            int readRes = stream.read(res, done, blockSize);
            if (readRes != blockSize)
            {
                throw new ImageProcessingException(
                                                 "Cannot load application data. There is not enough bytes to read from stream.");
            }

            done += readRes;
        }

        // On success the stream is left just past the terminator.
        if (stream.readByte() != BLOCK_TERMINATOR)
        {
            throw new ImageProcessingException(
                                             "Cannot load application data. The block terminator is expected after a sequence of data sub-blocks.");
        }

        return res;
    }

    private GifIo()
    {
    }
}
