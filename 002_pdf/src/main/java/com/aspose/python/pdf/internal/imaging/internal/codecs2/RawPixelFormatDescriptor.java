/*
 * Links format value 2048 with WebPOptions and supplies BasicImageCreator. That creator's create
 * does not test the options type itself, so canCreate serves as the type test.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.WebPOptions;

public class RawPixelFormatDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 2048;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, WebPOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        // A new creator is made on each call; it holds no state.
        return new BasicImageCreator();
    }
}
