/*
 * Accepts a stream when Jp2Decoder.detectFormat reports success on its base stream, and then
 * supplies a TiffLoader for format code 512.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.decoding.Jp2Decoder;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class TiffLoaderDescriptor implements LoaderFactory {
    @Override
    public long getSupportedFormat() {
        return 512L;
    }

    @Override
    public boolean canLoad(OffsetStream s, ImageLoadOptions options) {
        // The code written into format[0] is discarded; TiffLoader detects it again while loading,
        // passing true where this probe passes false.
        int[] format = new int[]{0};
        return Jp2Decoder.detectFormat(s.getBaseStream(), false, format);
    }

    @Override
    public ImageLoader createInstance() {
        return new TiffLoader();
    }
}
