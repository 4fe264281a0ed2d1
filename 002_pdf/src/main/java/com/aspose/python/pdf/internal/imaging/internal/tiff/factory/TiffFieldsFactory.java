/*
 * Chooses the field-set class that later emits TIFF tags for a raster image. A generic field set
 * is the default, and only compression mode 0 consults ImageTypeDetector, whose result 1 to 4
 * selects the baseline, eight-bit, palette or RGB field set.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.factory;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffBaselineFields;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffEightBitFields;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffFieldsBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffGenericFields;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffPaletteFields;
import com.aspose.python.pdf.internal.imaging.internal.tiff.fields.TiffRgbFields;
import com.aspose.python.pdf.internal.imaging.internal.tiff3.ImageTypeDetector;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public final class TiffFieldsFactory {

    private TiffFieldsFactory() {
    }


    /**
     * options must be non-null, else ArgumentNullException is thrown; bounds is dereferenced
     * through Clone, so a null bounds fails with NullPointerException instead.
     */
    public static TiffFieldsBase create(TiffOptions options, RasterImage image, Rectangle2 bounds) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // Built before the mode check so every path returns a field set; for mode 0 it is replaced
        // unless the detected type is outside 1 to 4, e.g. a type of 7 keeps this generic one.
        TiffFieldsBase result = new TiffGenericFields(image, options, bounds.Clone());
        // only compression mode 0 selects a specialised field set
        if (options.getCompressionMode() != 0) {
            return result;
        }

        int imageType = ImageTypeDetector.detectImageType(options);

        switch (imageType) {
            case 1:
                result = new TiffBaselineFields(image, options, bounds.Clone());
                break;
            case 2:
                result = new TiffEightBitFields(image, options, bounds.Clone());
                break;
            case 3:
                result = new TiffPaletteFields(image, options, bounds.Clone());
                break;
            case 4:
                result = new TiffRgbFields(image, options, bounds.Clone());
                break;
            default:
                break;
        }
        return result;
    }
}
