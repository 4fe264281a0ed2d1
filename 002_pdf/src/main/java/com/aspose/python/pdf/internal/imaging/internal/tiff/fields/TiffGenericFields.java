/*
 * Field set with no overrides, so it behaves exactly as TiffFieldsBase; the factory returns it for
 * nonzero compression modes and for image types outside 1 to 4.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff.fields;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffGenericFields extends TiffFieldsBase {
    public TiffGenericFields(RasterImage image, TiffOptions options, Rectangle2 bounds)
    {
        super(image,options,bounds.Clone());
    }
}
