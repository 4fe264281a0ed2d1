/*
 * Formats an SVGNumber by unwrapping its float and passing it to the formatter registered under
 * the Float type key, the same one the matrix and path-segment converters use; options are
 * ignored.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGNumber;
import com.aspose.python.pdf.internal.types.TypeKeys;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGNumberConverter extends TypeConverter<SVGNumber> {
    @Override
    public String convert(SVGNumber value, ConvertOptions options) {
        return ConverterRegistry.<Float>getFormatter(TypeKeys.keyOf(Float.class)).format(value.getValue());
    }
}
