/*
 * Supplies per-region bitmaps to the filter pipeline. Action 0 or 2 extracts the region's integer
 * bitmap and caches it under key 2. Action 1 derives a grayscale byte bitmap from that cached
 * entry, computing it first if it is absent, and caches the result under key 1. Any other action
 * throws a BarCodeReaderException naming the ImageMode.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.decoding3.RegionReader;
import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.ImageMode;
import com.aspose.python.barcode.internal.pipeline2.ObjectResult;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/// <summary>
/// ARGB bitmap filter
/// </summary>
class ArgbBitmapFilter extends ImageFilter {
    public ArgbBitmapFilter(RegionReader engine, DecodeOptions settings, BoolCheck context) {
        super(engine, settings, context);
    }

    @Override
    protected Result computeFilter(int levels, int action) {
        // Rejects a levels value greater than input.getRegionCount(); a value equal to the count
        // is accepted.
        if (this.input.getRegionCount() < levels)
            throw new BarCodeReaderException(StringHelper.concatAll(new String[] {"Incorrect region value:", DigitFormat.formatInt(levels)}));
        context.test(true);
        switch (action) {
            case 0:
            // Action 0 falls through to 2, so both store their bitmap under key 2, which is where
            // action 1 looks for it.
            case 2: {
                // get bit map from source image
                IntBitmap bitmap = extractRegion(levels);
                ObjectResult entity = new ObjectResult(bitmap);
                // save to cache
                putCached(levels, 2, entity);
                context.test(true);
                return entity;
            }

            case 1: {
                // Reuses the key-2 entry when present; otherwise the recursive call with action 2
                // extracts and caches it, and that call cannot recurse again.
                Result entity = this.getCached(levels, 2);
                if (null == entity)
                    entity = this.computeFilter(levels, 2);
                // The cast relies on the key-2 entry being an ObjectResult, which is what this
                // class stores there.
                ByteBitmap bitmap = this.toGrayscale(((ObjectResult) entity).value);
                EdgeResult result = new EdgeResult(bitmap);
                // save to cache
                this.putCached(levels, 1, result);
                context.test(true);

                // Only action 1 reaches this point, so this returns result.
                switch (action) {
                    case 1:
                        return result;

                    default:
                    break;
                }
                break;
            }
        }
        throw new BarCodeReaderException(StringHelper.concatAll(new String[] {EnumFormatter.formatName(ImageMode.class, action), " entity is not supported by ARGBBitmapFilter."}));
    }
}
