/*
 * A short-valued record whose playback passes the stored bits to setDashOffset. The StringFormat
 * constructor builds those bits from the format's horizontal and vertical alignment.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class TextAlignRecord extends ShortRecordBase
{
    public TextAlignRecord()
    {
    }

    public TextAlignRecord(short align)
    {
        value = align;
    }
    
    public TextAlignRecord(StringFormat format)
    {
        // A null format leaves value at its default of 0.
        if (format != null)
        {
            switch (format.getAlignment())
            {
                // Alignment 0 yields 0, 1 yields 6 and 2 yields 2. Any other alignment adds
                // nothing.
                case 0:
                    value |= 0;
                    break;
                case 1:
                    value |= 6;
                    break;
                case 2:
                    value |= 2;
                    break;
            }

            // Runs after the horizontal bits are set. A line alignment outside 0 to 2 returns
            // early, which skips the 8 below and keeps only the horizontal bits.
            switch (format.getLineAlignment())
            {
                case 0:
                    value |= 0;
                case 1:
                    value |= 6;
                    break;
                case 2:
                    break;
                default:
                    return;
            }

            // For example, alignment 2 with line alignment 2 ends as 2 | 8 = 10.
            value |= 8;
        }
    }

    @Override
    public int getType()
    {
        return 302;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setDashOffset(value);
        super.play(g, metaFile, coordinateMode);
    }
}
