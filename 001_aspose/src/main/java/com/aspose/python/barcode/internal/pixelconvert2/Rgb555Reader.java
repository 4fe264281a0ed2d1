package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.LookupTables;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;

/**
 * Locks 8 bpp indexed data, one byte a pixel; Gray8Decoder unlocks it.
 */
public class Rgb555Reader extends IndexedLocker {
    public Rgb555Reader(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context, LookupTables.SYSTEM_PALETTE);
    }
}
