/*
 * Implements breadth-first flood fills over 2-D bitmaps that advance in waves, marking each newly
 * reached cell with a per-wave label. The label grows by one per wave, so each filled cell ends up
 * holding its step distance from the seeds. toMask builds a byte mask in the form the fill methods
 * read: 0 is an open cell and any nonzero value blocks the fill. The three fill methods share one
 * algorithm over an int grid, a byte mask and a byte mask with short-coordinate points. Each fill
 * writes straight into the caller's bitmap and can also collect the visited points into a
 * caller-supplied list.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

public class FloodFill {
    /**
     * Pixels equal to value become 0 (open) and all others stay 0xFF (blocked); both flat arrays
     * are walked by the same index, so they are taken to hold the same width*height layout.
     */
    public static ByteBitmap2 toMask(ByteBitmap data, byte value) {
        byte[] srcData = data.data;
        ByteBitmap2 copyData = new ByteBitmap2(data.width, data.height, (byte) 0xFF);
        byte[] copyBuffer = copyData.getData();
        for (int i = 0; i < srcData.length; i++) {
            if (srcData[i] == value) {
                copyBuffer[i] = 0;
            }
        }
        return copyData;
    }

    /**
     * Fills 0-valued cells outward from positions one wave at a time and returns the total of all
     * wave sizes. The seeds themselves are not written here, and every nonzero cell acts as a
     * wall.
     */
    public static int floodFillGrid(IntBitmap2 grid, List<IntPoint> positions, int value, boolean diamond, List<IntPoint> regioncontent, int length) {
        int sum = 0;
        List<IntPoint> list = new ArrayList<IntPoint>(positions);
        while (0 < list.size()) {
            // The seeds count as the first wave. For example, a single seed whose cell is already
            // nonzero, placed in the centre of an open 3x3 grid in diamond mode, gives waves of 1,
            // 4 and 4 points, so the sum is 9.
            sum += list.size();
            // The size is checked before a whole wave is appended, so regioncontent can overshoot
            // length by up to one wave; passing null skips collection.
            if (null != regioncontent && regioncontent.size() <= length) {
                regioncontent.addAll(list);
            }
            List<IntPoint> newList = new ArrayList<IntPoint>();
            int[] gridData = grid.getData();
            for (int t = 0; t < list.size(); t++) {
                IntPoint p = list.get(t);
                int x = p.getX();
                int y = p.getY();
                int xM1 = -1;
                int xP1 = 1;
                int yM1 = -1;
                int yP1 = 1;
                // A zero offset collapses the neighbour range at a border, so the scan never
                // leaves the grid; for example, x = 0 examines only columns 0 and 1.
                if (0 == x) {
                    xM1 = 0;
                }
                if ((grid.getWidth() - 1) == x) {
                    xP1 = 0;
                }
                if (0 == y) {
                    yM1 = 0;
                }
                if ((grid.getHeight() - 1) == y) {
                    yP1 = 0;
                }
                for (int j = yM1; j <= yP1; j++) {
                    int yy = y + j;
                    int pos2 = yy * grid.getWidth();
                    for (int i = xM1; i <= xP1; i++) {
                        // diamond mode skips the center and the diagonal neighbours
                        if (diamond && (MathHelper.abs(j) == MathHelper.abs(i))) {
                            continue;
                        }
                        int xx = x + i;
                        // Only cells still equal to 0 are claimed. Writing the label marks the
                        // cell as visited, so with a nonzero label each cell joins at most one
                        // wave. In 8-neighbour mode the centre cell is examined too, so a seed
                        // left at 0 is filled and enters the next wave.
                        if (gridData[pos2 + xx] == 0) {
                            gridData[pos2 + xx] = value;
                            newList.add(new IntPoint(xx, yy));
                        }
                    }
                }
            }
            list = newList;
            // The next wave gets the next label, which is its distance from the seeds. Resetting
            // to 1 after overflow keeps labels nonzero, so filled cells are never read back as
            // open.
            value++;
            if (value < 1) {
                value = 1;
            }
        }
        return sum;
    }

    /**
     * Same wave fill as floodFillGrid, applied to a byte mask. Byte labels wrap: for example, 127
     * increments to -128 and is reset to 1, so long fills cycle through 1..127.
     */
    public static int floodFillMask(ByteBitmap2 mask, List<IntPoint> positions, byte value, boolean diamond, List<IntPoint> regioncontent, int length) {
        int sum = 0;
        List<IntPoint> list = new ArrayList<IntPoint>(positions);
        while (0 < list.size()) {
            sum += list.size();
            if (null != regioncontent && regioncontent.size() <= length) {
                regioncontent.addAll(list);
            }
            List<IntPoint> newList = new ArrayList<IntPoint>();
            byte[] maskData = mask.getData();
            for (int t = 0; t < list.size(); t++) {
                IntPoint p = list.get(t);
                int x = p.getX();
                int y = p.getY();
                int xM1 = -1;
                int xP1 = 1;
                int yM1 = -1;
                int yP1 = 1;
                if (0 == x) {
                    xM1 = 0;
                }
                if ((mask.getWidth() - 1) == x) {
                    xP1 = 0;
                }
                if (0 == y) {
                    yM1 = 0;
                }
                if ((mask.getHeight() - 1) == y) {
                    yP1 = 0;
                }
                for (int j = yM1; j <= yP1; j++) {
                    int pos2 = (y + j) * mask.getWidth();
                    for (int i = xM1; i <= xP1; i++) {
                        if (diamond && (Math.abs(j) == Math.abs(i))) {
                            continue;
                        }
                        int idx = pos2 + x + i;
                        if (maskData[idx] == 0) {
                            maskData[idx] = value;
                            newList.add(new IntPoint(x + i, y + j));
                        }
                    }
                }
            }
            list = newList;
            value++;
            if (value < 1) {
                value = 1;
            }
        }
        return sum;
    }

    /**
     * Same wave fill on a byte mask, using MutablePoint lists. Each point is copied before it is
     * read. Neighbour coordinates are cast to short, so they stay correct only while the mask
     * width and height fit the short range.
     */
    public static int floodFillPoints(ByteBitmap2 mask, GenericList2<MutablePoint> positions, byte value, boolean diamond, GenericList2<MutablePoint> regioncontent, int length) {
        int sum = 0;
        GenericList2<MutablePoint> list = new GenericList2<MutablePoint>(positions);
        while (0 < list.size()) {
            sum += list.size();
            if (null != regioncontent && regioncontent.size() <= length) {
                // The current wave is appended as an array copy through SystemArray.wrap.
                regioncontent.addRange(SystemArray.wrap(list.toArray(new MutablePoint[0])));
            }
            GenericList2<MutablePoint> newList = new GenericList2<MutablePoint>();
            byte[] maskData = mask.getData();
            for (int t = 0; t < list.size(); t++) {
                MutablePoint p = list.getAt(t).copy();
                short x = p.x;
                short y = p.y;
                int xM1 = -1;
                int xP1 = 1;
                int yM1 = -1;
                int yP1 = 1;
                if (0 == x) {
                    xM1 = 0;
                }
                if ((mask.getWidth() - 1) == x) {
                    xP1 = 0;
                }
                if (0 == y) {
                    yM1 = 0;
                }
                if ((mask.getHeight() - 1) == y) {
                    yP1 = 0;
                }
                for (short j = (short) yM1; j <= yP1; j++) {
                    short yy = (short) (y + j);
                    int pos2 = yy * mask.getWidth();
                    for (short i = (short) xM1; i <= xP1; i++) {
                        if (diamond && (MathHelper.abs(j) == MathHelper.abs(i))) {
                            continue;
                        }
                        short xx = (short) (x + i);
                        if (maskData[pos2 + xx] == 0) {
                            maskData[pos2 + xx] = value;
                            newList.addItem(new MutablePoint(xx, yy));
                        }
                    }
                }
            }
            list = newList;
            value++;
            if (value < 1) {
                value = 1;
            }
        }
        return sum;
    }
}
