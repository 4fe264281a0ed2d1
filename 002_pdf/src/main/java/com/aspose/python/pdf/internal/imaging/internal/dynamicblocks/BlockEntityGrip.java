package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

/**
 * The entity grip of a dynamic block (code 17).
 */
public class BlockEntityGrip extends BlockGrip {
    public BlockEntityGrip() {
        setEntityType(17);
    }
}
