/*
 * Locks indexed pixels, using the basic colour table as the nearest-colour palette, and replaces
 * the base byte writer with a NibbleStream so that two indices share each byte.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.NibbleStream;

/**
 * Locks 4 bpp indexed data, two pixels a byte, high nibble first; Nibble4PackedDecoder unlocks it.
 */
public class Bgra32Reader extends IndexedLocker {
    public Bgra32Reader(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context, LookupTables.BASIC_COLORS);
    }

    @Override
    protected ByteStream createReader(byte[] bytes) {
        // Built with the inherited region width and row skip.
        return new NibbleStream(regionWidth, rowSkip, bytes);
    }
}
