package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_EXCLUDECLIPRECT record (type 29).
 */
public class ExcludeClipRectBlock extends ImageBlock {
    private Rectangle2 clip;

    public ExcludeClipRectBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ExcludeClipRectBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getClip() {
        return clip;
    }

    public void setClip(Rectangle2 value) {
        this.clip = value;
    }
}
