package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies a combination of rotation and reflection for image.
 */
public final class RotateFlipType extends EnumBase {
    /**
     * No rotation, no flipping.
     */
    public static final int RotateNoneFlipNone = 0;
    /**
     * 90-degree turn clockwise rotation, no flipping.
     */
    public static final int Rotate90FlipNone = 1;
    /**
     * 180-degree turn clockwise rotation, no flipping.
     */
    public static final int Rotate180FlipNone = 2;
    /**
     * 270-degree turn clockwise rotation, no flipping.
     */
    public static final int Rotate270FlipNone = 3;
    /**
     * No rotation, flip to the X axis.
     */
    public static final int RotateNoneFlipX = 4;
    /**
     * 90-degree turn clockwise rotation, flip to the X axis.
     */
    public static final int Rotate90FlipX = 5;
    /**
     * 180-degree turn clockwise rotation, flip to the X axis.
     */
    public static final int Rotate180FlipX = 6;
    /**
     * 270-degree turn clockwise rotation, flip to the X axis.
     */
    public static final int Rotate270FlipX = 7;
    /**
     * No rotation, flip to the Y axis.
     */
    public static final int RotateNoneFlipY = 8;
    /**
     * 90-degree turn clockwise rotation, flip to the Y axis.
     */
    public static final int Rotate90FlipY = 9;
    /**
     * 180-degree turn clockwise rotation, flip to the Y axis.
     */
    public static final int Rotate180FlipY = 10;
    /**
     * 270-degree turn clockwise rotation, flip to the Y axis.
     */
    public static final int Rotate270FlipY = 11;
    /**
     * No rotation, flip to the X,Y axes.
     */
    public static final int RotateNoneFlipXY = 12;
    /**
     * 90-degree turn clockwise rotation, flip to the X,Y axes.
     */
    public static final int Rotate90FlipXY = 13;
    /**
     * 180-degree turn clockwise rotation, flip to the X,Y axes.
     */
    public static final int Rotate180FlipXY = 14;
    /**
     * 270-degree turn clockwise rotation, flip to the X,Y axes.
     */
    public static final int Rotate270FlipXY = 15;

    static {
        // Registering the builder when the class loads makes these names known to EnumBase.
        EnumBase.register(new RotateFlipTypeInfo());
    }

    /**
     * Private, because the class only holds int constants.
     */
    private RotateFlipType() {
    }

    private static final class RotateFlipTypeInfo extends EnumBase.EnumBuilder {
        public RotateFlipTypeInfo() {
            super(RotateFlipType.class, Integer.class);
            // Names and values must match the constants above. The low two bits give the rotation
            // (0 for none up to 3 for 270 degrees), and the flip adds 4 for X, 8 for Y or 12 for
            // both. For example, Rotate90FlipX is 1 + 4 = 5 and Rotate270FlipXY is 3 + 12 = 15.
            addConstant("RotateNoneFlipNone", 0);
            addConstant("Rotate90FlipNone", 1);
            addConstant("Rotate180FlipNone", 2);
            addConstant("Rotate270FlipNone", 3);
            addConstant("RotateNoneFlipX", 4);
            addConstant("Rotate90FlipX", 5);
            addConstant("Rotate180FlipX", 6);
            addConstant("Rotate270FlipX", 7);
            addConstant("RotateNoneFlipY", 8);
            addConstant("Rotate90FlipY", 9);
            addConstant("Rotate180FlipY", 10);
            addConstant("Rotate270FlipY", 11);
            addConstant("RotateNoneFlipXY", 12);
            addConstant("Rotate90FlipXY", 13);
            addConstant("Rotate180FlipXY", 14);
            addConstant("Rotate270FlipXY", 15);
        }
    }

}
