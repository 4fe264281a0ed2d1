package com.aspose.python.pdf.internal.imaging.internal.dynamicblocks;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A dynamic block element (subclass AcDbBlockElement): its name (300) and the two version numbers
 * (98, 99) are registered tags; the group at index 0 of the extended data is written with it.
 */
public abstract class BlockNode extends com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockEntityBase {
    protected BlockNode() {
        TagFactory.create(300, this, "AcDbBlockElement");
        TagFactory.create(98, this, "AcDbBlockElement");
        TagFactory.create(99, this, "AcDbBlockElement");
    }
}
