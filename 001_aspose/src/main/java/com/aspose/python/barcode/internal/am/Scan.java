package com.aspose.python.barcode.internal.am;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.linescan.Grid;

/**
 * Holds the grid geometry, the source and binary images and the block grid of a barcode.
 */
public class Scan
{
    /**
     * Barcode grid geometry declaration.
     */
    public Geometry geometry;

    /**
     * Source image of the barcode. May be either grayscale container or binary container.
     */
    public ByteBitmap image;

    /**
     * Binary image matrix of the barcode.
     */
    public ByteBitmap binary;

    /**
     * Grid of block quadrilaterals covering the barcode.
     */
    public Grid blocks;

    public Scan(Geometry geometry, ByteBitmap image, ByteBitmap binary, Grid blocks)
    {
        this.geometry = geometry;
        this.image = image;
        this.blocks = blocks;
        this.binary = binary;
    }

    /**
     * binary is left null, so callers must set it before calling findTopBound or detectBits.
     * blocks stays the same reference as in the source.
     */
    public Scan(Scan matrix)
    {
        this.geometry = new Geometry(matrix.geometry);
        this.image = new ByteBitmap(matrix.image);
        blocks = matrix.blocks;
    }
}
