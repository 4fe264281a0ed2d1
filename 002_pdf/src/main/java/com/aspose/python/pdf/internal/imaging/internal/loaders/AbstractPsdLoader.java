/*
 * Base for layer loaders that pair a fixed color mode and bit depth with a LayerFactory. The
 * constructor builds a ColorCompressionKey from the mode, the factory's compression method and the
 * depth. load asks the subclass for a ChannelReader, has the factory wrap the stream, offset and
 * header around it in a PsdExportContext, and initializes that context before returning it.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorCompressionKey;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.LayerLoader;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

abstract class AbstractPsdLoader implements LayerLoader {
    private final ColorCompressionKey header;
    private final LayerFactory factory;

    protected AbstractPsdLoader(short colorMode, int bitsCount, LayerFactory factory) {
        this.header = new ColorCompressionKey(colorMode, factory.getCompressionMethod(), bitsCount);
        this.factory = factory;
    }

    @Override
    public ColorCompressionKey getKey() {
        return header;
    }

    @Override
    public PsdExportContext load(OffsetStream stream, long offset, PsdHeader psdHeader, ColorPalette3 palette) {
        // createReader runs on every call, so each context gets a fresh reader; the palette is
        // only handed through, and each subclass decides whether to use it.
        PsdExportContext context = factory.create(stream, offset, psdHeader, createReader(palette));
        boolean completed = true;
        try {
            context.initialize();
            // Reached only when initialize returns normally, so the finally block keeps the
            // context. If initialize throws, the flag stays true, the context is disposed when it
            // is Disposable, and the exception still propagates to the caller.
            completed = false;
        } finally {
            // Dispose the context when initialization failed.
            if (completed) {
                Disposable disposable = TypeChecks.cast(context, Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
        return context;
    }

    protected abstract ChannelReader createReader(ColorPalette3 palette);
}
