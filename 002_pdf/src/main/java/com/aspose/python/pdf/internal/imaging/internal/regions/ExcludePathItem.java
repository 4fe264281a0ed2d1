package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;

/** Exclude step: the region loses what is covered by the path. */
public class ExcludePathItem extends PathItem {
    public ExcludePathItem(GraphicsPath path) {
        super(path);
    }
}
