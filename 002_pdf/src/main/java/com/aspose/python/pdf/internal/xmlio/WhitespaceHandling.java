/*
 * Bit flags Text 1, SignificantWhitespace 2 and Whitespace 4, with TextAndSignificant 3 and
 * TextAndSignificantAndIgnorable 7 as their unions; XmlPullReader.readToElement tests the same
 * bits. The static block registers every name and value with a FlagsNameMapper, so a new constant
 * needs a matching addValue entry.
 */
package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

@Attribute2
public final class WhitespaceHandling extends EnumBase
{
    public static final int None = 0;
    public static final int Text = 1;
    public static final int SignificantWhitespace = 2;
    public static final int Whitespace = 4;
    public static final int TextAndSignificant = 3;
    public static final int TextAndSignificantAndIgnorable = 7;

    private WhitespaceHandling()
    {
    }

    static {
        register(new EnumBase.FlagsNameMapper(WhitespaceHandling.class, Integer.class){
            {
                this.addValue("None", 0L);
                this.addValue("Text", 1L);
                this.addValue("SignificantWhitespace", 2L);
                this.addValue("Whitespace", 4L);
                this.addValue("TextAndSignificant", 3L);
                this.addValue("TextAndSignificantAndIgnorable", 7L);
            }
        });
    }
}
