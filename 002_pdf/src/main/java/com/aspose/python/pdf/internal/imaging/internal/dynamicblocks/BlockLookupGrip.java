package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

/**
 * The lookup grip of a dynamic block (code 36).
 */
public class BlockLookupGrip extends BlockGrip {
    public BlockLookupGrip() {
        setEntityType(36);
    }
}
