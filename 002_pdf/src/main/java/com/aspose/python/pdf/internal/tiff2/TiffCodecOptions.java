package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The create options of the format codecs2.StreamImageDescriptor pairs with its creator (16384):
 * the base image options alone; the descriptor chooses its creator by this type.
 */
public class TiffCodecOptions extends ImageOptionsBase {
    public TiffCodecOptions() {
    }

    public TiffCodecOptions(TiffCodecOptions options) {
        super(options);
    }

    @Override
    protected Object memberwiseClone() {
        return new TiffCodecOptions(this);
    }
}
