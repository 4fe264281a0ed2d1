package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;

/** Union step: the region is joined with the path. */
public class UnionPathItem extends PathItem {
    public UnionPathItem(GraphicsPath path) {
        super(path);
    }
}
