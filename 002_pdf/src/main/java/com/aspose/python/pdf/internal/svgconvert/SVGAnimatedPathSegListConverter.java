/*
 * Converts an animated path-segment list to path text by formatting its animated or base
 * SVGPathSegList with the formatter registered under its generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedPathSegListConverter extends TypeConverter<SVGAnimatedPathSegList> {
    @Override
    public String convert(SVGAnimatedPathSegList value, ConvertOptions options) {
        // The base list is the default; only options with isAnimated set write the animated list,
        // and the options go no further.
        return ConverterRegistry
                .<SVGPathSegList>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
