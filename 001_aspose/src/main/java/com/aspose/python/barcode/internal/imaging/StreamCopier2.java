/*
 * Copies a byte range from one StreamContainer to another through a single buffer taken from the
 * shared allocator. The count is capped at Integer.MAX_VALUE. Both streams are positioned first,
 * then blocks are read and written until the range is done, and a short read raises IOException2.
 * The two-argument form copies everything from the source's current position onward.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.IOException2;

class StreamCopier2 {
    public static void copyStream(StreamContainer source, long sourceAddress, long byteCount, StreamContainer destination, long destinationAddress) {
        if (byteCount > Integer.MAX_VALUE) {
            byteCount = Integer.MAX_VALUE;
        }

        // The buffer is sized to the capped count, so when the allocator returns exactly that size
        // the loop runs once; a count of zero skips the loop entirely.
        byte[] buffer = AllocatorFactory.shared(0).allocateBytes((int) byteCount);
        // Seek both streams relative to their beginning.
        source.seek(sourceAddress, 0);
        destination.seek(destinationAddress, 0);
        long finish = sourceAddress + byteCount;
        while (sourceAddress < finish) {
            // Limits the block to the bytes still to copy, so the final block never reads past
            // finish.
            int blockSize = (int) MathHelper.min(finish - sourceAddress, SystemArray.wrap(buffer).longLength());
            if (source.readInto(buffer, 0, blockSize) != blockSize) {
                throw new IOException2(StringHelper.concatAll(new String[]{"Failed to read ", DigitFormat.format(blockSize), " bytes from stream."}));
            }

            destination.writeAll(buffer);
            sourceAddress += blockSize;
        }
    }

    public static void copyStream(StreamContainer source, StreamContainer destination) {
        // Copies from the current source position, with the count being the bytes remaining after it.
        // Writing begins at the destination's current position.
        copyStream(source, source.getPosition(), source.getLength() - source.getPosition(), destination, destination.getPosition());
    }
}
