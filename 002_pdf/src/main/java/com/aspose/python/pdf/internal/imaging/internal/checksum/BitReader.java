/*
 * Reads bit fields from a StreamSource, taking bits from the low end of each byte first, and can
 * drop to a byte boundary for raw byte reads. currentByte holds the unread bits shifted down, and
 * bitsUsed counts the bits already spent, with -1 meaning no byte is loaded.
 */
package com.aspose.python.pdf.internal.imaging.internal.checksum;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;

public class BitReader
{
    private static final byte MASKS[] = {1, 3, 7, 15, 31, 63, 127, (byte)255};
    private final StreamSource source;
    private int currentByte;
    private int bitsUsed;

    public BitReader(StreamSource source)
    {
        this.source = source;
        bitsUsed = -1;
    }

    public int readBytes(byte[] buffer, int offset, int numOfBytes)
    {
        // Discards any bits left in the current byte so the raw read starts at the source's next
        // byte.
        alignToByte();
        return source.read(buffer, offset, numOfBytes);
    }

    public int readBits(int numOfBits)
    {
        int result = 0;
        int offset = 0;

        while(numOfBits > 0)
        {
            if (bitsUsed < 0 || 8 <= bitsUsed)
            {
                currentByte = source.readByte();
                bitsUsed = 0;

                if (currentByte == -1)
                {
                    // readByte gives -1 when the source is exhausted, and any bits already
                    // gathered for this call are lost.
                    throw new EndOfStreamException();
                }
            }

            // Takes as many bits as the request needs or the byte has left. Example: byte 0xB4 and
            // readBits(3) give 4 and leave 0x16, and a following readBits(6) takes those 5 bits,
            // then 1 bit from the next byte placed at bit 5.
            final int bitsToRead = bitsUsed + numOfBits - 8 > 0 ? 8 - bitsUsed : numOfBits;
            result |= ((currentByte & (MASKS[bitsToRead - 1] & 0xFF)) << offset);

            offset += bitsToRead;
            bitsUsed += bitsToRead;
            numOfBits -= bitsToRead;

            if (bitsUsed < 8)
            {
                currentByte >>= bitsToRead;
            }
        }
        return result;
    }

    public void alignToByte()
    {
        bitsUsed = -1;
    }
}
