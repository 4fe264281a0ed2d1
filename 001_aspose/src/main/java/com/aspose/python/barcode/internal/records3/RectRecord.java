/*
 * A four-short rectangle record whose playback calls setClipRect with origin X, extent X, origin Y
 * and extent Y, in that order, before the base playback. The byte layout comes from
 * RectRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class RectRecord extends RectRecordBase
{
    public RectRecord()
    {
    }

    protected RectRecord(short x1, short x2, short y1, short y2)
    {
        super(x1, x2, y1, y2);
    }

    @Override
    public int getType()
    {
        return 1040;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setClipRect(originX, extentX, originY, extentY);
        super.play(g, metaFile, coordinateMode);
    }
}
