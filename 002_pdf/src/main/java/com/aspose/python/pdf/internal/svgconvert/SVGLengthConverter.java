/*
 * Renders an SVGLength by returning the length's own value string; the options, including the
 * animated flag and separator, are ignored.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGLengthConverter extends TypeConverter<SVGLength> {
    @Override
    public String convert(SVGLength value, ConvertOptions options) {
        return value.getValueAsString();
    }
}
