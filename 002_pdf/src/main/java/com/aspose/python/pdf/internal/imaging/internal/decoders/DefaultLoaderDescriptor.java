/*
 * Answers for format code 2097152 by asking ResourceResolver whether the stream holds that format,
 * and supplies a new StreamLoader on success. All three members are final, so a subclass cannot
 * change these answers.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public class DefaultLoaderDescriptor implements LoaderFactory {
    @Override
    public final long getSupportedFormat() {
        return 2097152L;
    }

    @Override
    public final boolean canLoad(OffsetStream s, ImageLoadOptions options) {
        // The check runs on the underlying base stream, not the offset view, with null as the last
        // argument.
        return ResourceResolver.isFormatSupported(s.getBaseStream(), 2097152L, null);
    }

    @Override
    public final ImageLoader createInstance() {
        return new StreamLoader();
    }
}
