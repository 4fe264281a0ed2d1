/*
 * Produces the text of an animated string by formatting either its animated or its base string
 * with the String formatter keyed by the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedStringConverter extends TypeConverter<SVGAnimatedString> {
    @Override
    public String convert(SVGAnimatedString value, ConvertOptions options) {
        // Only isAnimated is read from the options.
        return ConverterRegistry
                .<String>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
