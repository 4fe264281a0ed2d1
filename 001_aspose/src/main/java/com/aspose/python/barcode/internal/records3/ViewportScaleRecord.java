/*
 * A point record whose playback shifts the bounds location by the stored x and y with
 * offsetBoundsLocation before PointRecord's play, so the point acts as an offset. The two-argument
 * constructor forwards the coordinates to PointRecord.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class ViewportScaleRecord extends PointRecord
{
    public ViewportScaleRecord()
    {
    }

    public ViewportScaleRecord(int x, int y)
    {
        super(x, y);
    }

    @Override
    public int getType()
    {
        return 529;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.offsetBoundsLocation(point.x, point.y);
        super.play(g, metaFile, coordinateMode);
    }
}
