package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.imageutil.ResourceReleaser;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pipeline.ImageMatcher;
import com.aspose.python.barcode.internal.tiff7.JpegFormatHandler;
import com.aspose.python.barcode.internal.tiff7.TiffProbe;

/**
 * The format loaders RasterImage opens and detects images with: each matcher sniffs the stream and
 * hands out the factory that decodes it. The first matcher that accepts the stream wins.
 */
public class LoaderRegistry {
    private static final ImageMatcher[] loaders = new ImageMatcher[] {
            new JpegFormatHandler(),
            new TiffProbe()
    };

    public static ImageMatcher loadDescriptor(ByteStream stream, ItemState loadOptions) {
        return loadDescriptor(stream, loadOptions, false);
    }

    /**
     * Returns the factory of the matching loader, or null when no loader accepts the stream.
     */
    public static ImageFactory loadImage(ByteStream stream, ItemState loadOptions, boolean useCache) {
        ImageMatcher descriptor = loadDescriptor(stream, loadOptions, useCache);
        return descriptor != null ? descriptor.getImageFactory() : null;
    }

    /**
     * Every matcher sees the stream from its current position, which is restored after each probe.
     */
    private static ImageMatcher loadDescriptor(ByteStream stream, ItemState loadOptions, boolean useCache) {
        long position = stream.getPosition();
        StreamContainer container = new StreamContainer(stream, false, useCache);
        try {
            for (ImageMatcher loader : loaders) {
                boolean accepted;
                try {
                    accepted = loader.accepts(container, loadOptions);
                } finally {
                    stream.setPosition(position);
                }
                if (accepted) {
                    return loader;
                }
            }
            return null;
        } finally {
            ResourceReleaser.release(container);
        }
    }
}
