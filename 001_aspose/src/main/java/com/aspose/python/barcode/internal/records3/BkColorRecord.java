/*
 * Holds a color that, when played, becomes the graphics background before the base Record playback
 * runs. The color comes from the constructor or is parsed by ColorRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Color;

public final class BkColorRecord extends ColorRecordBase
{
    public BkColorRecord()
    {
    }

    public BkColorRecord(Color color)
    {
        super(color);
    }

    @Override
    public int getType()
    {
        return 513;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setBackground(color);
        super.play(g, metaFile, coordinateMode);
    }
}
