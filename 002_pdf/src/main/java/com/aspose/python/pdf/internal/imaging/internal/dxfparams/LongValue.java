package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Long parameter. Its only constructor presets 0, so getValue starts at 0 rather than null.
 */
public class LongValue extends TypedParameter<Long> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        this.setValue(stream.readLong());
        this.setOverridden(true);
    }

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public void assignValue(Object value) {
        // Converted through TypeChecks with the primitive long class as the target.
        this.setValue(TypeChecks.<Long>convert(value, long.class));
    }

    public LongValue(int tag) {
        this.setTag(tag);
        super.setValueDirect((long) 0);
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
