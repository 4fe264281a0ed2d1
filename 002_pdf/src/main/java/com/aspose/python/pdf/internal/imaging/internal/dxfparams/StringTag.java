package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * String parameter. Constructors without a default leave the value null, so getValue returns null
 * until a value is loaded or assigned.
 */
public class StringTag extends TypedParameter<String> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        this.setValue(stream.readString());
    }

    /**
     * Assigns a value.
     *
     * @param value the value to assign
     */
    public void assignValue(Object value) {
        // Plain cast: a value that is not a String throws ClassCastException, while null is
        // accepted.
        this.setValue((String) value);
    }

    public StringTag(int tag) {
        this.setTag(tag);
    }

    public StringTag(int tag, int status, String defaultValue) {
        super(tag, status, defaultValue);
    }

    public StringTag(int tag, int status) {
        super(tag, status);
    }

    public StringTag() {
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
