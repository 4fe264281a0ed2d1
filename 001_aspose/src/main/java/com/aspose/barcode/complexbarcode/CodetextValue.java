/*
 * Holds one nullable string with value semantics. Equality is delegated to
 * StringHelper.equalsString, and the hash is a fixed constant plus the string's hash, or the
 * constant alone when the value is null.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.StringHelper;

public final class CodetextValue implements Hashable<CodetextValue> {
    private String value;

    public CodetextValue() {
    }

    public CodetextValue(String value) {
        this.setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object value) {
        if (!(value instanceof CodetextValue)) {
            return false;
        }
        CodetextValue other = (CodetextValue) value;
        return StringHelper.equalsString(this.getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        // The hash depends only on the value, so two objects that equals considers equal with
        // non-null values also hash alike.
        return (-1893642763) * (-1521134295) + (this.getValue() == null ? 0 : this.getValue().hashCode());
    }
}
