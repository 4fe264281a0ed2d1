package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the direction of an image's rotation and the axis used to flip the image.
 */
public final class RotateFlipType extends EnumBase
{

    static
    {
        register(new EnumBuilder(RotateFlipType.class, Integer.class) {
			{
				addConstant("Rotate180FlipNone", 2L);
				addConstant("Rotate180FlipX", 6L);
				addConstant("Rotate180FlipXY", 0L);
				addConstant("Rotate180FlipY", 4L);
				addConstant("Rotate270FlipNone", 3L);
				addConstant("Rotate270FlipX", 7L);
				addConstant("Rotate270FlipXY", 1L);
				addConstant("Rotate270FlipY", 5L);
				addConstant("Rotate90FlipNone", 1L);
				addConstant("Rotate90FlipX", 5L);
				addConstant("Rotate90FlipXY", 3L);
				addConstant("Rotate90FlipY", 7L);
				addConstant("RotateNoneFlipNone", 0L);
				addConstant("RotateNoneFlipX", 4L);
				addConstant("RotateNoneFlipXY", 2L);
				addConstant("RotateNoneFlipY", 6L);
			}
		});
    }

    /**
     * Specifies no clockwise rotation and no horizontal or vertical flipping.
     */
    public static final int RotateNoneFlipNone = 0x00;

    /**
     * Specifies a 180-degree clockwise rotation followed by a horizontal and vertical flip.
     */
    public static final int Rotate180FlipXY = RotateNoneFlipNone;

    /**
     * Specifies a 90-degree clockwise rotation without flipping.
     */
    public static final int Rotate90FlipNone = 0x01;

    /**
     * Specifies a 270-degree clockwise rotation followed by a horizontal and vertical flip.
     */
    public static final int Rotate270FlipXY = Rotate90FlipNone;

    /**
     * Specifies a 180-degree clockwise rotation without flipping.
     */
    public static final int Rotate180FlipNone = 0x02;

    /**
     * Specifies no clockwise rotation followed by a horizontal and vertical flip.
     */
    public static final int RotateNoneFlipXY = Rotate180FlipNone;

    /**
     * Specifies a 270-degree clockwise rotation without flipping.
     */
    public static final int Rotate270FlipNone = 0x03;

    /**
     * Specifies a 90-degree clockwise rotation followed by a horizontal and vertical flip.
     */
    public static final int Rotate90FlipXY = Rotate270FlipNone;

    /**
     * Specifies no clockwise rotation and a horizontal flip.
     */
    public static final int RotateNoneFlipX = 0x04;

    /**
     * Specifies no clockwise rotation and a vertical flip.
     */
    public static final int RotateNoneFlipY = 0x06;

    /**
     * Specifies a 180-degree rotation and a horizontal flip.
     */
    public static final int Rotate180FlipX = RotateNoneFlipY;

    /**
     * Specifies a 180-degree rotation and a vertical flip.
     */
    public static final int Rotate180FlipY = RotateNoneFlipX;

    /**
     * Specifies a 90-degree rotation and a horizontal flip.
     */
    public static final int Rotate90FlipX = 0x05;

    /**
     * Specifies a 270-degree rotation and a vertical flip.
     */
    public static final int Rotate270FlipY = Rotate90FlipX;

    /**
     * Specifies a 90-degree rotation and a vertical flip.
     */
    public static final int Rotate90FlipY = 0x07;

    /**
     * Specifies a 270-degree rotation and a horizontal flip.
     */
    public static final int Rotate270FlipX = Rotate90FlipY;
}
