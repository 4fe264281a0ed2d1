/*
 * Loader for color mode 3 at 32 bits per channel, reading channels with a Channel32Reader; the
 * palette is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Channel32Reader;

public class Rgb32Loader extends AbstractPsdLoader {
    public Rgb32Loader(LayerFactory factory) {
        super((short) 3, 32, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Channel32Reader();
    }
}
