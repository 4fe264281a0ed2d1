package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The create options of the format codecs2.RegionImageDescriptor pairs with raster.RasterImage
 * (16777216): the base image options alone; the descriptor chooses its creator by this type.
 */
public class RawOptions extends ImageOptionsBase {
    public RawOptions() {
    }

    public RawOptions(RawOptions options) {
        super(options);
    }

    @Override
    protected Object memberwiseClone() {
        return new RawOptions(this);
    }
}
