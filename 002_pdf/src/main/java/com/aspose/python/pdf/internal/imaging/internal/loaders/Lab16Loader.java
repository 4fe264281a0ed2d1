/*
 * Loader for color mode 9 at 16 bits per channel, reading channels with a Lab16Reader; the palette
 * is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Lab16Reader;

public class Lab16Loader extends AbstractPsdLoader {
    public Lab16Loader(LayerFactory factory) {
        super((short) 9, 16, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Lab16Reader();
    }
}
