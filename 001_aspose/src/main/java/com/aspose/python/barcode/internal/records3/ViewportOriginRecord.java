/*
 * A point record whose playback moves the bounds location to the stored Point through
 * setBoundsLocation, then runs PointRecord's play.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.PointRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Point;

public final class ViewportOriginRecord extends PointRecord
{
    public ViewportOriginRecord()
    {
    }

    public ViewportOriginRecord(int x, int y)
    {
        // Assigns a new Point to the inherited field instead of calling PointRecord's two-argument
        // constructor.
        point = new Point(x, y);
    }

    @Override
    public int getType()
    {
        return 525;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setBoundsLocation(point);
        super.play(g, metaFile, coordinateMode);
    }
}
