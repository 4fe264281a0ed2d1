/*
 * Contract for adding end geometry to a PathConsumer from a segment's margin data, with applyLeft
 * for one end and applyRight for the other.
 */
package com.aspose.python.barcode.internal.painters;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

public interface ContourPainter {
    void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params);

    void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params);
}
