/*
 * Loader for color mode 3 at 8 bits per channel, reading channels with a Channel8Reader; the
 * palette is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Channel8Reader;

public class Rgb8Loader extends AbstractPsdLoader {
    public Rgb8Loader(LayerFactory factory) {
        super((short) 3, 8, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Channel8Reader();
    }
}
