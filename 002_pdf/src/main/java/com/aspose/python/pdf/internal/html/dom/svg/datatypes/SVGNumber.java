/*
 * Wraps a single float as the DOM "value" property, which can be written unless the instance is
 * read-only.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.DOMExceptions;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGNumber")
public class SVGNumber extends SVGValueType {
    private float value;

    public SVGNumber() {
        this(0.0f);
    }

    public SVGNumber(float value) {
        this.value = value;
    }

    @DOMNameAttribute(name = "value")
    public float getValue() {
        return value;
    }

    @DOMNameAttribute(name = "value")
    public void setValue(float value) {
        if (isReadOnly()) {
            throw DOMExceptions.createNoModificationAllowedError();
        }
        // Writing the current number again records no change, so setField runs only on a real
        // difference.
        if (!ObjectHelper.equals(this.value, value)) {
            this.value = value;
            setField("Value");
        }
    }

    @Override
    public Object deepClone() {
        // A fresh instance with the same number; whether it is read-only is not copied here.
        return new SVGNumber(value);
    }
}
