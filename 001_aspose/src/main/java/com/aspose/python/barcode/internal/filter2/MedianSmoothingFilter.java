/*
 * Produces a thresholded bitmap for a region. It takes the grayscale bitmap the delegate filter
 * returns for action 1 and runs Thresholder2.adaptiveThreshold over it, with a mask size taken
 * from the X-dimension setting. Actions 0 and 1 both yield this result and store it in the cache
 * under key 1. Any other action, a levels value above getLevelCount(), or a null parent result
 * throws BarCodeReaderException.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.pipeline2.EdgeResult;
import com.aspose.python.barcode.internal.pipeline2.ImageMode;
import com.aspose.python.barcode.internal.pipeline2.Result;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/// <summary>
/// Median smoothing filter
/// </summary>
class MedianSmoothingFilter extends ChainedScanner {
    public MedianSmoothingFilter(FilterBase engine, DecodeOptions settings, BoolCheck context) {
        super(engine, settings, context);
    }

    @Override
    protected Result computeFilter(int levels, int action) {
        if (this.getLevelCount() < levels)
            throw new BarCodeReaderException(StringHelper.concatAll(new String[] {"Incorrect region value:", DigitFormat.formatInt(levels)}));
        context.test(true);
        switch (action) {
            case 0:
            case 1: {
                // get bitmap from parent filter
                Result entity = delegate.getFiltered(levels, 1);
                if (null == entity)
                    throw new BarCodeReaderException("Cannot extract bitmap from parent filter");
                ByteBitmap grayBitmap = ((EdgeResult) entity).value;
                // The int cast truncates the float size, so 2.9 becomes a mask of 2.
                float maskSize = BarcodeQualityChecks.getXDimensionSize(hints.recognitionSettings);
                ByteBitmap bitmap = Thresholder2.adaptiveThreshold(grayBitmap, (int) maskSize, context);
                entity = new EdgeResult(bitmap);
                // save to cache
                this.putCached(levels, 1, entity);
                context.test(true);
                return entity;
            }

            default:
            break;
        }
        throw new BarCodeReaderException(StringHelper.concatAll(new String[] {EnumFormatter.formatName(ImageMode.class, action), " entity is not supported by MedianSmoothingFilter."}));
    }
}
