/*
 * Holds a spatial index whose only typed value is one code 40 tag under AcDbIndex, read and
 * written through getScale and setScale.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The spatial index of a drawing (SPATIAL_INDEX, code 71): its timestamp (40, AcDbIndex).
 */
public class IndexObject extends CadEntity2 {
    private final DoubleProperty scale;

    public IndexObject() {
        setEntityType(71);
        this.scale = (DoubleProperty) TagFactory.create(40, this, "AcDbIndex");
    }

    /**
     * Returns 0.0 until a value is set, so an unset tag and a stored zero read the same.
     */
    public final double getScale() {
        return scale.hasValue() ? scale.getValue() : 0.0;
    }

    public final void setScale(double value) {
        scale.setValue(Double.valueOf(value));
    }
}
