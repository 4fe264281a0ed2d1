package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETARCDIRECTION record (type 57).
 */
public class SetArcDirectionBlock extends ImageBlock {
    private int direction;

    public SetArcDirectionBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetArcDirectionBlock(ImageBlock header) {
        super(header);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int value) {
        this.direction = value;
    }
}
