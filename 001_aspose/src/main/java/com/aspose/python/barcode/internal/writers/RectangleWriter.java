/*
 * Records drawing into a CommandRecorder sized by a position, a reference size and a dimension,
 * then builds a MetafileBarcodeImage. build takes the recorder and clears the field, so it works
 * once per writer; a second call throws NullPointerException.
 */
package com.aspose.python.barcode.internal.writers;

import com.aspose.python.barcode.internal.graphics3.GraphicsConverter;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.render2.CommandRecorder;

import java.awt.Dimension;
import java.awt.Rectangle;

public final class RectangleWriter extends BarcodeWriter
{
    public RectangleWriter(Rectangle pos, Dimension refSize, Dimension dim, GraphicsConverter graphicsConverter)
    {
        super(new CommandRecorder(pos, refSize, dim), graphicsConverter);
    }

    public MetafileBarcodeImage build()
    {
        CommandRecorder recorder = (CommandRecorder)this.recorder;
        this.recorder = null;
        // Commands are finished before build, so the image includes all recorded drawing.
        recorder.finishCommands();
        return recorder.build();
    }
}
