/*
 * ColorSpace.create builds this space from a [/CalGray dictionary] array, keeping that array as
 * its definition. When the definition is the bare name CalGray, the array it keeps is null.
 */
package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** The CalGray colour space ([/CalGray dictionary]): one calibrated grey component. */
public class CalGrayColorSpace extends ColorSpace {
    public CalGrayColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.CAL_GRAY;
    }

    /**
     * A colour here is one grey value, whatever the dictionary holds.
     */
    @Override
    public int getComponentCount() {
        return 1;
    }
}
