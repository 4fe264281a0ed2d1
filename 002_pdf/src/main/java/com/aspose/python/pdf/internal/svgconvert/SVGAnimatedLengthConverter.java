/*
 * Turns an animated SVG length into text by picking one of its two stored lengths and formatting
 * it with the SVGLength formatter registered under the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedLengthConverter extends TypeConverter<SVGAnimatedLength> {
    @Override
    public String convert(SVGAnimatedLength value, ConvertOptions options) {
        // The animated value is formatted only when the options ask for animation; otherwise the
        // base value is used.
        return ConverterRegistry
                .<SVGLength>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
