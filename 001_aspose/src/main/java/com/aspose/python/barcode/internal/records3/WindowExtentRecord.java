/*
 * A size record whose playback sets the clip size from its Dimension before the base playback. It
 * also exposes that Dimension through getSize4.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

import java.awt.Dimension;

public final class WindowExtentRecord extends SizeRecordBase
{
    public WindowExtentRecord()
    {
    }

    public WindowExtentRecord(int width, int height)
    {
        size = new Dimension(width, height);
    }

    @Override
    public int getType()
    {
        return 524;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setClipSize(size);
        super.play(g, metaFile, coordinateMode);
    }

    public Dimension getSize4()
    {
        // Returns the field itself, so a caller that changes the Dimension also changes the size
        // this record plays and writes.
        return size;
    }
}
