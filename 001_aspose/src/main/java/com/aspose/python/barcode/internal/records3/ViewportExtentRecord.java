/*
 * A size record whose playback passes its Dimension to setBoundsSize before the base playback.
 * Width and height come from the constructor or from SizeRecordBase parsing.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Dimension;

public final class ViewportExtentRecord extends SizeRecordBase
{
    public ViewportExtentRecord()
    {
    }

    public ViewportExtentRecord(int width, int height)
    {
        // If neither this constructor nor writeBytes runs, size stays null, and playback then
        // passes null to setBoundsSize.
        size = new Dimension(width, height);
    }

    @Override
    public int getType()
    {
        return 526;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setBoundsSize(size);
        super.play(g, metaFile, coordinateMode);
    }
}
