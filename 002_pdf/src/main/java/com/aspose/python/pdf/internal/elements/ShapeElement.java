package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A CDR curve record: its points and the transform matrices applied to it.
 */
public class ShapeElement extends Element2 {
    private ObjectList points;
    private ObjectList<Matrix2> matrices;

    public ObjectList getPoints() {
        return points;
    }

    public void setPoints(ObjectList value) {
        points = value;
    }

    public ObjectList<Matrix2> getMatrices() {
        return matrices;
    }

    public void setMatrices(ObjectList<Matrix2> value) {
        matrices = value;
    }
}
