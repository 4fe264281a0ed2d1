package com.aspose.python.pdf.internal.rasters;

/**
 * A raster written row by row whose row can be chosen.
 */
public interface RowSeekable {
    void seekRow(int row);
}
