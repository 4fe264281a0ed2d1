package com.aspose.python.pdf.internal.gifimages;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifApplicationExtensionLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifCommentLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifGraphicsControlLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifImageDescriptorLoader;
import com.aspose.python.pdf.internal.imaging.internal.gif.blocks.GifPlainTextLoader;

/**
 * Picks the loader of the GIF block that starts at the stream's position: each loader probes the
 * block's introducer and label, and the position is put back after every probe, so the chosen
 * loader reads the block from its start.
 */
public final class GifBlockLoaderFactory {
    private GifBlockLoaderFactory() {
    }

    /**
     * The loader for the block at the stream's position, or null when none knows it.
     */
    public static GifBlockLoader getLoader(ByteStream stream) {
        GifBlockLoader[] loaders = {
                new GifImageDescriptorLoader(),
                new GifGraphicsControlLoader(),
                new GifCommentLoader(),
                new GifPlainTextLoader(),
                new GifApplicationExtensionLoader()};
        long position = stream.getPosition();
        OffsetStream probe = new OffsetStream(stream);
        for (GifBlockLoader loader : loaders) {
            boolean match;
            try {
                match = loader.canLoad(probe);
            } finally {
                stream.setPosition(position);
            }
            if (match) {
                return loader;
            }
        }
        return null;
    }
}
