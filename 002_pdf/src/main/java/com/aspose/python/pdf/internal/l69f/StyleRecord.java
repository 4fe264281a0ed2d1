/*
 * Keeps text alignment flags as a 16-bit value, set directly or built by OR-ing bits chosen from
 * format options, and on playback passes it to setTextAlign before the superclass playback.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import com.aspose.python.pdf.internal.drawing2.FormatOptions;

/**
 * Record of type 302 holding text alignment flags.
 */
public final class StyleRecord extends Int16Record
{
    /**
     * Default constructor.
     */
    StyleRecord()
    {
        ;
    }

    /**
     * Constructs the record with the given flags.
     */
    public StyleRecord(short val)
    {
        this.value = val;
    }

    /**
     * Builds the flags from the given format options.
     */
    public StyleRecord(FormatOptions stringFormat)
    {
        if (stringFormat != null)
        {
            // Horizontal alignment 1 adds bits 6 and alignment 2 adds 2, while 0 or any other
            // value adds nothing.
            switch (stringFormat.getAlignment())
            {
                case 0:
                    value |= 0;
                    break;
                case 1:
                    value |= 6;
                    break;
                case 2:
                    value |= 2;
                    break;
                default:
                    break;
            }
            switch (stringFormat.getLineAlignment())
            {
                // Case 0 has no break, so it continues into case 1 and also adds 6. Any value
                // other than 0 to 2 returns before bit 8 is added. For example, alignment 1 with
                // line alignment 2 gives 6 | 8 = 14.
                case 0:
                    value |= 0;
                case 1:
                    value |= 6;
                    break;
                case 2:
                    break;
                default:
                    return;
            }
            value |= 8;
        }
    }


    @Override
    public int getType()
    {
        return 302;
    }


    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        dv.setTextAlign(this.value);
        super.play(dv, ps, fRec);
    }
}
