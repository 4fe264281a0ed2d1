/*
 * A point record whose playback calls moveToPoint with the stored x and y, then runs PointRecord's
 * play. The coordinate constructor passes x and y to PointRecord, while the no-argument form
 * relies on PointRecord for the point.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class SetViewportOriginRecord extends PointRecord
{
    public SetViewportOriginRecord()
    {
    }

    public SetViewportOriginRecord(int x, int y)
    {
        super(x, y);
    }

    @Override
    public int getType()
    {
        return 532;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.moveToPoint(point.x, point.y);
        super.play(g, metaFile, coordinateMode);
    }
}
