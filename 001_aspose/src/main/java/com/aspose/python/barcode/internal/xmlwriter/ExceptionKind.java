/*
 * Integer constants telling argument errors from XML errors, registered under their names with the
 * enum registry as the class loads; other classes cannot create instances of it.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ExceptionKind extends EnumBase {
    public static final int ARGUMENT_EXCEPTION = 0;
    public static final int XML_EXCEPTION = 1;

    static

    {
        EnumBase.register(new EnumBase.PlainInfo(ExceptionKind.class, Integer.class) {
            {
                addValue("ArgumentException", ARGUMENT_EXCEPTION);
                addValue("XmlException", XML_EXCEPTION);
            }
        });
    }

    private ExceptionKind() {
    }
}
