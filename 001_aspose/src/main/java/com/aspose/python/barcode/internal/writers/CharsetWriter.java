/*
 * Records drawing into a RecordingGraphics set up with a position, a charset and a substitution
 * mode, then converts the recorded commands into a WmfMetafile. build takes the recorder and
 * clears the field, so it works once; a second call throws NullPointerException.
 */
package com.aspose.python.barcode.internal.writers;

import com.aspose.python.barcode.internal.graphics3.GraphicsConverter;
import com.aspose.python.barcode.internal.metafile.WmfMetafile;
import com.aspose.python.barcode.internal.render2.RecordingGraphics;

import java.awt.Rectangle;
import java.nio.charset.Charset;

public final class CharsetWriter extends BarcodeWriter
{
    public CharsetWriter(Rectangle pos, short windowsSubstMode, Charset charset, GraphicsConverter graphicsConverter)
    {
        super(new RecordingGraphics(pos, charset, windowsSubstMode), graphicsConverter);
    }

    public WmfMetafile build()
    {
        RecordingGraphics recorder = (RecordingGraphics)this.recorder;
        this.recorder = null;
        // The command list is closed before conversion, so the metafile holds every recorded
        // command.
        recorder.finishCommands();
        return recorder.toMetafile();
    }
}
