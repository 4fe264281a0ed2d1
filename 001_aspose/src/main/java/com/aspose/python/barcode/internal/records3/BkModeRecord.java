/*
 * A two-byte value record whose playback passes the stored short to the graphics object's
 * setAntialias and then delegates to Record.play. The value is set by the constructor or parsed by
 * ShortRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class BkModeRecord extends ShortRecordBase
{
    public BkModeRecord()
    {
    }

    public BkModeRecord(short bkMode)
    {
        value = bkMode;
    }

    @Override
    public int getType()
    {
        return 258;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setAntialias(value);
        super.play(g, metaFile, coordinateMode);
    }
}
