/*
 * Record that carries an inherited color and, when played, makes it the drawing target's text
 * color before running the superclass playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Color;

public final class ColorRecord extends ColorValueRecord
{
    public ColorRecord()
    {
        ;
    }

    public ColorRecord(Color color)
    {
        super(color);
    }

    @Override
    public int getType()
    {
        return 521;
    }

    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec)
    throws MetafileException
    {
        dv.setTextColor(this.color);
        super.play(dv, ps, fRec);
    }
}
