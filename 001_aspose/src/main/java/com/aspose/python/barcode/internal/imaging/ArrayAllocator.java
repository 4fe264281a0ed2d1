/*
 * Provides static helpers for allocating byte and int arrays under an optional size cap, for
 * probing whether a given number of bytes can be allocated, and for copying a rectangle out of a
 * row-major byte image. The cap is the shared static limit: when it is positive, the allocators
 * reject requests above it. The retrying allocators shrink the request after each
 * OutOfMemoryError, so callers must read the length of the returned array instead of assuming the
 * size they asked for.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ArrayAllocator {
    public static final String uniqueId = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";
    /**
     * Maximum element count accepted by the allocators; zero or a negative value means no cap.
     */
    private static int limit;

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int value) {
        limit = value;
    }

    /**
     * Only stored and returned by its accessors here; nothing in this class reads it.
     */
    private static boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    @Deprecated
    public static byte[] allocBytes(long bytesCount) {
        if (bytesCount <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount",
                    "Expected positive number of bytes.");
        }

        byte[] data = null;
        long count = bytesCount;
        int step = 2;
        // On allocation failure retry with a progressively smaller size.
        while (data == null) {
            try {
                if (getLimit() > 0 && count > getLimit()) {
                    throw new OutOfMemoryException();
                }
                data = new byte[(int) count];
            } catch (OutOfMemoryError e) {
                long nextCount = count / step;
                // Forces one last attempt at a single element before giving up, so a count above 1
                // never drops straight to zero.
                if (count > 1 && nextCount == 0) {
                    nextCount = 1;
                }
                count = nextCount;

                step <<= 1;
                if (count == 0) {
                    throw e;
                }
            }
        }
        return data;
    }

    @Deprecated
    public static <T> T[] allocArray(Class<T> type, long bytesCount) {
        // Unlike allocBytes, zero is accepted here, and the argument is used as the element count
        // of the new array.
        if (bytesCount < 0) {
            throw new ArgumentOutOfRangeException("bytesCount",
                    "Expected positive number of bytes.");
        }

        Object value = null;
        try {
            return NumberUtil.createArray(type, (int) bytesCount);
        }
        catch (OutOfMemoryError oomError) {
            throw new OutOfMemoryException(StringHelper.concatAll(
                    new String[]{"Can not allocate so much bytes - ", Int64Helper.format(bytesCount)}));
        }
    }

    @Deprecated
    public static int[] allocInts(long bytesCount) {
        // The argument is not checked, so zero gives an empty array and the count is in ints, not
        // bytes.
        int[] data = null;
        long count = bytesCount;
        int step = 2;
        // On allocation failure retry with a progressively smaller size.
        while (data == null) {
            try {
                if (getLimit() > 0 && count > getLimit()) {
                    throw new OutOfMemoryException();
                }
                data = new int[(int) count];
            } catch (OutOfMemoryError e) {
                long nextCount = count / step;
                if (count > 1 && nextCount == 0) {
                    nextCount = 1;
                }
                count = nextCount;

                step <<= 1;
                if (count == 0) {
                    throw e;
                }
            }
        }
        return data;
    }

    @Deprecated
    public static int[] allocIntsChecked(long count) {
        // Makes one attempt only: unlike allocInts, it does not retry with a smaller size.
        if (getLimit() > 0 && getLimit() < count) {
            throw new OutOfMemoryException();
        }
        return new int[(int) count];
    }

    /**
     * Copies the region rect of an image that is w bytes wide and h rows tall into result, packed
     * with a row length equal to the rect width. Result must hold width*height bytes. When the
     * rect is the whole image and allocateNew is false, src itself is returned and result is
     * ignored.
     */
    public static byte[] copyRect(byte[] src, int w, int h, byte[] result, IntRect rect, boolean allocateNew) {
        int rectRight = rect.getRight();
        int rectLeft = rect.getLeft();
        int rectTop = rect.getTop();
        int rectBottom = rect.getBottom();
        int width = rect.getWidth();
        int height = rect.getHeight();

        if (rectLeft == 0 && rectRight == w && rectTop == 0 && rectBottom == h) {
            if (allocateNew) {
                ArrayCopier.copyBytes(src, 0, result, 0, w * h);
            } else {
                result = src;
            }
        } else if (rectLeft == 0 && rectRight == w) {
            ArrayCopier.copyBytes(src, rectTop * w, result, 0, width * height);
        } else {
            // Example: w=10 and a rect at left 2, top 3, 4 wide and 2 tall give pos=32, so
            // src[32..35] goes to result[0..3] and src[42..45] to result[4..7].
            int pos = 0;
            pos = rectTop * w + rectLeft;
            for (int y = 0; y < height; y++) {
                ArrayCopier.copyBytes(src, pos + y * w, result, y * width, width);
            }
        }
        return result;
    }

    @Deprecated
    public static boolean canAllocate(long bytesCount) {
        boolean canAlloc = true;
        // Keeps every block reachable until the end, so all of them must fit at once. For example,
        // 5,000,000,000 bytes need blocks of 2147483646, 2147483646 and 705032708.
        GenericList<byte[]> allocatedBlocks = new GenericList2<>();
        try {
            long bytesLeft = bytesCount;
            byte[] data;
            // Allocate the requested amount in blocks no larger than the maximum array length.
            while (bytesLeft > 0) {
                int defaultMaxByteArrayLength = 0x7FFFFFFE;
                long nextAllocSize = Math.min(defaultMaxByteArrayLength, bytesLeft);
                bytesLeft -= nextAllocSize;

                data = new byte[(int) nextAllocSize];
                allocatedBlocks.add3(data);
            }
        } catch (OutOfMemoryError e) {
            canAlloc = false;
        } finally {
            // Drops the references to the blocks so the probe leaves nothing reachable behind.
            if (!TypeHelper.isSameReference(allocatedBlocks, null)) {
                for (int i = allocatedBlocks.size() - 1; i >= 0; i--) {
                    allocatedBlocks.setAt(i, null);
                }
                allocatedBlocks = null;
            }
        }
        return canAlloc;
    }

}
