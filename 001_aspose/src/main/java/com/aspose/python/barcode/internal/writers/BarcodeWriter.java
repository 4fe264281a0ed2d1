package com.aspose.python.barcode.internal.writers;

import com.aspose.python.barcode.internal.graphics3.GraphicsConverter;
import com.aspose.python.barcode.internal.render2.CommandRecorder2;

/**
 * Base of the metafile writers: holds the recorder that collects the metafile's records until
 * build hands them to the result, and the converter the writer was created with.
 */
public abstract class BarcodeWriter
{
    protected CommandRecorder2 recorder;
    protected final GraphicsConverter graphicsConverter;

    protected BarcodeWriter(CommandRecorder2 recorder, GraphicsConverter graphicsConverter)
    {
        this.recorder = recorder;
        this.graphicsConverter = graphicsConverter;
    }
}
