/*
 * Ties format value 8 to CompressionInfo options and hands out OptionsImageCreator, which yields
 * JPEG images.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;

public class OptionsImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 8;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // This must name the same type that OptionsImageCreator casts to.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, CompressionInfo.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new OptionsImageCreator();
    }
}
