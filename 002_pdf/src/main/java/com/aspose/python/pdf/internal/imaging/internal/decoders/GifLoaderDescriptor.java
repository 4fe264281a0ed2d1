/*
 * Accepts a stream when GifHeader.read, called with true, returns a header rather than null, and
 * then supplies a new GifLoader for format code 4.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.gif.GifHeader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class GifLoaderDescriptor implements LoaderFactory {
    @Override
    public long getSupportedFormat() {
        return 4L;
    }

    @Override
    public boolean canLoad(OffsetStream s, ImageLoadOptions options) {
        // The header is discarded here; GifLoader reads it again from the stream when loading.
        return GifHeader.read(s, true) != null;
    }

    @Override
    public ImageLoader createInstance() {
        return new GifLoader();
    }
}
