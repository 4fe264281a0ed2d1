/*
 * Registers GifOptions under format value 4 and supplies a fresh IndexedImageCreator. That creator
 * returns null for other options, so canCreate should be checked first.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.GifOptions;

public class IndexedImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 4;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // This is the same type test that IndexedImageCreator.create relies on before building
        // anything.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, GifOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new IndexedImageCreator();
    }
}
