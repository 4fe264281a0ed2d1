package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies how repeated copies of an image are used to tile an area.
 */
public final class WrapMode extends EnumBase {

    /**
     * Tiling without flipping.
     */
    public static final int Tile = 0;
    /**
     * Reverses the image horizontally before repeating the image.
     */
    public static final int TileFlipX = 1;
    /**
     * Reverses the image vertically before repeating the image.
     */
    public static final int TileFlipY = 2;

    /**
     * Value 3 equals TileFlipX | TileFlipY (1 | 2). This is a plain enum, though, so 3 is its own
     * code and is not meant to be masked.
     */
    public static final int TileFlipXY = 3;
    /**
     * No tiling takes place.
     */
    public static final int Clamp = 4;

    static {
        // Plain codes 0 to 4. Tile is 0, so a zero-initialised value reads as Tile.
        register(new PlainInfo(WrapMode.class, Integer.class) {
            {
                addValue("WrapModeTile", 0);
                addValue("WrapModeTileFlipX", 1);
                addValue("WrapModeTileFlipY", 2);
                addValue("WrapModeTileFlipXY", 3);
                addValue("WrapModeClamp", 4);
            }
        });
    }

    private WrapMode() {
    }
}
