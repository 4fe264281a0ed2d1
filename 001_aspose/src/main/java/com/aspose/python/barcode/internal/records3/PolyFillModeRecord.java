/*
 * Carries one short that ShortRecordBase reads and writes. Playback passes it to the graphics
 * object's setTextMode and then continues with the inherited play, so setTextMode decides what the
 * short means.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class PolyFillModeRecord extends ShortRecordBase
{
    public PolyFillModeRecord()
    {
    }

    public PolyFillModeRecord(short polyFillMode)
    {
        value = polyFillMode;
    }

    @Override
    public int getType()
    {
        return 262;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setTextMode(value);
        super.play(g, metaFile, coordinateMode);
    }
}
