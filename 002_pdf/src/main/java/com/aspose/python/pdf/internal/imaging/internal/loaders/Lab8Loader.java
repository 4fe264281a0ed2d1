/*
 * Loader for color mode 9 at 8 bits per channel, reading channels with a Lab8Reader; the palette
 * is ignored and compression comes from the injected factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.Lab8Reader;

public class Lab8Loader extends AbstractPsdLoader {
    public Lab8Loader(LayerFactory factory) {
        super((short) 9, 8, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new Lab8Reader();
    }
}
