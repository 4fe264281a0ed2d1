/*
 * Base type for the GIF block loaders. canLoad recognizes a block at the current stream position
 * and load parses it into a GifBlock. Every loader also carries a progress handler, which
 * GifImageDescriptorLoader hands to its pixel loader by passing itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerSetter;

public abstract class GifBlockLoader implements ProgressHandlerSetter {
    /**
     * Stays null until setProgressEventHandler is called.
     */
    private AsyncAction progressHandler;

    /**
     * Each implementation shown throws on a null stream and reads from it, so the stream position
     * changes.
     */
    public abstract boolean canLoad(OffsetStream streamContainer);

    /**
     * The palette argument is used only by the image descriptor loader, which uses it as a
     * fallback when no local palette is present.
     */
    public abstract GifBlock load(OffsetStream stream, ColorPalette3 palette);

    @Nullable
    @Override
    public final AsyncAction getProgressEventHandler() {
        return progressHandler;
    }

    @Nullable
    @Override
    public final void setProgressEventHandler(AsyncAction progressEventHandler) {
        progressHandler = progressEventHandler;
    }
}
