/*
 * Loader for color mode 0 at 1 bit per channel, the only mode PsdHeader accepts for 1-bit data;
 * channels are read with a Grayscale1BitReader and the palette is ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Grayscale1BitReader;

public class Grayscale1BitLoader extends AbstractPsdLoader {
    public Grayscale1BitLoader(LayerFactory factory) {
        super((short) 0, 1, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Grayscale1BitReader();
    }
}
