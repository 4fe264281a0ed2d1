/*
 * Entry point for TIFF creation. It matches TiffOptions under format value 32 and exposes the
 * package-private LayerImageCreator through createInstance.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class LayerImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 32;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, TiffOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        // Returns a new creator on each call; the creator holds no fields.
        return new LayerImageCreator();
    }
}
