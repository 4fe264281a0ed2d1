/*
 * A record with no payload. Playing it calls pushState on the graphics object to save the current
 * state, then runs the base EmptyRecord playback.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.EmptyRecord;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class SaveStateRecord extends EmptyRecord
{
    @Override
    public int getType()
    {
        return 30;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.pushState();
        super.play(g, metaFile, coordinateMode);
    }
}
