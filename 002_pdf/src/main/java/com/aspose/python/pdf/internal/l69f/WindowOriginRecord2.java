package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;

import java.awt.Point;

/**
 * Window origin record (type 523).
 */
final class WindowOriginRecord2 extends PointRecord
{
    WindowOriginRecord2()
    {
    }

    WindowOriginRecord2(int x, int y)
    {
        this.point = new Point(x, y);
    }

    @Override
    public int getType()
    {
        return 523;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps,
        int fRec) throws MetafileException
    {
        // Sets the window origin first, then runs the shared base playback. point is set only by
        // read or the two-argument constructor.
        dv.setWindowOrigin(point);
        super.play(dv, ps, fRec);
    }
}
