/*
 * A short-valued record: on playback the stored value goes to setUnitMode on the graphics object,
 * then the base playback runs. Parsing and writing the two-byte value come from ShortRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class MapModeRecord extends ShortRecordBase
{
    public MapModeRecord()
    {
    }

    public MapModeRecord(short value)
    {
        this.value = value;
    }

    @Override
    public int getType()
    {
        return 259;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setUnitMode(value);
        super.play(g, metaFile, coordinateMode);
    }
}
