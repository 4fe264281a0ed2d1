package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A dynamic block grip (subclass AcDbBlockGrip): codes 91, 92, 280 and 93 are registered tags.
 */
public abstract class BlockGrip extends BlockNode {
    protected BlockGrip() {
        TagFactory.create(91, this, "AcDbBlockGrip");
        TagFactory.create(92, this, "AcDbBlockGrip");
        TagFactory.create(280, this, "AcDbBlockGrip");
        TagFactory.create(93, this, "AcDbBlockGrip");
    }
}
