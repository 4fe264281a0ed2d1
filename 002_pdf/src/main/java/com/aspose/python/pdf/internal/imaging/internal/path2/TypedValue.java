package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The wrap mode of a gradient brush as a serializable enum (an int underneath): how the gradient
 * repeats beyond its ends. The serializers box the brush's wrap mode under this type.
 */
public final class TypedValue extends EnumBase {
    public static final int Tile = 0;
    public static final int TileFlipX = 1;
    public static final int TileFlipY = 2;
    public static final int TileFlipXY = 3;
    public static final int Clamp = 4;

    static {
        // The registered names and numbers must stay in step with the int fields above.
        EnumBase.register(new EnumBase.EnumBuilder(TypedValue.class, Integer.class) {
            {
                addConstant("Tile", 0L);
                addConstant("TileFlipX", 1L);
                addConstant("TileFlipY", 2L);
                addConstant("TileFlipXY", 3L);
                addConstant("Clamp", 4L);
            }
        });
    }

    /**
     * Constants only, so no instances.
     */
    private TypedValue() {
    }
}
