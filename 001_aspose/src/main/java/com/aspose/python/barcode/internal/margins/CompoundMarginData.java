/*
 * Margin data for a composite alignment: the parent takes its margins from the whole composite,
 * and each part gets a child computed from the same start and end objects.
 */
package com.aspose.python.barcode.internal.margins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.offset.CompositeAlignment;
import com.aspose.python.barcode.internal.offset.PathAlignment;

import java.util.ArrayList;
import java.util.List;

public class CompoundMarginData extends MarginData {

    public List<MarginData> children;

    public CompoundMarginData(CompositeAlignment composite, FloatPoint start, FloatPoint end) {
        super(composite, start, end);

        List<PathAlignment> parts = composite.getParts();

        this.children = new ArrayList(parts.size());
        for (PathAlignment part : parts) {
            // The plain constructor is used, so every child is non-compound even if a part is
            // itself composite.
            children.add(new MarginData(part, start, end));
        }
    }

    @Override
    public boolean isCompound() {
        return true;
    }

    @Override
    public List<MarginData> getCompoundMargins() {
        return this.children;
    }
}
