/*
 * A color record whose playback sets the graphics foreground to the stored color before the base
 * playback. The color is either given to the constructor or read by ColorRecordBase from four
 * payload bytes.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Color;

public final class TextColorRecord extends ColorRecordBase
{
    public TextColorRecord()
    {
    }

    public TextColorRecord(Color color)
    {
        super(color);
    }

    @Override
    public int getType()
    {
        return 521;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setForeground(color);
        super.play(g, metaFile, coordinateMode);
    }
}
