package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The create options of a JPEG 2000 image (format 512, codecs2.Jpeg2000ImageDescriptor): the base
 * image options alone; the descriptor chooses its creator by this type.
 */
public class Jpeg2000Options extends ImageOptionsBase {
    public Jpeg2000Options() {
    }

    public Jpeg2000Options(Jpeg2000Options options) {
        super(options);
    }

    @Override
    protected Object memberwiseClone() {
        return new Jpeg2000Options(this);
    }
}
