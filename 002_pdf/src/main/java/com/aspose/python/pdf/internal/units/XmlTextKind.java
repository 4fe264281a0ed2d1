/*
 * Bit-flag constants for kinds of text node, combined in the flags that
 * XmlReader.findElementWithFlags tests, with each name registered against its value.
 */
package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class XmlTextKind extends EnumBase {
    public final static int None = 0;
    public final static int Text = 1;
    public final static int SignificantWhitespace = 2;
    public final static int Whitespace = 4;
    /**
     * Combined values: 3 is Text together with SignificantWhitespace, and 7 adds Whitespace as
     * well.
     */
    public final static int TextAndSignificant = 3;
    public final static int TextAndSignificantAndIgnorable = 7;

    /**
     * Private constructor: the class serves only as a holder of constants.
     */
    private XmlTextKind() {
    }

    static {
        register(new FlagsNameMapper(XmlTextKind.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Text", 1L);
                addValue("SignificantWhitespace", 2L);
                addValue("Whitespace", 4L);
                addValue("TextAndSignificant", 3L);
                addValue("TextAndSignificantAndIgnorable", 7L);
            }
        });
    }
}
