/*
 * Short-valued record that, on playback, sets the graphics composite mode from the stored value
 * and then runs the base playback. The two-byte payload is handled by ShortRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class RopRecord extends ShortRecordBase
{
    public RopRecord()
    {
    }

    public RopRecord(short rop)
    {
        value = rop;
    }

    @Override
    public int getType()
    {
        return 260;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setCompositeMode(value);
        super.play(g, metaFile, coordinateMode);
    }
}
