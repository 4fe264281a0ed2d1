package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

/**
 * Record of type 260 that passes its 16-bit value to the drawing target.
 */
public final class ShortRecord extends Int16Record
{
    /**
     * Constructs an uninitialized INT16 record.
     */
    public ShortRecord()
    {
        ;
    }

    /**
     * Constructs an INT16 record with the given data.
     */
    public ShortRecord(short i)
    {
        this.value = i;
    }

    @Override
    public int getType()
    {
        return 260;
    }


    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps,
        int fRec) throws MetafileException
    {
        // The 16-bit value goes to setRop2 unchanged. The target is updated before the shared base
        // playback step runs.
        dv.setRop2(value);
        super.play(dv, ps, fRec);
    }
}
