/*
 * Copies an arbitrary run of bits between byte arrays at any bit offsets. Within a byte, bit
 * offset 0 is the most significant bit. copyBits walks the source one source byte at a time, and
 * packBits merges each chunk into one destination byte.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;

public class BitCopier
{
    /**
     * Each pass copies up to the end of the current source byte, splitting over two destination
     * bytes when needed. Example: sourceOffset 5, destOffset 6, count 6 gives copyNow 3 and
     * firstPart 2, then 1 bit at the start of the next destination byte.
     */
    public static void copyBits(byte[] source, int sourceOffset, byte[] dest, int destOffset, int count)
    {
        while (count > 0)
        {
            int srcb = sourceOffset % 8;
            byte srcBits;
            srcBits = source[sourceOffset / 8];

            int copyNow = MathHelper.min(8 - srcb, count);
            int dstb = destOffset % 8;
            byte destBits;
            destBits = dest[destOffset / 8];

            // bits that still fit into the current destination byte
            int firstPart = MathHelper.min(8 - dstb, copyNow);

            byte[] destPtr = new byte[1];
            destPtr[0] = destBits;
            packBits(srcBits, srcb, destPtr, dstb, firstPart);
            destBits = destPtr[0];
            dest[destOffset / 8] = destBits;
            destOffset += firstPart;

            if (copyNow > firstPart)
            {
                // Reread because destOffset now points into the following destination byte.
                destBits = dest[destOffset / 8];

                destPtr[0] = destBits;
                packBits(srcBits, srcb + firstPart, destPtr, destOffset % 8, copyNow - firstPart);
                destBits = destPtr[0];
                dest[destOffset / 8] = destBits;
                destOffset += copyNow - firstPart;
            }

            count -= copyNow;
            sourceOffset += copyNow;
        }
    }

    // Writes count bits of source, starting at sourceOffset, into dest[0] at destOffset.
    private static void packBits(byte source, int sourceOffset, byte[] dest, int destOffset, int count)
    {
        // The chosen source bits are shifted to the top of a 32-bit value, then down by 24 +
        // destOffset. A mask built the same way clears those destination bits before the OR, so
        // the other bits of dest[0] are kept.
        dest[0] = (byte) (int) ((dest[0] & 0xff & (~(((255L >> 8 - destOffset - count & 0xffffffffL) << (32 - count & 0x1f) & 0xffffffffL) >> 24 + destOffset & 0xffffffffL) & 0xffffffffL & 0xffffffffL) | (((source & 0xff & 0xffffffffL) >> 8 - sourceOffset - count & 0xffffffffL) << (32 - count & 0x1f) & 0xffffffffL) >> 24 + destOffset & 0xffffffffL) & 0xffffffffL);
    }
}
