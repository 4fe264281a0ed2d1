/*
 * Allocates byte and int arrays under an optional process-wide length cap, maxLength, shrinking
 * the requested length step by step rather than failing at once, and copies rectangular regions
 * out of a row-major buffer. maxLength is static state read by both allocators, so setting it
 * affects every later allocation; zero or a negative value disables the cap. Callers of the
 * allocators must use the length of the returned array, not the count they asked for.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class ArrayAllocator {

    private static int maxLength;

    public static int getMaxLength() {
        return maxLength;
    }

    public static void setMaxLength(int maxLength) {
        ArrayAllocator.maxLength = maxLength;
    }

    /**
     * After an OutOfMemoryError the returned array may be shorter than bytesCount, so callers must
     * use its actual length. A length over maxLength throws OutOfMemoryException, which is not caught
     * here and reaches the caller.
     */
    public static byte[] allocateBytes(long bytesCount)
    {
        // Zero and negative counts are rejected up front, so the shrinking loop always starts from
        // a length of at least one.
        if (bytesCount <= 0)
        {

            throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("bytesCount", "Expected positive number of bytes.");
        }

        long length = bytesCount;
        // Divisor for the next shrink; it doubles after every failure, so the length falls faster
        // each time. For 1000 bytes the attempts are 1000, 500, 125, 15 and then 1, after which
        // 1/32 gives zero and the error is rethrown.
        int maxCountOfTries = 0x02;

        byte[] array = null;
        while (array == null)
        {
            try
            {
                if ((maxLength > 0) && (length > maxLength))
                {
                    throw new OutOfMemoryException();
                }
                array = new byte[(int)length];
            }
            catch (OutOfMemoryError e)
            {
                // retry with an ever smaller length
                long newLength = length / maxCountOfTries;
                // A length above one that divides to zero is clamped to a single element, so one
                // last minimal attempt is made before giving up.
                if ((length > 1) && (newLength == 0))
                {
                    newLength = 1;
                }
                length = newLength;
                maxCountOfTries <<= 1;

                if (length == 0)
                {
                    throw e;
                }
            }
        }

        return array;
    }


    /**
     * Here only OutOfMemoryException triggers shrinking, so a count over maxLength is cut until it fits,
     * while OutOfMemoryError propagates. With maxLength 300 and count 1000, 500 fails and 125
     * fits. A count of 0 yields an empty array.
     */
    public static int[] allocateInts(long intCount)
    {
        long length = intCount;
        int maxCountOfTries = 0x02;

        int[] array = null;
        while (array == null)
        {
            try
            {
                if ((maxLength > 0) && (length > maxLength))
                {
                    throw new OutOfMemoryException();
                }
                array = new int[(int)length];

            }
            catch (OutOfMemoryException ex)
            {
                // retry with an ever smaller length
                long newLength = length / maxCountOfTries;
                if ((length > 1) && (newLength == 0))
                {
                    newLength = 1L;
                }
                length = newLength;
                maxCountOfTries <<= 1;

                if (length == 0)
                {
                    throw ex;
                }
            }
        }

        return array;
    }


    /**
     * Copies rect out of imageData, laid out row-major with origWidth elements per row, into temp
     * packed with the rectangle's width as stride; temp must hold at least width times height
     * elements. When rect covers the whole image and copyOutEntireBitmap is false, imageData
     * itself is returned and temp is left untouched, so the caller then shares the source array.
     */
    public static byte[] copyRegion(byte[] imageData, int origWidth, int origHeight, byte[] temp, Rectangle2 rect, boolean copyOutEntireBitmap)
    {
        int right = rect.getRight();
        int left = rect.getLeft();
        int top = rect.getTop();
        int bottom = rect.getBottom();
        int width = rect.getWidth();
        int height = rect.getHeight();
        if (((left == 0) && (right == origWidth)) && (((top == 0) && (bottom == origHeight))))
        {
            if (copyOutEntireBitmap)
            {
                SystemArray.copy(SystemArray.wrap(imageData), 0, SystemArray.wrap(temp), 0, origWidth * origHeight);
            }
            else
            {
                temp = imageData;
            }
        }
        else if ((left == 0) && (right == origWidth))
        {
            // Full-width rows are contiguous in the source, so the band starting at row top moves
            // in one copy from offset top * origWidth.
            SystemArray.copy(SystemArray.wrap(imageData), top * origWidth, SystemArray.wrap(temp), 0, width * height);
        }
        else
        {
            int size = width;
            // Row-by-row copy: with origWidth 10 and a 4 by 2 rectangle at left 2, top 3, the
            // source rows start at 32 and 42 and land at 0 and 4 in temp.
            int offset = top * origWidth + left;
            for (int h = 0; h < height; h++)
            {
                SystemArray.copy(SystemArray.wrap(imageData), offset + h * origWidth, SystemArray.wrap(temp), h * size, size);
            }
        }

        return temp;
    }
}
