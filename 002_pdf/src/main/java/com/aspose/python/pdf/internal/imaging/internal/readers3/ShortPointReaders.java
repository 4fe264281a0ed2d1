/*
 * Reads points whose two coordinates are signed 16-bit integers, so each coordinate ranges from
 * -32768 to 32767. The layout matches the 32-bit point readers, but each point consumes 4 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.readers3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class ShortPointReaders {
    public static Point2 readPoint(BinaryReader reader) {
        // Arguments are evaluated left to right, so the first short read becomes the first
        // constructor argument.
        return new Point2(reader.readInt16(), reader.readInt16());
    }

    public static Point2[] readPoints(int count, BinaryReader reader) {
        Point2[] array = (Point2[]) SystemArray.unwrap(SystemArray.createInstance(TypeChecks.typeOf(Point2.class),
                count));
        for (int i = 0; i < array.length; i++) {
            array[i] = new Point2(reader.readInt16(), reader.readInt16());
        }
        return array;
    }

    /**
     * Rows are filled in order from one reader, with counts[i] points in row i; counts {1,3} reads
     * eight shorts in total.
     */
    public static Point2[][] readPointGrid(int[] counts, BinaryReader reader) {
        Point2[][] grid = new Point2[counts.length][];
        for (int i = 0; i < grid.length; i++) {
            Point2[] array = (Point2[]) SystemArray.unwrap(SystemArray.createInstance(TypeChecks.typeOf(Point2.class),
                    counts[i]));
            for (int idx = 0; idx < array.length; idx++) {
                array[idx] = new Point2(reader.readInt16(), reader.readInt16());
            }
            grid[i] = array;
        }
        return grid;
    }
}
