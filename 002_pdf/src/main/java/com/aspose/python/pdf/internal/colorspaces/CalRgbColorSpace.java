/*
 * ColorSpace.create builds this space from a [/CalRGB dictionary] array, keeping that array as its
 * definition. When the definition is the bare name CalRGB, the array it keeps is null.
 */
package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** The CalRGB colour space ([/CalRGB dictionary]): three calibrated components. */
public class CalRgbColorSpace extends ColorSpace {
    public CalRgbColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.CAL_RGB;
    }

    /**
     * A colour here is three values, whatever the dictionary holds.
     */
    @Override
    public int getComponentCount() {
        return 3;
    }
}
