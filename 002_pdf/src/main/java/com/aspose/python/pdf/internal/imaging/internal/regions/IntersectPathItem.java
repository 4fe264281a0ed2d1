package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;

/** Intersect step: the region becomes its overlap with the path. */
public class IntersectPathItem extends PathItem {
    public IntersectPathItem(GraphicsPath path) {
        super(path);
    }
}
