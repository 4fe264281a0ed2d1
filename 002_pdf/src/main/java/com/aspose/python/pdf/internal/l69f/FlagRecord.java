/*
 * Record holding one 16-bit value that, when played, is passed to the drawing target's
 * setTextCharExtra before the superclass playback runs.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

/**
 * Record of type 264 holding a 16-bit value.
 */
final class FlagRecord extends Int16Record
{
    /**
     * Default constructor.
     */
    FlagRecord()
    {
        ;
    }

    @Override
    public int getType()
    {
        return 264;
    }

    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        dv.setTextCharExtra(value);
        super.play(dv, ps, fRec);
    }
}
