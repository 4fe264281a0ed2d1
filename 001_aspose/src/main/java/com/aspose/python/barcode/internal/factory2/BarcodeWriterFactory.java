/*
 * Picks the TiffTagWriter subclass for an image and its bounds from the TIFF options. The minimal
 * writer is used unless the chunk mode is 0; in that case WriterModeResolver's result chooses
 * among four other writers.
 */
package com.aspose.python.barcode.internal.factory2;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.modes.WriterModeResolver;
import com.aspose.python.barcode.internal.tiff5.TiffBaselineTags;
import com.aspose.python.barcode.internal.tiff5.TiffEightBitTags;
import com.aspose.python.barcode.internal.tiff5.TiffMinimalTags;
import com.aspose.python.barcode.internal.tiff5.TiffPaletteTags;
import com.aspose.python.barcode.internal.tiff5.TiffRgbTags;
import com.aspose.python.barcode.internal.tiff5.TiffTagWriter;

public class BarcodeWriterFactory {
    public static TiffTagWriter create(TiffOptions options,
                                            RasterImage2 image, IntRect bounds) {
        // Only options is checked here. A null bounds fails at bounds.copy() with a
        // NullPointerException instead.
        if (options == null)
            throw new ArgumentNullException("options");
        
        // Built first as the fallback. It is returned when the chunk mode is nonzero or the
        // resolver gives a value outside 1 to 4. Each writer receives its own copy of bounds.
        TiffTagWriter instance = new TiffMinimalTags(image, options, bounds.copy());
        
        if (options.getChunkMode() == 0) {
            switch (WriterModeResolver.resolve(options)) {
                case 1:
                    instance = new TiffBaselineTags(image, options, bounds.copy());
                    break;
                
                case 2:
                    instance = new TiffPaletteTags(image, options, bounds.copy());
                    break;
                
                case 3:
                    instance = new TiffEightBitTags(image, options, bounds.copy());
                    break;
                
                case 4:
                    instance = new TiffRgbTags(image, options, bounds.copy());
                    break;
            }
        }
        
        return instance;
    }
}
