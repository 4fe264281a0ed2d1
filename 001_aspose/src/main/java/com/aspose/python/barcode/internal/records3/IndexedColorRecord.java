/*
 * Like ByteFlagRecord, it applies the inherited records2 RectRecord bounds as a clip shape, here
 * with mode argument 4, before the parent's playback runs.
 */
package com.aspose.python.barcode.internal.records3;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public final class IndexedColorRecord extends com.aspose.python.barcode.internal.records2.RectRecord
{
    @Override
    public int getType()
    {
        return 1045;
    }

    @Override
    public void play(GraphicsBase g, Metafile metaFile, int coordinateMode)
        throws BarcodeRuntimeException
    {
        g.applyClipShape(bounds, 4);
        super.play(g, metaFile, coordinateMode);
    }
}
