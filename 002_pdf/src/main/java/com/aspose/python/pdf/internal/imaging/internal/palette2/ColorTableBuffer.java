/*
 * An UndefinedDataTag built with the fixed value 37500 that also carries an array of TiffTag,
 * which is set and read as a whole.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette2;

import com.aspose.python.pdf.internal.tifftags.UndefinedDataTag;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public class ColorTableBuffer extends UndefinedDataTag
{
    private TiffTag[] colorTable;

    public ColorTableBuffer()
    {
        super(37500);
    }

    public final TiffTag[] getColorTable()
    {
        return colorTable;
    }

    public final void setColorTable(TiffTag[] value)
    {
        colorTable = value;
    }
}
