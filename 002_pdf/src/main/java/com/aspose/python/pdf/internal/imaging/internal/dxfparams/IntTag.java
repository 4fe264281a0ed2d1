package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Integer parameter. Constructors without a default preset 0, so getValue starts at 0, not null.
 */
public class IntTag extends TypedParameter<Integer> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        this.setValue(stream.readInt());
    }

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public void assignValue(Object value) {
        // Converted through TypeChecks with the primitive int class as the target, unlike the
        // plain cast in StringTag.
        this.setValue(TypeChecks.<Integer>convert(value, int.class));
    }

    public IntTag(int tag) {
        this.setTag(tag);
        super.setValueDirect(0);
    }

    public IntTag() {
        super.setValueDirect(0);
    }

    public IntTag(int tag, int status, int defaultValue) {
        super(tag, status, defaultValue);
    }

    public IntTag(int tag, int status) {
        super(tag, status);
        super.setValueDirect(0);
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
