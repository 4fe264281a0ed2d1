package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMR_MODIFYWORLDTRANSFORM record (type 36).
 */
public class ModifyWorldTransformBlock extends ImageBlock {
    private Matrix2 transform;
    private int mode;

    public ModifyWorldTransformBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ModifyWorldTransformBlock(ImageBlock header) {
        super(header);
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        this.transform = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        this.mode = value;
    }
}
