package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Double parameter. Constructors without a default preset 0.0, so getValue returns 0.0 rather than
 * null. A null default given to the three-argument constructor is returned as null.
 */
public class DoubleProperty extends TypedParameter<Double> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        this.setValue(stream.readDouble());
        this.setOverridden(true);
    }

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public void assignValue(Object value) {
        // Converted through TypeChecks with Double as the target instead of a plain cast.
        this.setValue(TypeChecks.<Double>convert(value, Double.class));
        this.setOverridden(true);
    }

    public DoubleProperty(int tag) {
        this.setTag(tag);
        super.setValueDirect(0.0);
    }

    public DoubleProperty(int tag, int status, Double defaultValue) {
        super(tag, status, defaultValue);
    }

    public DoubleProperty(int tag, int status) {
        super(tag, status);
        super.setValueDirect(0.0);
    }

    public DoubleProperty() {
        super.setValueDirect(0.0);
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
