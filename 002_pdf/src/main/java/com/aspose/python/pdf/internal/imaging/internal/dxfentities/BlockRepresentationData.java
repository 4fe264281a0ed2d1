package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The block representation data of a dynamic block reference (code 6): its version (70) and the
 * handle of the block it represents (340), both registered tags.
 */
public class BlockRepresentationData extends CadEntity2 {
    public BlockRepresentationData() {
        setEntityType(6);
        TagFactory.create(70, this, "AcDbBlockRepresentationData");
        TagFactory.create(340, this, "AcDbBlockRepresentationData");
    }
}
