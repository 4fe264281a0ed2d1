/*
 * Lets code outside the package obtain the package-private StreamImageCreator, one new instance
 * per createInstance call.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;

/**
 * Pairs the format value 16384 with SvgImageOptions. canCreate must pass first, because the
 * creator returns null otherwise.
 */
public class StreamImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        // 16384 is 2 to the 14th, a single bit like the other descriptors' format values.
        return 16384;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // This type must stay in step with the one StreamImageCreator casts to.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, SvgImageOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new StreamImageCreator();
    }
}
