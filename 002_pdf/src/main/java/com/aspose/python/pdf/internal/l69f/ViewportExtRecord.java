/*
 * Extent record whose size, read as two 16-bit values by ExtentRecord or given as width and
 * height, becomes the drawing target's viewport extent on playback before the superclass playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Dimension;

final class ViewportExtRecord extends ExtentRecord
{
    ViewportExtRecord()
    {
    }

    ViewportExtRecord(int width, int height)
    {
        size = new Dimension(width, height);
    }    

    @Override
    public int getType()
    {
        return 526;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        dv.setViewportExtent(size);
        super.play(dv, ps, fRec);
    }
}
