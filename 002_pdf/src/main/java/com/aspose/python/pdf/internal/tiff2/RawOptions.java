package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The create options of a TGA image (ImageFormat2.Tga, 16777216; codecs2.RegionImageDescriptor
 * pairs them with raster.RasterImage): the base image options alone; the descriptor chooses its
 * creator by this type.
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
