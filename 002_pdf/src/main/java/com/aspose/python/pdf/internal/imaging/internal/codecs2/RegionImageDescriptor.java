/*
 * Pairs format value 16777216 with RawOptions and gives out RegionImageCreator, which builds a
 * RasterImage; all three methods are final.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.RawOptions;

public class RegionImageDescriptor implements CreatorFactory {
    @Override
    public final long getSupportedFormat() {
        return 16777216;
    }

    @Override
    public final boolean canCreate(ImageOptionsBase imageOptions) {
        // RegionImageCreator returns null for any options that fail this test.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(imageOptions, RawOptions.class);
    }

    @Override
    public final ImageCreator createInstance() {
        return new RegionImageCreator();
    }
}
