/*
 * Loader for color mode 1 at 16 bits per channel, reading channels with a Grayscale16Reader; the
 * palette argument is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Grayscale16Reader;

public class Grayscale16Loader extends AbstractPsdLoader {
    public Grayscale16Loader(LayerFactory factory) {
        super((short) 1, 16, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Grayscale16Reader();
    }
}
