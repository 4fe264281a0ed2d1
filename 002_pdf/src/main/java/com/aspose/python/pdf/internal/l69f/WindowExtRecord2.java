package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Dimension;

/**
 * Window extent record (type 524).
 */
final class WindowExtRecord2 extends ExtentRecord
{
    WindowExtRecord2()
    {
    }

    WindowExtRecord2(int width, int height)
    {
        size = new Dimension(width, height);
    }

    @Override
    public int getType()
    {
        return 524;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        // Sets the window extent first, then runs the shared base playback step. size stays null
        // unless read or the sizing constructor ran.
        dv.setWindowExtent(size);
        super.play(dv, ps, fRec);
    }
}
