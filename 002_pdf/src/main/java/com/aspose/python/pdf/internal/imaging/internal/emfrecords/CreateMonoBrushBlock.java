/*
 * Holds a monochrome-brush record, with the same three fields as the pattern-brush block: an
 * object index, a usage value and a device-independent bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_CREATEMONOBRUSH record (type 93).
 */
public class CreateMonoBrushBlock extends ImageBlock {
    private int index;
    private int usage;
    private DeviceIndependentBitmap bitmap;

    public CreateMonoBrushBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreateMonoBrushBlock(ImageBlock header) {
        // Only the type and size come from the header. index, usage and bitmap keep their defaults
        // until set.
        super(header);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int value) {
        this.usage = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }
}
