package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The vector mask of a layer ('vmsk'): its paths, kept in the path records of PathResourceBase.
 */
public class VectorResource extends PathResourceBase {

    public static final int TYPE_ID = 0x766D736B; // 'vmsk'

    public VectorResource(byte[] data) {
        super(data);
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
