/*
 * Factory that matches PsdSaveOptions under format value 64 and returns a new PsdImageCreator each
 * time.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;

public class PsdImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 64;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // Even when this passes, PsdImageCreator still returns null if its stream argument is
        // null.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, PsdSaveOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new PsdImageCreator();
    }
}
