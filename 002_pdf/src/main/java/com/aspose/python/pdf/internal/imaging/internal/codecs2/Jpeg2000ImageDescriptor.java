/*
 * Maps format value 512 to Jpeg2000Options and returns a new Jpeg2000ImageCreator on every call to
 * createInstance.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.Jpeg2000Options;

public class Jpeg2000ImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 512;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // Checking this first avoids the exception that Jpeg2000ImageCreator throws for any other
        // options type.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, Jpeg2000Options.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new Jpeg2000ImageCreator();
    }
}
