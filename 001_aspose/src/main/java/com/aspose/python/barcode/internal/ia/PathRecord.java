package com.aspose.python.barcode.internal.ia;

/**
 * Bitmap-bearing record of type 93, filled only by parsing.
 */
public final class PathRecord extends AbstractRecord {
    public PathRecord() {
    }

    @Override
    public int getType() {
        return 93;
    }
}
