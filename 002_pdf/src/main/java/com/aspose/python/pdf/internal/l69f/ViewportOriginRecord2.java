package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;

import java.awt.Point;

/**
 * Viewport origin record (type 525).
 */
final class ViewportOriginRecord2 extends PointRecord
{
    ViewportOriginRecord2()
    {
    }

    ViewportOriginRecord2(int x, int y)
    {
        this.point = new Point(x, y);
    }

    @Override
    public int getType()
    {
        return 525;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        // Sets the viewport origin first, then runs the shared base playback. point is only set by
        // read or the two-argument constructor.
        dv.setViewportOrigin(this.point);
        super.play(dv, ps, fRec);
    }
}
