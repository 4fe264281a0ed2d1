/*
 * Formats an animated number as text with the Float formatter registered under the value's generic
 * key.
 */
package com.aspose.python.pdf.internal.svgconvert;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.converters.ConvertOptions;
import com.aspose.python.pdf.internal.converters.ConverterRegistry;
import com.aspose.python.pdf.internal.converters.TypeConverter;

@SuppressWarnings("unused")
public class SVGAnimatedNumberConverter extends TypeConverter<SVGAnimatedNumber> {
    @Override
    public String convert(SVGAnimatedNumber value, ConvertOptions options) {
        // isAnimated picks the animated float, otherwise the base float, so one attribute can
        // yield two different strings.
        return ConverterRegistry
                .<Float>getFormatter(value.getGenericKey())
                .format(options.isAnimated() ? value.getAnimVal() : value.getBaseVal());
    }
}
