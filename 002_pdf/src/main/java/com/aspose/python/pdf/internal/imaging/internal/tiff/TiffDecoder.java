/*
 * Abstract base for a decoder of one frame and block of TIFF options. It fills either ARGB pixels
 * or a raw byte buffer for a rectangle, and both encode methods are left to subclasses. The memory
 * scope is only set from outside through ImageLoadOptionsHolder. Disposal releases once, through
 * the onDispose hook.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff;

import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.GC;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public abstract class TiffDecoder extends ImageMetrics implements ImageLoadOptionsHolder, Disposable
{
    private boolean disposed;

    /**
     * Null until setMemoryScope is called; getMemoryScope does not create one.
     */
    private MemoryScope rawDataSource;

    protected TiffDecoder(TiffOptions info, int frameNumber, int blockNumber)
    {
        super(info, frameNumber, blockNumber);
    }

    @Override
    public final MemoryScope getMemoryScope()
    {
        return this.rawDataSource;
    }

    @Override
    public final void setMemoryScope(MemoryScope value)
    {
        this.rawDataSource = value;
    }

    public abstract void encode(int[] destPixels, Rectangle2 rect, RowBufferProcessor pixelProcessor);


    public abstract void encode(byte[] buffer,
                          Rectangle2 rect,
                          RowBufferProcessor pixelProcessor,
                          RawDataSettings desc);


    /**
     * Safe to call more than once. onDispose runs only on the first call, but GC.suppressFinalize
     * runs on every call.
     */
    @Override
    public final void dispose()
    {
        this.releaseResources(true);
        GC.suppressFinalize(this);
    }

    protected void onDispose()
    {
    }

    /**
     * The flag is set in finally, so an onDispose that throws still leaves the object disposed,
     * and a later dispose will not run the hook again. A false argument only sets the flag.
     */
    private void releaseResources(boolean disposing)
    {
        if (!this.disposed)
        {
            try
            {
                if (disposing)
                {
                    this.onDispose();
                }
            }
            finally
            {
                this.disposed = true;
            }
        }
    }
}
