/*
 * A point record whose playback hands the stored Point to setClipLocation before PointRecord's
 * play.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Point;

public final class SetWindowOriginRecord extends PointRecord
{
    public SetWindowOriginRecord()
    {
    }

    public SetWindowOriginRecord(int x, int y)
    {
        // Assigns a new Point to the inherited field directly, instead of going through
        // PointRecord's two-argument constructor as ExtentRecord and SetViewportOriginRecord do.
        point = new Point(x, y);
    }

    @Override
    public int getType()
    {
        return 523;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setClipLocation(point);
        super.play(g, metaFile, coordinateMode);
    }
}
