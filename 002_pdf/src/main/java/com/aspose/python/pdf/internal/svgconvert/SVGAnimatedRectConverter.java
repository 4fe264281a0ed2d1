/*
 * Formats an animated rectangle by selecting its animated or base SVGRect and passing it to the
 * SVGRect formatter registered under the value's generic key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGRect;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

public class SVGAnimatedRectConverter extends TypeConverter<SVGAnimatedRect> {
    @Override
    public String convert(SVGAnimatedRect value, ConvertOptions options) {
        // The options only steer which of the two rectangles is formatted.
        return ConverterRegistry
                .<SVGRect>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
