/*
 * Factory entry that ties the format value 8388608 to ApngOptions and hands out a new
 * DefaultImageCreator on each request.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.ApngOptions;

public class DefaultImageDescriptor implements CreatorFactory {
    @Override
    public final long getSupportedFormat() {
        // 8388608 is 2 to the 23rd, a single bit, as is each other descriptor's format value.
        return 8388608;
    }

    @Override
    public final boolean canCreate(ImageOptionsBase imageOptions) {
        // This is the same type that DefaultImageCreator.create casts to, so a true result here
        // means create will not return null.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(imageOptions, ApngOptions.class);
    }

    @Override
    public final ImageCreator createInstance() {
        return new DefaultImageCreator();
    }
}
