package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;

/** Xor step: the region keeps what it or the operand covers, but not both, with the path. */
public class XorPathItem extends PathItem {
    public XorPathItem(GraphicsPath path) {
        super(path);
    }
}
