/*
 * Registers PngOptions under format value 16 and returns a new ProcessedImageCreator, which lets
 * code outside the package reach that package-private class.
 */
package com.aspose.python.pdf.internal.imaging.internal.codecs2;

import com.aspose.python.pdf.internal.graphics.CreatorFactory;
import com.aspose.python.pdf.internal.graphics.ImageCreator;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

public class ProcessedImageDescriptor implements CreatorFactory {
    @Override
    public long getSupportedFormat() {
        return 16;
    }

    @Override
    public boolean canCreate(ImageOptionsBase options) {
        // This must stay in step with the PngOptions cast in ProcessedImageCreator.create.
        return com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isInstanceOf(options, PngOptions.class);
    }

    @Override
    public ImageCreator createInstance() {
        return new ProcessedImageCreator();
    }
}
