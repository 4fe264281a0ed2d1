/*
 * A point record whose playback shifts the clip location by the stored point's x and y through
 * offsetClipLocation, then hands off to PointRecord's play. The two-argument constructor forwards
 * the coordinates to PointRecord.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class ExtentRecord extends PointRecord
{
    public ExtentRecord()
    {
    }

    public ExtentRecord(int x, int y)
    {
        super(x, y);
    }

    @Override
    public int getType()
    {
        return 527;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.offsetClipLocation(point.x, point.y);
        super.play(g, metaFile, coordinateMode);
    }
}
