package com.aspose.python.pdf.internal.imaging.internal.common;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Small helpers of the image format code.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isOdd(int value) {
        return (value & 1) != 0;
    }

    /**
     * Rounds value up to a multiple of alignment: 5 aligned to 4 gives 8.
     */
    public static int alignUp(int value, int alignment) {
        return (value + alignment - 1) / alignment * alignment;
    }

    /**
     * Reads up to count bytes from the stream's position; the array is shorter when the stream
     * ends first.
     */
    public static byte[] readHeader(ByteStream stream, int count) {
        byte[] buffer = new byte[count];
        int done = 0;
        while (done < count) {
            int read = stream.read(buffer, done, count - done);
            if (read <= 0) {
                break;
            }
            done += read;
        }
        if (done == count) {
            return buffer;
        }
        byte[] result = new byte[done];
        System.arraycopy(buffer, 0, result, 0, done);
        return result;
    }

    /**
     * The whole content of the stream, whatever its position.
     */
    public static byte[] toByteArray(ImageStream stream) {
        return stream.toArray();
    }
}
