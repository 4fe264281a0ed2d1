package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

public class MemoryUtils {

    public final static String IDENTIFIER = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";

    /**
     * Zero or a negative value means no cap; only a positive limit is compared against requested
     * sizes.
     */
    private static int limit = 0;

    /**
     Pixel bytes maximum allocation limit.
     Set to number of bytes or to 0 (disabled by default).
     */
    public static int getLimit() {
        return limit;
    }

    /**
     Pixel bytes maximum allocation limit.
     Set to number of bytes or to 0 (disabled by default).
     */
    public static void setLimit(int value) {
        limit = value;
    }

    /**
     Creates a data array. On OutOfMemoryError the requested size is reduced and the allocation is retried.
     @param bytesCount Number of elements count.
     @return One dimension width based array of the bytes.
     @throws ArgumentOutOfRangeException Invalid bytesCount value.
     @throws OutOfMemoryException Maximum memory allocation limit reached.
     @throws "java.lang.OutOfMemoryError" Couldn't allocate array for decoded image data. Image is too large.
     */
    public static byte[] allocateBytes(long bytesCount)
    {
        if (bytesCount <= 0)
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");

        byte[] result = null;
        long requestedBytesCount = bytesCount;
        // The divisor doubles after each failed attempt, so the request shrinks faster each round.
        int splitTimes = 2;

        // The returned array can be shorter than bytesCount; callers must use result.length rather
        // than the requested count.
        while (result == null) {
            try {

                if (com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils.getLimit() > 0 && requestedBytesCount > com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils.getLimit())
                    throw new OutOfMemoryException();

                result = new byte[(int)requestedBytesCount];
            } catch (OutOfMemoryError ex) {
                // Example for 1000 bytes: 500, then 125, then 15, then 0, which is raised to 1. If
                // 1 byte also fails, the next result is 0 and the error is rethrown.
                long reducedCount = requestedBytesCount / splitTimes;
                if (requestedBytesCount > 1 && reducedCount == 0) reducedCount = 1;

                requestedBytesCount = reducedCount;
                splitTimes <<= 1;

                if (requestedBytesCount == 0)
                    throw ex;
            }
        }

        return result;
    }

    /**
     Creates a data array. On OutOfMemoryError the requested size is reduced and the allocation is retried.
     @param bytesCount Number of elements count.
     @return One dimension width based array of the bytes.
     @throws "java.lang.OutOfMemoryError" Couldn't allocate array for decoded image data. Image is too large.
     */
    public static int[] allocateInts(long bytesCount){
        // Same retry scheme as allocateBytes, counted in int elements; the array may come back
        // shorter than requested.
        int[] result = null;
        long requestedBytesCount = bytesCount;
        int splitTimes = 2;

        while (result == null) {
            try {

                if (com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils.getLimit() > 0 && requestedBytesCount > com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils.getLimit())
                    throw new OutOfMemoryException();

                result = new int[(int)requestedBytesCount];
            } catch (OutOfMemoryError ex) {
                long reducedCount = requestedBytesCount / splitTimes;
                if (requestedBytesCount > 1 && reducedCount == 0) reducedCount = 1;

                requestedBytesCount = reducedCount;
                splitTimes <<= 1;

                if (requestedBytesCount == 0)
                    throw ex;
            }
        }

        return result;
    }

    /**
     Fast copy of part of image.
     @param source Image data array.
     @param stride Image row stride.
     @param height Image total height.
     @param destination Destination data array.
     @param region Source image region.
     @param copyAll Force copy-all fast way.
     @return Destination data array with image region.
     */
    public static byte[] copyRegion
    (byte[] source, int stride, int height, byte[] destination, PixelContext region, boolean copyAll){
        int i, w = region.getRight(), s = region.getLeft(), t = region.getTop(), bottom = region.getBottom(),
                ww = region.getWidth(), hh = region.getHeight();

        // The region covers the whole image. Without copyAll the source array itself is returned,
        // so later writes to the result change the source.
        if (s == 0 && w == stride && t == 0 && bottom == height) {
            if (copyAll){
                com.aspose.python.barcode.internal.arrays.ArrayCopier.copyBytes(source, 0, destination, 0, stride * height);
            } else {
                destination = source;
            }
            return destination;
        }

        // Full-width rows are contiguous in source, so one block copy starting at row t replaces
        // the per-row loop.
        boolean fastCopy = s == 0 && w == stride;
        if (fastCopy){
            com.aspose.python.barcode.internal.arrays.ArrayCopier.copyBytes(source, t * stride, destination, 0, ww * hh);
        } else {
            // Offset of the region's top-left byte; e.g. left 2, top 3, stride 10 gives 32.
            // Destination rows are packed with no padding, ww bytes apart.
            i = s + t * stride;
            for (int l = 0, n = ww; l < hh; l++)
                com.aspose.python.barcode.internal.arrays.ArrayCopier.copyBytes(source, i + l * stride, destination, l * n, n);
        }
        return destination;
    }

    /**
     Returns a value indicating whether specified amount of bytes can be allocated else; otherwise, false.
     @param bytesCount The number of bytes need be allocated.
     @return true if specified amount of bytes can be allocated else; otherwise, false.
     */
    public static boolean canAllocate(long bytesCount) {
        // A non-positive count skips the loop and reports true without allocating.
        long restBytesCount = bytesCount;
        com.aspose.python.barcode.internal.collections2.GenericList<byte[]> contests = new com.aspose.python.barcode.internal.collections2.GenericList2<byte[]>();
        try {
            // All chunks are held at once, so the total must fit in memory at the same time, not
            // just each chunk.
            while (restBytesCount > 0) {

                // ensure, 2Gb limit is not exceeded
                long cs = restBytesCount;
                // Java arrays are int-indexed; e.g. 5,000,000,000 bytes splits into 2147483646,
                // 2147483646 and 705032708.
                if (cs > Integer.MAX_VALUE - 1) cs = Integer.MAX_VALUE - 1;
                restBytesCount -= cs;

                byte[] contest = new byte[(int) cs];
                contests.add3(contest);
            }

            return true;

        } catch (OutOfMemoryError err) {
            return false;
        } finally {
            // Dropping every chunk reference lets the test memory be collected once the method
            // returns.
            if (!com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(contests, null)) {

                for (int i = contests.size() - 1; i >= 0; i--) {
                    contests.setAt(i, null);
                }
                contests = null;
            }
        }
    }
}
