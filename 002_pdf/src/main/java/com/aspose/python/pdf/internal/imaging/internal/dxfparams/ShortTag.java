package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Short parameter. Constructors without a default preset 0, so getValue starts at 0, not null.
 */
public class ShortTag extends TypedParameter<Short> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        setValue(stream.readShort());
    }

    public ShortTag(int tag) {
        setTag(tag);
        super.setValueDirect((short) 0);
    }

    public ShortTag(int tag, int status, short defaultValue) {
        super(tag, status, defaultValue);
    }

    public ShortTag(int tag, int status) {
        super(tag, status);
        super.setValueDirect((short) 0);
    }

    public ShortTag() {
        super.setValueDirect((short) 0);
    }

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public void assignValue(Object value) {
        // Converted through TypeChecks with the primitive short class as the target rather than a
        // plain cast.
        setValue(TypeChecks.<Short>convert(value, short.class));
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
