/*
 * A short-payload record whose playback hands the stored value to setClipFlag, then runs the base
 * playback. Reading and writing the two bytes are inherited from ShortRecordBase.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class TextCharExtraRecord extends ShortRecordBase
{
    @Override
    public int getType()
    {
        return 264;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.setClipFlag(value);
        super.play(g, metaFile, coordinateMode);
    }
}
