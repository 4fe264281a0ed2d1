/*
 * Holds a pattern-brush record: an object index, a usage value and a device-independent bitmap.
 * The no-argument constructor serves building a new record, and the header constructor serves
 * decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_CREATEDIBPATTERNBRUSHPT record (type 94).
 */
public class CreateDibPatternBrushBlock extends ImageBlock {
    private int index;
    private int usage;
    /**
     * The bitmap is stored by reference as given. The class neither reads nor checks it.
     */
    private DeviceIndependentBitmap bitmap;

    public CreateDibPatternBrushBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public CreateDibPatternBrushBlock(ImageBlock header) {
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
