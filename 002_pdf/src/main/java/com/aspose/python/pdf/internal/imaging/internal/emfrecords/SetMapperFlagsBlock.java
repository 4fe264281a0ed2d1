package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_SETMAPPERFLAGS record (type 16).
 */
public class SetMapperFlagsBlock extends ImageBlock {
    private int flags;

    public SetMapperFlagsBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetMapperFlagsBlock(ImageBlock header) {
        super(header);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }
}
