package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.metafileobjects.PixelFormatDescriptor;

/**
 * The EMR_PIXELFORMAT record (type 104).
 */
public class PixelFormatBlock extends ImageBlock {
    private PixelFormatDescriptor format;

    public PixelFormatBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public PixelFormatBlock(ImageBlock header) {
        super(header);
    }

    public PixelFormatDescriptor getFormat() {
        return format;
    }

    public void setFormat(PixelFormatDescriptor value) {
        this.format = value;
    }
}
