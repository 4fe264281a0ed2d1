/*
 * A rectangle record whose playback passes its four shorts to setBoundsRect before the base
 * playback.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class ScaledRectRecord extends RectRecordBase
{
    public ScaledRectRecord()
    {
    }

    public ScaledRectRecord(float scaleX, float scaleY)
    {
        // Each scale is multiplied by 100 and narrowed to short, which drops the fraction. For
        // example, scaleX 1.5 and scaleY 0.255 give origins 150 and 25, with both extents fixed at
        // 100.
        super((short)(100 * scaleX), (short)100, (short)(100 * scaleY), (short)100);
    }

    @Override
    public int getType()
    {
        return 1042;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setBoundsRect(originX, extentX, originY, extentY);
        super.play(g, metaFile, coordinateMode);
    }
}
