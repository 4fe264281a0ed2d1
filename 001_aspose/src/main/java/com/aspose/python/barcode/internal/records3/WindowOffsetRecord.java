/*
 * A point record with only a type code and playback. Playback translates the clip by the stored x
 * and y through translateClip, then runs PointRecord's play; the point itself comes from
 * PointRecord.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class WindowOffsetRecord extends PointRecord
{
    @Override
    public int getType()
    {
        return 544;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.translateClip(point.x, point.y);
        super.play(g, metaFile, coordinateMode);
    }
}
