package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;

/**
 * A region step whose operand is a path; as the first step it is the starting shape.
 */
public class PathItem extends RegionItem {
    private final GraphicsPath path;

    public PathItem(GraphicsPath path) {
        this.path = path;
    }

    public GraphicsPath getPath() {
        return path;
    }
}
