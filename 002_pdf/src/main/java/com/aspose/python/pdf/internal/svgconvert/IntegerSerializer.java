/*
 * Formats an Integer as text through UInt16Helper with the shared FormatProviders number format.
 * The context argument is ignored, so the output depends only on the value and that format
 * provider.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.FormatProviders;
import com.aspose.python.pdf.internal.ms.System.UInt16Helper;
import com.aspose.python.pdf.internal.serialization.SerializationContext;
import com.aspose.python.pdf.internal.serialization.Serializer;

public class IntegerSerializer extends Serializer<Integer> {
    @Override
    public String serialize(Integer integer, SerializationContext context) {
        return UInt16Helper.format(integer.intValue(), FormatProviders.NUMBER_FORMAT);
    }
}
