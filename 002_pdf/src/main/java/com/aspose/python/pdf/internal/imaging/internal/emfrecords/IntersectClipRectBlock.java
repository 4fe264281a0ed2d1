package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_INTERSECTCLIPRECT record (type 30).
 */
public class IntersectClipRectBlock extends ImageBlock {
    private Rectangle2 clip;

    public IntersectClipRectBlock() {
        setType(30);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public IntersectClipRectBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getClip() {
        return clip;
    }

    public void setClip(Rectangle2 value) {
        this.clip = value;
    }
}
