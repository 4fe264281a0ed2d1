/*
 * Loader for color mode 2 at 8 bits, the only depth PsdHeader accepts for that mode; unlike the
 * other loaders it passes the palette given to load on to an IndexedReader.
 */
package com.aspose.python.pdf.internal.imaging.internal.loaders;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.readers.IndexedReader;

public class IndexedLoader extends AbstractPsdLoader {
    public IndexedLoader(LayerFactory factory) {
        super((short) 2, 8, factory);
    }

    @Override
    protected ChannelReader createReader(ColorPalette3 palette) {
        return new IndexedReader(palette);
    }
}
