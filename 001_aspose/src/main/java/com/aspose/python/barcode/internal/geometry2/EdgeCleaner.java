/*
 * Widens regions of one pixel value in a byte bitmap by one pixel per call. Each public method
 * copies the input, gathers every pixel holding one value that has a 3x3 neighbour holding the
 * other, and only then writes the gathered pixels. Because gathering finishes before writing,
 * pixels changed in a call do not spread further within that same call.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import java.util.ArrayList;
import java.util.List;

public class EdgeCleaner {
    /**
     * Stored as signed -1, which reads as 255 when the byte is taken unsigned; it serves both as a
     * pixel value and as the neighbour value searched for.
     */
    protected static final byte ANY_VALUE = -1;
    protected static final byte ZERO_VALUE = 0;

    public static ByteBitmap spreadFromTop(ByteBitmap byteBitmap) {
        ByteBitmap result = new ByteBitmap(byteBitmap);
        fillPixels(result, collectPixels(result, (byte) 0, ANY_VALUE), ANY_VALUE);
        return result;
    }

    public static ByteBitmap spreadFromBottom(ByteBitmap byteBitmap) {
        ByteBitmap result = new ByteBitmap(byteBitmap);
        // The border shortcut in hasNeighbor does not apply here because the neighbour value is
        // zero, so a border pixel changes only if an in-bounds neighbour is zero.
        fillPixels(result, collectPixels(result, ANY_VALUE, (byte) 0), (byte) 0);
        return result;
    }

    protected static void fillPixels(ByteBitmap byteBitmap, List<MutablePoint> list, byte value) {
        byte[] data = byteBitmap.data;
        for (int i = 0; i < list.size(); i++) {
            MutablePoint mutablePoint = list.get(i);
            // Row-major index: in a width-10 bitmap, pixel (3, 2) is at 2 * 10 + 3 = 23.
            data[(mutablePoint.y * byteBitmap.width) + mutablePoint.x] = value;
        }
    }

    // Collects pixels equal to value that touch a pixel equal to neighborValue
    protected static List<MutablePoint> collectPixels(ByteBitmap byteBitmap, byte value, byte neighborValue) {
        List<MutablePoint> pixels = new ArrayList<>();
        byte[] data = byteBitmap.data;
        for (int y = 0; y < byteBitmap.height; y++) {
            for (int x = 0; x < byteBitmap.width; x++) {
                if (data[(y * byteBitmap.width) + x] == value && hasNeighbor(byteBitmap, neighborValue, x, y)) {
                    pixels.add(new MutablePoint((short) x, (short) y));
                }
            }
        }
        return pixels;
    }

    // Checks the 3x3 neighbourhood; on the border the outside counts as ANY_VALUE
    protected static boolean hasNeighbor(ByteBitmap byteBitmap, byte value, int x, int y) {
        byte[] data = byteBitmap.data;
        if (x == 0 || x == byteBitmap.width - 1 || y == 0 || y == byteBitmap.height - 1) {
            if (value == ANY_VALUE) {
                return true;
            }
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx;
                    int ny = y + dy;
                    if (nx >= 0 && byteBitmap.width > nx && ny >= 0 && byteBitmap.height > ny && data[(ny * byteBitmap.width) + nx] == value) {
                        return true;
                    }
                }
            }
        } else {
            // The window includes the centre pixel, but both callers pass different values for the
            // pixel and its neighbour, so the centre cannot match itself.
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (data[((dy + y) * byteBitmap.width) + (x + dx)] == value) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
