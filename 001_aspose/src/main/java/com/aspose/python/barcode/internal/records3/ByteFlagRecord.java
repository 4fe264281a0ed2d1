/*
 * Extends the records2 RectRecord. On playback it applies its inherited bounds as a clip shape
 * with mode argument 1, then continues with the parent's play.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class ByteFlagRecord extends com.aspose.python.barcode.internal.records2.RectRecord
{
    @Override
    public int getType()
    {
        return 1046;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.applyClipShape(bounds, 1);
        super.play(g, metaFile, coordinateMode);
    }
}
