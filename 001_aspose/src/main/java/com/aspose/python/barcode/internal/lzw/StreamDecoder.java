/*
 * Reads LZW codes most significant bit first from byte chunks supplied by a CanvasProvider, giving
 * LzwDecoder one code per readCode call.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.pipeline.CanvasProvider;

public class StreamDecoder extends LzwDecoder
{
    private final CanvasProvider reader;
    private int bufferPos;
    private byte[] buffer;
    private int bufferLength;
    private int bitBuffer;
    /**
     * Starts at 8, meaning no unread bits; 8 minus bitCount is the number of buffered bits not yet
     * used.
     */
    private int bitCount = 8;
    public StreamDecoder(CanvasProvider bufferReader, int resultCodeSize)
    {
        super(resultCodeSize, 2);
        if (bufferReader == null)
        {
            throw new ArgumentNullException("bufferReader");
        }

        this.reader = bufferReader;
    }

    @Override
    protected int adjustLimit(int index)
    {
        return index - 1;
    }

    @Override
    protected Settings readCode()
    {
        bitCount += getBitWidth();
        Settings result = new Settings();
        result.enabled = true;
        // Pulls bytes until a whole code is buffered. At 9 bits from a fresh state, 8 + 9 = 17;
        // two bytes bring it to 1, and the code is the top 9 of those 16 bits, leaving 7.
        while (bitCount > 8)
        {
            if (bufferPos < bufferLength)
            {
                bitBuffer = (bitBuffer << 8) | (buffer[bufferPos++] & 0xFF);
                bitCount -= 8;
            }
            else
            {
                Payload chunk = reader.getCanvas().duplicate();
                // A chunk with count 0 is taken as new data whose length is its offset field; any
                // other count ends the read, with the chunk's label as the error.
                if (chunk.count == 0)
                {
                    buffer = chunk.data;
                    bufferLength = chunk.offset;
                    bufferPos = 0;
                }
                else
                {
                    result.enabled = false;
                    result.label = chunk.label;
                    break;
                }
            }
        }

        result.count = (bitBuffer >> (8 - bitCount)) & getMask();
        return result;
    }
}
