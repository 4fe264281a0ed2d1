package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;

/** Complement step: the region becomes what the operand covers outside the region, for the path. */
public class ComplementPathItem extends PathItem {
    public ComplementPathItem(GraphicsPath path) {
        super(path);
    }
}
