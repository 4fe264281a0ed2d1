/*
 * Defines the sixteen rotate-and-flip combinations as int constants and registers every name with
 * its number through EnumBase when the class loads. Only eight distinct numbers, 0 to 7, are used,
 * so each number carries two names.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

@SuppressWarnings("serial")
public final class RotateFlipType extends EnumBase {

    public static final int Rotate180FlipNone = 2;

    public static final int Rotate180FlipX = 6;

    /**
     * Rotate180FlipXY shares 0 with RotateNoneFlipNone, since turning 180 degrees and flipping
     * both axes leaves an image unchanged.
     */
    public static final int Rotate180FlipXY = 0;

    public static final int Rotate180FlipY = 4;

    public static final int Rotate270FlipNone = 3;

    public static final int Rotate270FlipX = 7;

    public static final int Rotate270FlipXY = 1;

    public static final int Rotate270FlipY = 5;

    public static final int Rotate90FlipNone = 1;

    public static final int Rotate90FlipX = 5;

    public static final int Rotate90FlipXY = 3;

    public static final int Rotate90FlipY = 7;

    /**
     * Values 0 to 3 are the unflipped rotations by 0, 90, 180 and 270 degrees, and adding 4 gives
     * the same rotation with an X flip: Rotate90FlipX is 1 + 4 = 5.
     */
    public static final int RotateNoneFlipNone = 0;

    public static final int RotateNoneFlipX = 4;

    public static final int RotateNoneFlipXY = 2;

    public static final int RotateNoneFlipY = 6;

    static {
        EnumBase.register(new EnumBase.PlainInfo(RotateFlipType.class, Integer.class) {

            {
                addValue("Rotate180FlipNone", 2L);
                addValue("Rotate180FlipX", 6L);
                addValue("Rotate180FlipXY", 0L);
                addValue("Rotate180FlipY", 4L);
                addValue("Rotate270FlipNone", 3L);
                addValue("Rotate270FlipX", 7L);
                addValue("Rotate270FlipXY", 1L);
                addValue("Rotate270FlipY", 5L);
                addValue("Rotate90FlipNone", 1L);
                addValue("Rotate90FlipX", 5L);
                addValue("Rotate90FlipXY", 3L);
                addValue("Rotate90FlipY", 7L);
                addValue("RotateNoneFlipNone", 0L);
                addValue("RotateNoneFlipX", 4L);
                addValue("RotateNoneFlipXY", 2L);
                addValue("RotateNoneFlipY", 6L);
            }
        });

    }
}
