/*
 * A DOM exception carrying one of three SVG error codes. The code is set once, through the
 * constructor, because the setter is private: 0 is a wrong type, 1 an invalid value, 2 a matrix
 * that cannot be inverted.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGException")
public class SVGException extends SystemException {
    @DOMNameAttribute(name = "SVG_WRONG_TYPE_ERR")
    public static final int SVG_WRONG_TYPE_ERR = 0;
    @DOMNameAttribute(name = "SVG_INVALID_VALUE_ERR")
    public static final int SVG_INVALID_VALUE_ERR = 1;
    @DOMNameAttribute(name = "SVG_MATRIX_NOT_INVERTABLE")
    public static final int SVG_MATRIX_NOT_INVERTABLE = 2;

    public SVGException(int code) {
        setCode(code);
    }

    /**
     * Holds the value given to the constructor. There is no range check, so any int is stored as
     * given.
     */
    private int auto_Code;

    @DOMNameAttribute(name = "code")
    public int getCode() {
        return auto_Code;
    }

    @DOMNameAttribute(name = "code")
    private void setCode(int value) {
        auto_Code = value;
    }
}
