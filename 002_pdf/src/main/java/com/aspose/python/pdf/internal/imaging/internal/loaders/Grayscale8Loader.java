/*
 * Loader for color mode 1 at 8 bits per channel, reading channels with a Grayscale8Reader; the
 * palette argument is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Grayscale8Reader;

public class Grayscale8Loader extends AbstractPsdLoader {
    public Grayscale8Loader(LayerFactory factory) {
        super((short) 1, 8, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Grayscale8Reader();
    }
}
