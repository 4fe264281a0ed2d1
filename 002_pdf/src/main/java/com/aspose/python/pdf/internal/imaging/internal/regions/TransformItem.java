package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging.internal.palette3.RegionItem;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/** Step that maps the region built so far through a matrix. */
public class TransformItem extends RegionItem {
    private final Matrix2 matrix;

    public TransformItem(Matrix2 matrix) {
        this.matrix = matrix;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }
}
