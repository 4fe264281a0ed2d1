/*
 * Loader for color mode 3 at 16 bits per channel, reading channels with a Channel16Reader; the
 * palette is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Channel16Reader;

public class Rgb16Loader extends AbstractPsdLoader {
    public Rgb16Loader(LayerFactory factory) {
        super((short) 3, 16, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Channel16Reader();
    }
}
