package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMR_SETWORLDTRANSFORM record (type 35).
 */
public class SetWorldTransformBlock extends ImageBlock {
    private Matrix2 transform;

    public SetWorldTransformBlock() {
        setType(35);
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetWorldTransformBlock(ImageBlock header) {
        super(header);
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        this.transform = value;
    }
}
