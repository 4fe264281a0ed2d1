/*
 * A tag item holding a boolean read through the entity reader's readBoolean. The constructors
 * without a default seed the value false; the one taking defaultValue records it as the default,
 * which getValue returns until a value is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

public class BoolTag extends TypedParameter<Boolean> {
    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        this.setValue(stream.readBoolean());
    }

    public BoolTag(int tag) {
        this.setTag(tag);
        super.setValueDirect(false);
    }

    public BoolTag() {
        super.setValueDirect(false);
    }

    public BoolTag(int tag, int status, boolean defaultValue) {
        super(tag, status, defaultValue);
    }

    public BoolTag(int tag, int status) {
        super(tag, status);
        super.setValueDirect(false);
    }

    public Object getValueObject() {
        return this.getValue();
    }
}
