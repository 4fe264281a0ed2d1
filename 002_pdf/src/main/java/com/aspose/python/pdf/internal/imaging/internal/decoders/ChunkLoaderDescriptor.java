/*
 * Offers a loader for format code 8: a stream is accepted only when both JpegLoader.isJpegStream
 * and JpegLoader.containsEndOfImage return true, and each accepted stream gets a fresh JpegLoader.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class ChunkLoaderDescriptor implements LoaderFactory {
    @Override
    public long getSupportedFormat() {
        return 8L;
    }

    @Override
    public boolean canLoad(OffsetStream s, ImageLoadOptions options) {
        // The && short-circuits, so the end-of-image check runs only on streams that pass the
        // first test.
        return JpegLoader.isJpegStream(s) && JpegLoader.containsEndOfImage(s);
    }

    @Override
    public ImageLoader createInstance() {
        return new JpegLoader();
    }
}
